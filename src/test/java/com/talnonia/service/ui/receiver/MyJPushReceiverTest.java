/*
 * Checks how a push notification is routed, by broadcasting the push service's notification
 * actions with a JSON extras string and seeing which screen results. `push()` delivers the
 * broadcast and first clears the started-activity queue, so the `getNextStartedActivity()` checks
 * that follow see only what that one broadcast started. For taps meant for the main screen,
 * `open()` also passes the recorded `MainActivity` intent to the running activity, because
 * Robolectric only records started activities and does not launch them. The assertions then read
 * either the fragment in `R.id.main_content` or the next started activity's component and extras.
 */
package com.talnonia.service.ui.receiver;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.main.OrderPoolFragment;
import com.talnonia.service.ui.main.SinglePoolOrderFragment;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.widget.popupwindow.ChangeCareerPop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push routing: a notification the push service delivers (a broadcast to MyJPushReceiver) opens
 * or refreshes the screen its type and status name.
 */
public class MyJPushReceiverTest extends AppTestBase {

    /**
     * The shadow of this application records every activity started. `push()` clears that record,
     * and each test reads it back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappedOrderNotificationOpensMyOrdersAndTheOrder() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        // The status carries the order id after the underscore: "1_104" ends up as orderId "104"
        // on the detail screen.
        open(main, "{\"type\":\"1\",\"status\":\"1_104\"}");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SinglePoolOrderFragment);
        // `open()` has already taken the `MainActivity` intent off the queue, so the next one is
        // the detail screen that main started while handling the new intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("orderId"));
    }

    @Test
    public void orderAndTrackingNotificationsOpenByStatus() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        open(main, "{\"type\":\"1\",\"status\":\"3\"}");
        assertTrue("status 3: the order pool", main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof OrderPoolFragment);
        // With no id in the status ("3"), only the pool fragment is shown and no activity starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        // "4_101" opens the pool order 101 and also passes poolType "0".
        open(main, "{\"type\":\"1\",\"status\":\"4_101\"}");
        Intent poolOrder = shadowOf(app).getNextStartedActivity();
        assertEquals("101", poolOrder.getStringExtra("orderId"));
        assertEquals("0", poolOrder.getStringExtra("poolType"));

        // Status "5" has no suffix, so the order id comes from the separate "id" field, 105.
        open(main, "{\"type\":\"1\",\"status\":\"5\",\"id\":\"105\"}");
        assertEquals("105", shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));

        // Type "3" also shows `SinglePoolOrderFragment`. The started screen gets "id" (106), not
        // "orderid" (M106) or "ordernumber".
        open(main, "{\"type\":\"3\",\"status\":\"1\",\"orderid\":\"M106\",\"ordernumber\":\"SO20240006\",\"id\":\"106\"}");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SinglePoolOrderFragment);
        assertEquals("106", shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void complaintAndStaffNotificationsOpenTheirScreens() throws Exception {
        loginAs("zhangsan", "123456");
        settle(); // the main screen's own popups are done
        // Complaint and staff notifications go through `push()` alone: the receiver starts their
        // screens directly, with no `MainActivity` in between to hand an intent to.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\",\"status\":\"0\",\"id\":\"c1\"}");
        Intent complaint = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplaintParticularsActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("c1", complaint.getStringExtra("id"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"status\":\"2_2001\"}");
        Intent join = shadowOf(app).getNextStartedActivity();
        // The staff notification starts a new `MainActivity` with `FLAG_ACTIVITY_CLEAR_TASK`. The
        // test builds that activity itself from the recorded intent, since nothing launches it.
        assertTrue("a fresh main screen", (join.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        backend.store.table("notices").removeIf(n -> !str(n, "popup").isEmpty()); // no notice pops up over it
        Robolectric.buildActivity(MainActivity.class, join).setup();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the main screen's first checks
        PopupWindow career = popupShowing(ChangeCareerPop.class); // not the login's main screen's popups
        assertTrue(career instanceof ChangeCareerPop && career.isShowing());
        // `texts()` joins every `TextView` of the popup, so the title is found whichever child
        // holds it.
        assertTrue(texts(career.getContentView()).contains("入职提醒"));
    }

    @Test
    public void arrivingStatusSevenReloadsTheOpenOrder() throws Exception {
        loginAs("zhangsan", "123456");
        // The detail screen is opened directly with orderId "104", the order the push below names.
        OrderInfoActivity detail = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(app, OrderInfoActivity.class).putExtra("orderId", "104")).setup().get();
        // Waiting for the seeded name first means the later wait can only pass if the screen loads
        // the order again.
        waitFor(() -> "客户4".equals(text(detail, R.id.tv_order_user_name)));
        // The change is made in the backend store only. The screen shows "客户四" only after it asks
        // for the order once more.
        backend.store.first("orders", "id", "104").addProperty("username", "客户四");

        // `ACTION_NOTIFICATION_RECEIVED` is the arrival of a notification, not a tap. Status
        // "7_104" names the order the open screen shows.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"status\":\"7_104\"}");
        waitFor(() -> "客户四".equals(text(detail, R.id.tv_order_user_name)));
        assertNull("arrival opens nothing", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unreadableNotificationOpensNothing() throws Exception {
        loginAs("zhangsan", "123456");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\",\"status\":\"1\",\"id\":\"c1\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Lets the screens' calls answer and their popups show. */
    private static void settle() throws Exception {
        // Advances the main looper one second of virtual time so delayed posts run, then waits for
        // outstanding calls.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForCalls();
    }

    /** The push service hands a notification to the app, as a broadcast. */
    private void push(String action, String extras) {
        // Without this, an activity started by an earlier step would be returned by the next
        // `getNextStartedActivity()` and taken for this broadcast's result.
        shadowOf(app).clearNextStartedActivities();
        // `setPackage` limits delivery to this app's receivers. The extras JSON travels under
        // `JPushInterface.EXTRA_EXTRA`.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Runs the receiver and anything it posts to the main looper before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a notification: the main screen (singleTask, so the running one) gets the intent. */
    private void open(MainActivity main, String extras) {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A tap meant for the main screen must start `MainActivity` and nothing else; the asserts
        // that follow depend on that.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Hands the intent to the running activity, as a singleTask launch would, so no second
        // `MainActivity` is created.
        new Instrumentation().callActivityOnNewIntent(main, intent);
        // Lets main act on the new intent, switching fragments or starting the detail screen,
        // before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the view tree depth first and appends each `TextView`'s text followed by '|'. For
     * example, a group holding `TextView`s "A" and "B" gives "A|B|", and a view with no text views
     * gives "".
     */
    private static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
