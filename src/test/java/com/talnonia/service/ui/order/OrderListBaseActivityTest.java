/*
 * Exercises the home menu's work lists against orders in the backend store. Each test logs in as
 * zhangsan, taps a grid entry by its title, and reads the list it opens. rows renders every
 * adapter item into its view and keeps only the user lines and the 上午/下午 headers, so assertions
 * compare short string lists in the order shown. visitToday sets an order's doorstepdate to today
 * at a given time; the tests call it before opening the list they check.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.model.HomeMenu;
import com.talnonia.service.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the work lists of the home menu: today's tasks, to appoint, to settle and overdue. */
public class OrderListBaseActivityTest extends AppTestBase {

    @Test
    public void theHomeMenuOpensEachWorkListWithItsOrders() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");

        AppointOrderActivity appoint = open(main, "待约工单");
        waitFor(() -> rows(appoint, R.id.appoint_lv).contains("用户：客户5"));
        assertFalse(rows(appoint, R.id.appoint_lv).contains("用户：客户6")); // already appointed
        // The title's count matches the number of collected user lines, since this list has no
        // half-day headers.
        assertEquals("待约工单（" + rows(appoint, R.id.appoint_lv).size() + "）", text(appoint, R.id.order_bar_title));
        Thread.sleep(1000); // the list takes one tap a second
        AdapterView<?> list = appoint.findViewById(R.id.appoint_lv);
        // Adapter position 0 is a header row, which rows skips, so a user's index in rows is one
        // less than its position.
        list.performItemClick(null, 1 + rows(appoint, R.id.appoint_lv).indexOf("用户：客户5"), 0);
        Intent detail = shadowOf(appoint).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("orderId"));

        SettlementOrderActivity settle = open(main, "待结工单");
        waitFor(() -> rows(settle, R.id.settlement_lv).contains("用户：客户8"));
        assertFalse(rows(settle, R.id.settlement_lv).contains("用户：客户5"));

        OutDateOrderActivity overdue = open(main, "超期工单");
        waitFor(() -> rows(overdue, R.id.out_data_lv).contains("用户：客户6"));
        assertFalse(rows(overdue, R.id.out_data_lv).contains("用户：客户5"));

        visitToday("105", "09:30");
        AssignmentOrderActivity today = open(main, "今日任务");
        // Today's list puts the half-day header before the orders under it.
        waitFor(() -> rows(today, R.id.order_assignment_lv).equals(Arrays.asList("上午", "用户：客户5")));
        assertEquals("今日任务（1）", text(today, R.id.order_bar_title));
    }

    @Test
    public void todaysTasksComeByHalfDaySwitchDaysAndNarrowBySearch() throws Exception {
        visitToday("107", "15:00");
        visitToday("105", "09:30");
        MainActivity main = loginAs("zhangsan", "123456");
        AssignmentOrderActivity today = open(main, "今日任务");
        // 09:30 falls under 上午 and 15:00 under 下午, each with its own header.
        waitFor(() -> rows(today, R.id.order_assignment_lv).equals(Arrays.asList("上午", "用户：客户5", "下午", "用户：客户7")));

        ((EditText) today.findViewById(R.id.str_search_et)).setText("客户7");
        today.findViewById(R.id.str_search_iv).performClick();
        waitFor(() -> rows(today, R.id.order_assignment_lv).equals(Arrays.asList("下午", "用户：客户7")));
        ((EditText) today.findViewById(R.id.str_search_et)).setText("客户77"); // a slip of the finger
        // Runs main-looper work queued by the text change before the search is tapped.
        ShadowLooper.idleMainLooper();
        today.findViewById(R.id.str_search_iv).performClick();
        waitFor(() -> rows(today, R.id.order_assignment_lv).isEmpty());

        press(today.findViewById(R.id.order_bar_next_tv)); // tomorrow: nothing due
        // Once on tomorrow, the next-day button goes away.
        assertEquals(View.GONE, today.findViewById(R.id.order_bar_next_tv).getVisibility());
        waitFor(() -> rows(today, R.id.order_assignment_lv).isEmpty());
        press(today.findViewById(R.id.order_bar_pre_tv)); // back to today, without the search
        // Back on today all four rows return, so the earlier search text no longer filters.
        waitFor(() -> rows(today, R.id.order_assignment_lv).size() == 4);
    }

    /** The order is agreed to be visited today at the given time. */
    private void visitToday(String id, String time) {
        JsonObject order = backend.store.first("orders", "id", id);
        // Today's date in the default time zone plus the given time, e.g. "2024-…-… 09:30" in
        // yyyy-MM-dd HH:mm form.
        order.addProperty("doorstepdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + time);
    }

    /** Taps the home menu entry and returns the work list it opens. */
    private static <T extends Activity> T open(MainActivity main, String title) throws Exception {
        AdapterView<?> grid = main.findViewById(R.id.grid);
        // The menu grid fills after login, so the entries are only searched once it has items.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((HomeMenu) grid.getAdapter().getItem(i)).getTitle())) {
                // Both the position and the id are the entry's index; the detail is taken as the
                // next started activity.
                grid.performItemClick(null, i, i);
                return next(main);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** What the rows show: the user of each order, and the half-day headers of today's tasks. */
    private static List<String> rows(Activity activity, int listId) {
        AdapterView<?> list = activity.findViewById(listId);
        List<String> shown = new ArrayList<>();
        // The adapter is checked for null on every round, so a list that has not loaded yet gives
        // an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue; // header / footer
            collect(list.getAdapter().getView(i, null, (ViewGroup) list), shown);
        }
        return shown;
    }

    private static void collect(View view, List<String> shown) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // Only these lines are kept, so other texts in a row (dates, addresses) do not affect
            // the comparisons.
            if (text.startsWith("用户：") || text.equals("上午") || text.equals("下午")) shown.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
