/*
 * Walks one message list through every order status and checks that each tap opens that state's
 * screen. For the states in the table, it also checks the loaded order number and the status text
 * the screen shows. 待发布 and 待评价 are checked only for the class they open.
 */
package com.talnonia.service.ui.activity;

import android.app.Activity;

import com.talnonia.service.R;
import com.talnonia.service.ui.personal.MessageListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The 家电送装 messages open the screen of their order's state, which loads that order.
 */
public class OrderStatusScreensTest extends LegacyOrderTestBase {

    @Test
    public void eachStateMessageOpensItsScreenWithTheOrder() throws Exception {
        MessageListActivity list = openMessages();
        // Each row holds the status text, the expected activity class, the view id holding the
        // order number, the view id showing the status, and the expected order number.
        Object[][] states = {
                {"竞价中", JingOrderDetailActivity.class, R.id.order_code_text, R.id.order_status_text, "LO2024002"},
                {"待抢单", QiangOrderDetailActivity.class, R.id.numberText, R.id.statusText, "LO2024001"},
                {"待服务", ToServiceActivity.class, R.id.text_number, R.id.text_status, "LO2024003"},
                {"服务中", InServiceActivity.class, R.id.tv_setup_price_detail, R.id.tv_discuss_num, "LO2024004"},
                {"待支付", ToPayActivity.class, R.id.order_number_text, R.id.status_text, "LO2024005"},
                {"质保中", WarrantyActivity.class, R.id.order_number_text, R.id.status_text, "LO2024006"},
                {"已完成", CompleteActivity.class, R.id.tv_order_number, R.id.tv_status, "LO2024007"},
                {"退单", ExitOrderActivity.class, R.id.txt_order_code_tag, R.id.txt_order_status_display, "LO2024008"},
        };
        // All taps reuse the same list, which only works because each tapMessage consumes its own
        // start intent through next(list).
        for (Object[] state : states) {
            Activity screen = tapMessage(list, (String) state[0]);
            assertEquals(state[1], screen.getClass());
            // Waits for the order number first, since the status view is filled from the same
            // load.
            waitText(screen, (Integer) state[2], (String) state[4]);
            assertEquals(state[0], text(screen, (Integer) state[3]));
        }
        // These two statuses are only checked for the screen class they open.
        assertEquals(PayActivity.class, tapMessage(list, "待发布").getClass());
        assertEquals(ToReceiveActivity.class, tapMessage(list, "待评价").getClass());
    }
}
