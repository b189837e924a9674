/*
 * Drives the grab and bid buttons on an order's detail, then reads the stored order to see what
 * the screen sent. Extras passed to open or show set the order type and pool type the detail
 * receives. The merchant-pool grab sends no location, while the other grab sends the current fix.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnonia.service.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: grabbing or bidding from an order's detail. */
public class GrabOrBidTest extends OrderDetailTestBase {

    @Test
    public void grabbingSendsTheLocationFixAndTakesTheOrder() throws Exception {
        OrderInfoActivity info = open("zhangsan", "101", "orderType", "0");
        // The fix is set before the press, and its coordinates come back as robLat and robLng.
        gpsFix(22.54, 114.05);
        press(info, R.id.tv_order_info_bidding);
        assertTrue(texts(popup(R.id.tv_call)).contains("服务费：120.0元"));
        tapPopup(R.id.tv_call);
        waitFor(() -> "1001".equals(field("101", "engineerid")));
        assertEquals("3", field("101", "orderstatus"));
        assertEquals("22.54", field("101", "robLat"));
        assertEquals("114.05", field("101", "robLng"));

        waitLater(() -> "联系用户".equals(text(info, R.id.tv_order_pay)));
        press(info, R.id.iv_top_back);
        // Leaving after the grab reports RESULT_OK to the screen that opened the detail.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void biddingRecordsThePriceAndShowsIt() throws Exception {
        OrderInfoActivity info = open("zhangsan", "901");
        assertEquals("竞价", text(info, R.id.tv_order_info_bidding));
        press(info, R.id.tv_order_info_bidding);
        View pop = popup(R.id.tv_bidding_price_sure);
        tapPopup(R.id.tv_bidding_price_sure);
        // An empty price is refused by toast. Entering 135.5 then stores one bid under engineer
        // 1001, and the detail shows it with the currency sign.
        assertEquals("请输入竞价金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.et_bidding_price)).setText("135.5");
        tapPopup(R.id.tv_bidding_price_sure);
        waitFor(() -> order("901").getAsJsonArray("biddingList").size() == 1);
        JsonObject bid = order("901").getAsJsonArray("biddingList").get(0).getAsJsonObject();
        assertEquals("1001", bid.get("euserid").getAsString());
        assertEquals("135.5", bid.get("bidcharge").getAsString());

        waitLater(() -> "¥ 135.5".equals(text(info, R.id.tv_order_info_bid_price)));
        assertTrue(shown(info, R.id.ll_order_info_bid_price));
    }

    @Test
    public void merchantPoolGrabsWithoutLocationAndATakenOrderIsRefused() throws Exception {
        OrderInfoActivity info = open("zhangsan", "102", "orderType", "1", "poolType", "1");
        press(info, R.id.tv_order_info_bidding);
        tapPopup(R.id.tv_call);
        waitFor(() -> "1001".equals(field("102", "engineerid")));
        // JsonObject.get returns null for a missing member, so this shows no robLat was sent.
        assertNull(order("102").get("robLat"));

        OrderInfoActivity late = show("103", "orderType", "1", "poolType", "1");
        // The detail is shown first and order 103 is given to engineer 1002 afterwards. The screen
        // therefore still offers the grab, and the refusal has to come from the backend.
        order("103").addProperty("engineerid", "1002");
        order("103").addProperty("orderstatus", "3");
        press(late, R.id.tv_order_info_bidding);
        tapPopup(R.id.tv_call);
        waitFor(() -> status().equals("该订单已被抢"));
        assertEquals("1002", field("103", "engineerid"));
    }
}
