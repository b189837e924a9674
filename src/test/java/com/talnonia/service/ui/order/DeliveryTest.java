/*
 * Checks the dispatch confirmation on a delivery order's detail and the logistics screen it leads
 * to, reading the order from the backend store after each step.
 */
package com.talnonia.service.ui.order;

import com.google.gson.JsonObject;
import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 31: confirming the dispatch of a delivery order's goods, and its logistics record. */
public class DeliveryTest extends OrderDetailTestBase {

    @Test
    public void confirmingTheDispatchRecordsTheDeliveryShownInItsDetails() throws Exception {
        OrderInfoActivity info = open("anda", "902");
        assertTrue(shown(info, R.id.tv_order_info_confirm_despatch));
        assertFalse(shown(info, R.id.tv_order_info_deliver));
        press(info, R.id.tv_order_info_confirm_despatch);
        // Confirming adds a dgdList to order 902 and moves its first service to orderstate "1".
        // The detail then swaps the confirm button for the deliver button.
        waitFor(() -> order("902").has("dgdList"));
        assertEquals("1", service("902").get("orderstate").getAsString());
        waitLater(() -> shown(info, R.id.tv_order_info_deliver));
        assertFalse(shown(info, R.id.tv_order_info_confirm_despatch));

        press(info, R.id.tv_order_info_deliver);
        DeliverInfoActivity deliver = startedScreen(DeliverInfoActivity.class);
        assertEquals("发给合作服务商", text(deliver, R.id.tv_deliver_type));
        assertEquals("等待发货", text(deliver, R.id.tv_deliver_state));
        assertEquals("送货人：华强北电器 ", text(deliver, R.id.tv_deliver_man));
        assertEquals("收货人：安达服务中心 13900000001", text(deliver, R.id.tv_consignee));
    }

    @Test
    public void anEngineersOwnDeliveryOrderOffersNoDispatch() throws Exception {
        // Both the order and its first service get this servername before the detail opens, so the
        // screen loads 106 with it. The confirm button must still stay hidden for this account.
        order("106").addProperty("servername", "送装");
        service("106").addProperty("servername", "送装");
        OrderInfoActivity engineers = open("zhangsan", "106");
        assertFalse(shown(engineers, R.id.tv_order_info_confirm_despatch));
    }

    private JsonObject service(String id) {
        // The first entry of the order's orderServerInfoList, where the service state is kept.
        return order(id).getAsJsonArray("orderServerInfoList").get(0).getAsJsonObject();
    }
}
