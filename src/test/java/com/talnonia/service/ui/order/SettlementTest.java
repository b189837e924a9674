/*
 * Covers settling a finished order from OrderInfoActivity: cash collection by an engineer,
 * shop-paid orders, and organisation accounts that either confirm collected money or record a
 * reduced service. It also checks the fee rows and the pay-type note. Each test logs in, opens an
 * order and walks the popups in order with tapPopup. It then polls the backend's stored order
 * until its orderstatus changes, and only then inspects the saved settlement.
 */
package com.talnonia.service.ui.order;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 24: settling an order and collecting its payment. */
public class SettlementTest extends OrderDetailTestBase {

    @Test
    public void collectingCashSettlesTheOrder() throws Exception {
        OrderInfoActivity info = open("zhangsan", "903");
        assertTrue(shown(info, R.id.rl_file_details_pay));
        assertEquals("85", text(info, R.id.order_info_user_pay_money));
        assertEquals("现金支付", text(info, R.id.tv_order_info_settle));
        press(info, R.id.tv_order_info_settle);
        assertTrue(texts(popup(R.id.tv_tipinfo)).contains("是否确认费用均以现金形式收取"));
        tapPopup(R.id.tv_call);
        waitFor(() -> "6".equals(field("903", "orderstatus")));
        // After a cash settlement the stored userSettlement carries paychannel and subsidy, both
        // "0" for this order.
        JsonObject paid = order("903").getAsJsonObject("userSettlement");
        assertEquals("0", paid.get("paychannel").getAsString());
        assertEquals("0", paid.get("subsidy").getAsString());
        // The screen refreshes after the stored status has changed. The caption and the hidden pay
        // panel are therefore checked only once it shows 查看评价.
        waitLater(() -> "查看评价".equals(text(info, R.id.tv_order_start_service)));
        assertFalse(shown(info, R.id.rl_file_details_pay));
    }

    @Test
    public void theFeeRowsAndThePayTypeTellWhoPays() throws Exception {
        OrderInfoActivity info = open("zhangsan", "903");
        // The caption keeps fixed spacing and formats the amount with one decimal, so the 85 shown
        // elsewhere appears here as 85.0.
        assertEquals("用户支付        ¥ 85.0", text(info, R.id.tv_order_user_pay));
        ListView userFees = info.findViewById(R.id.lv_order_user_fees);
        assertFalse(userFees.isShown());
        // The fee list starts hidden and a press on its row expands it. Order 903 has two fee
        // entries.
        press(info, R.id.ll_order_user_pay);
        assertTrue(userFees.isShown());
        assertEquals(2, userFees.getAdapter().getCount());

        press(info, R.id.order_info_pay_type);
        assertEquals("用户结算（服务完成后，无任何问题由用户当面结算费用）", text(popup(R.id.tv_normal_tishi), R.id.tv_normal_tishi));
    }

    @Test
    public void whenTheShopPaysNothingIsTakenInCash() throws Exception {
        OrderInfoActivity info = open("zhangsan", "906");
        assertEquals("商家支付       ¥ 60.0", text(info, R.id.tv_order_shop_pay));
        assertEquals("商家结算：", text(info, R.id.tv_order_pay_tip1));
        assertEquals("60元", text(info, R.id.tv_order_pay_tip2));
        assertEquals("服务完成", text(info, R.id.tv_order_info_settle));
        // Unlike order 903, no cash confirmation popup appears, so a single press is enough to
        // reach the settled status.
        press(info, R.id.tv_order_info_settle);
        waitFor(() -> "6".equals(field("906", "orderstatus")));
    }

    @Test
    public void anOrganisationConfirmsTheCollectedMoneyAndIsAskedForOldGoods() throws Exception {
        OrderInfoActivity info = open("anda", "905");
        assertEquals("560", text(info, R.id.tv_order_total_fee));
        press(info, R.id.tv_order_info_settle);
        // The popup names 500.0 while the shown total is 560, so the amount being confirmed is not
        // the total fee.
        assertEquals("是否已代收机器款，金额为：500.0元", text(popup(R.id.pop_cancel_order_reason_tv), R.id.pop_cancel_order_reason_tv));
        tapPopup(R.id.pop_cancel_order_sure_tv);
        tapPopup(R.id.tv_call);
        waitFor(() -> "6".equals(field("905", "orderstatus")));
        // A second popup appears only after the settled status has been stored. Confirming it
        // opens WasteInfoActivity with the order id inside the info bundle.
        waitFor(() -> text(popup(R.id.pop_cancel_order_reason_tv), R.id.pop_cancel_order_reason_tv).equals("是否有回收旧品?"));
        tapPopup(R.id.pop_cancel_order_sure_tv);
        assertEquals("M905", started(WasteInfoActivity.class).getBundleExtra("info").getString("orderId"));
    }

    @Test
    public void anOrganisationRecordsWhatWasDoneInsteadWhenTheUserWillNotPay() throws Exception {
        OrderInfoActivity info = open("anda", "904");
        press(info, R.id.tv_order_pay);
        ListView statements = popup(R.id.ml_alteration_reason).findViewById(R.id.ml_alteration_reason);
        // The statements load asynchronously, so the test waits for all three before clicking
        // position 2.
        waitFor(() -> statements.getAdapter().getCount() == 3);
        statements.performItemClick(null, 2, 2);
        tapPopup(R.id.tv_submit);
        waitFor(() -> "6".equals(field("904", "orderstatus")));
        assertEquals("仅上门", field("904", "finishservername"));
        // Recording what was done sets finishservername and leaves no userSettlement at all.
        assertNull(order("904").get("userSettlement"));
    }

    /**
     * Reads a TextView under any root view. It is used both on the activity and on a popup's
     * content view.
     */
    private static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
