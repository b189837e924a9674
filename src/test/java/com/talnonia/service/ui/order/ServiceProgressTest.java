/*
 * Drives OrderInfoActivity through setting out, starting and finishing a service against the test
 * backend, then checks the order record it changes and the photo screen it starts next. Each test
 * opens an order as a logged-in engineer and injects a location with gpsFix before pressing. It
 * answers the confirmation popups in the order they appear, then polls the stored order until its
 * orderstatus moves. The helpers open, press, tapPopup, field and started are inherited from
 * OrderDetailTestBase.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;

import com.talnonia.service.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 19: setting out, starting and finishing the service, each state change with its location. */
public class ServiceProgressTest extends OrderDetailTestBase {

    @Test
    public void settingOutThenStartingSendsTheLocationFix() throws Exception {
        OrderInfoActivity info = open("zhangsan", "106");
        assertEquals("准备上门", text(info, R.id.tv_order_pay));
        press(info, R.id.tv_order_pay);
        // The set-out button hides once the call has answered, so its disappearance marks the
        // round trip, and readytime is checked only after that.
        waitFor(() -> !shown(info, R.id.tv_order_pay));
        assertFalse(field("106", "readytime").isEmpty());

        // The fix must be in place before the start press, because the stored beginlat and
        // beginlng are this fix's coordinates.
        gpsFix(22.54, 114.05);
        press(info, R.id.tv_order_start_service);
        tapPopup(R.id.pop_cancel_order_sure_tv);
        waitFor(() -> "4".equals(field("106", "orderstatus")));
        assertEquals("22.54", field("106", "beginlat"));
        assertEquals("114.05", field("106", "beginlng"));
        assertOpened(info, BeforePicActivity.class, "M106");
    }

    @Test
    public void finishingAfterTheRemindersSendsTheFixAndAsksForAfterPhotos() throws Exception {
        OrderInfoActivity info = open("zhangsan", "107");
        assertEquals("服务完成", text(info, R.id.tv_order_pay));
        gpsFix(22.55, 114.06);
        press(info, R.id.tv_order_pay);
        // Order 107 shows two reminders first. Cancelling each one lets the finish go on, and
        // tv_submit on the last popup sends it.
        assertTrue(texts(popup(R.id.pop_cancel_order_reason_tv)).contains("您还未上传服务前图片"));
        tapPopup(R.id.pop_cancel_order_cancel_tv);
        assertTrue(texts(popup(R.id.pop_cancel_order_reason_tv)).contains("当前未扫码"));
        tapPopup(R.id.pop_cancel_order_cancel_tv);
        tapPopup(R.id.tv_submit);
        waitFor(() -> "5".equals(field("107", "orderstatus")));
        assertEquals("22.55", field("107", "endlat"));
        assertOpened(info, AfterPicActivity.class, "M107");
    }

    @Test
    public void theRemindersOpenThePhotoScreens() throws Exception {
        OrderInfoActivity working = open("zhangsan", "107");
        press(working, R.id.tv_order_pay);
        // Confirming the first reminder instead of cancelling it opens the before-photo screen for
        // M107 rather than finishing the order.
        tapPopup(R.id.pop_cancel_order_sure_tv);
        assertOpened(working, BeforePicActivity.class, "M107");

        OrderInfoActivity toAccount = show("108");
        assertEquals("订单核算", text(toAccount, R.id.tv_order_pay));
        press(toAccount, R.id.tv_order_pay);
        assertTrue(texts(popup(R.id.pop_cancel_order_reason_tv)).contains("您还未上传服务后图片"));
        tapPopup(R.id.pop_cancel_order_sure_tv);
        assertOpened(toAccount, AfterPicActivity.class, "M108");
    }

    @Test
    public void withoutALocationFixTheStartGoesWithZeros() throws Exception {
        OrderInfoActivity info = open("zhangsan", "106");
        press(info, R.id.tv_order_start_service);
        tapPopup(R.id.pop_cancel_order_sure_tv);
        // No fix is injected. The main looper is advanced thirty seconds before polling, and the
        // start is then stored with a latitude of "0".
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitFor(() -> "4".equals(field("106", "orderstatus")));
        assertEquals("0", field("106", "beginlat"));
    }

    private static void assertOpened(OrderInfoActivity from, Class<? extends Activity> screen, String orderId) throws Exception {
        // Compares the orderId extra of the intent that started the given screen class, for
        // example "M106" for order 106.
        assertEquals(orderId, started(screen).getStringExtra("orderId"));
    }
}
