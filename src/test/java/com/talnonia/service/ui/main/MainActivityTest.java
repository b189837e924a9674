/*
 * Robolectric tests for the main screen's tab switching, its routing of the `id` extra delivered
 * to the running screen, and its redirects to login when nobody is logged in. The helpers idle the
 * looper before reading the fragment in `main_content`, and they poll started intents one at a
 * time, so each assertion consumes the start it checks.
 */
package com.talnonia.service.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Idles first, so that a fragment transaction committed by the last tap or intent has been
     * applied before the container is read.
     */
    private static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** A tap a second after the last one: the screens drop faster taps (by the wall clock). */
    private static void tap(MainActivity main, int id) throws InterruptedException {
        // The sleep comes before the click, so two taps in a row are always at least a second
        // apart on the wall clock.
        Thread.sleep(1000);
        click(main, id);
    }

    private static String started(MainActivity main) {
        // Polling removes the intent from the queue, so each call reports the next start. It
        // returns null when nothing more was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabsShowHomeOrdersAndPersonal() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        assertTrue(shown(main) instanceof HomeFragment);

        tap(main, R.id.main_tab_2_layout);
        assertTrue(shown(main) instanceof SinglePoolOrderFragment);
        // The second tab's text colour is compared with the `tab_normal` colour resource after
        // that tab is selected.
        assertEquals(ContextCompat.getColor(main, R.color.tab_normal),
                ((TextView) main.findViewById(R.id.main_tab_2_text)).getCurrentTextColor());
        tap(main, R.id.main_tab_3_layout);
        assertTrue(shown(main) instanceof PersonalFragment);
        tap(main, R.id.main_tab_1_layout);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void idExtraRoutesToPoolMyOrdersAndComplaint() throws Exception {
        backend.store.table("compensations").clear(); // no red packet screen in between
        MainActivity main = loginAs("zhangsan", "123456");
        GridView menu = main.findViewById(R.id.grid);
        menu.performItemClick(menu.getChildAt(0), 0, 0); // 待抢工单: this screen again, id "0"
        Intent pool = shadowOf(main).getNextStartedActivity();
        assertEquals("0", pool.getStringExtra("id"));
        // The intent is handed straight to `onNewIntent`, as a single-task screen would receive
        // it, instead of building a new screen.
        main.onNewIntent(pool); // singleTask: the running screen gets the intent
        assertTrue(shown(main) instanceof OrderPoolFragment);

        // Id "2" with an `orderId` both switches to the single-pool list and starts the order
        // detail for that order.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("id", "2").putExtra("orderId", "101"));
        assertTrue(shown(main) instanceof SinglePoolOrderFragment);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("orderId"));

        // Id "-1" opens no tab. The complaint id is forwarded to the complaint screen under the
        // extra name `id`, not `complaintId`.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("id", "-1").putExtra("complaintId", "501"));
        Intent complaint = shadowOf(main).getNextStartedActivity();
        assertEquals(ComplaintParticularsActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("501", complaint.getStringExtra("id"));
    }

    @Test
    public void withoutLoginHomeAndEveryTabOpenLogin() throws Exception {
        // The app is initialised without any login, so the screen built next has no member.
        BaseApplication.getInstance().initApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start is the redirect made by the home screen on its first resume.
        assertEquals("home opens login on its first resume", LoginActivity.class.getName(), started(main));

        tap(main, R.id.main_tab_2_layout);
        assertEquals(LoginActivity.class.getName(), started(main));
        tap(main, R.id.main_tab_3_layout);
        assertEquals(LoginActivity.class.getName(), started(main));
        tap(main, R.id.message_icon);
        assertEquals(LoginActivity.class.getName(), started(main));
        // None of the refused taps switches the fragment, so home stays shown.
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
