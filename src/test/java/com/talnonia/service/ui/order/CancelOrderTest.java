/*
 * Covers the cancel popup opened from an order's detail, for an engineer returning an order and
 * for an organisation account cancelling a dispatched delivery. chooseReason waits for the popup's
 * reason list and clicks a row, tapPopup confirms, and field() reads the outcome from the stored
 * order.
 */
package com.talnonia.service.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 25: cancelling, rejecting or returning an order. */
public class CancelOrderTest extends OrderDetailTestBase {

    @Test
    public void anEngineerRejectsTheOrderWithAReasonAndItGoesBackToThePool() throws Exception {
        OrderInfoActivity info = open("zhangsan", "105");
        press(info, R.id.tv_order_info_anchor);
        chooseReason(0);
        tapPopup(R.id.tv_confirm);
        // Returning the order sets status "0", clears the engineer and logs a message naming the
        // chosen reason.
        waitFor(() -> "0".equals(field("105", "orderstatus")));
        assertEquals("", field("105", "engineerid"));
        assertTrue(field("105", "orderMessagelist").contains("工程师退单：用户取消"));
        waitLater(info::isFinishing);
    }

    @Test
    public void aReasonIsNeededAndOneThatAsksForWordsNeedsThem() throws Exception {
        OrderInfoActivity info = open("zhangsan", "105");
        press(info, R.id.tv_order_info_anchor);
        View pop = popup(R.id.lv_cancel);
        ListView reasons = pop.findViewById(R.id.lv_cancel);
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        // Confirming with no reason chosen is refused by toast. The second reason reveals the
        // et_count box, and leaving it empty is refused too, so the engineer stays 1001 and the
        // detail stays open.
        tapPopup(R.id.tv_confirm);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        chooseReason(1);
        assertTrue(pop.findViewById(R.id.et_count).isShown());
        tapPopup(R.id.tv_confirm);
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", field("105", "engineerid"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void anOrganisationCancelsADispatchedDeliveryAndTheGoodsGoBack() throws Exception {
        // Order 902's first service is set to orderstate "1" in the backend before the detail
        // opens, so the screen loads it already dispatched.
        JsonObject service = order("902").getAsJsonArray("orderServerInfoList").get(0).getAsJsonObject();
        service.addProperty("orderstate", "1");
        OrderInfoActivity info = open("anda", "902");
        press(info, R.id.tv_order_info_anchor);
        CheckBox goods = popup(R.id.material_check).findViewById(R.id.material_check);
        assertTrue(goods.isShown() && goods.isChecked());
        chooseReason(0);
        tapPopup(R.id.tv_confirm);
        assertEquals("是否确定取消订单，并退货/返库?", texts(popup(R.id.pop_cancel_order_reason_tv).findViewById(R.id.pop_cancel_order_reason_tv)));
        // The first confirm only asks a second question. Its sure button makes the cancellation,
        // with status "7" and goodstatus "1", and one more sure tap is needed before the detail
        // finishes.
        tapPopup(R.id.pop_cancel_order_sure_tv);
        waitFor(() -> "7".equals(field("902", "orderstatus")));
        assertEquals("1", field("902", "goodstatus"));
        assertEquals("用户取消", field("902", "reasonname"));
        tapPopup(R.id.pop_cancel_order_sure_tv);
        waitLater(info::isFinishing);
    }

    private static void chooseReason(int index) throws Exception {
        ListView reasons = popup(R.id.lv_cancel).findViewById(R.id.lv_cancel);
        // Waits until the list holds more than index rows, then clicks layout_reason in a freshly
        // built row for that position.
        waitFor(() -> reasons.getAdapter().getCount() > index);
        reasons.getAdapter().getView(index, null, reasons).findViewById(R.id.layout_reason).performClick();
    }
}
