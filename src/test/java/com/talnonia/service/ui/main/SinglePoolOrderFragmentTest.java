/*
 * Exercises the main screen's second tab, the engineer's own orders: each test logs in, opens the
 * tab and waits until rows appear before filtering. rows() identifies orders by the end address in
 * each rebuilt row. The search screen is driven by hand. openSearch pauses the main screen and
 * builds the search activity from the intent it requested. backFrom then delivers that screen's
 * result and resumes the main screen, which is the point where the fragment's refresh flag must be
 * spent.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.order.OverallSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: my orders (the second tab), its status filter and the order search. */
public class SinglePoolOrderFragmentTest extends AppTestBase {

    /**
     * End addresses of seeded orders, matched against each row's address field; the trailing
     * comments give the order id and the state the tests rely on.
     */
    private static final String NO5 = "广东省深圳市福田区华强北5号"; // 105, to serve
    private static final String NO6 = "广东省深圳市福田区华强北6号"; // 106, to serve, asked for 2024-06-01
    private static final String NO9 = "广东省深圳市福田区华强北9号"; // 109, done

    @Test
    public void myOrdersListsTheEngineersOrdersAndTheSearchNarrowsThem() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        click(main, R.id.main_tab_2_layout);
        waitFor(() -> rows(main).contains(NO5));
        assertTrue(rows(main).containsAll(Arrays.asList(NO6, NO9)));
        assertFalse(rows(main).contains("广东省深圳市福田区华强北1号")); // a pool order
        // The title's count must equal the data rows that rows() finds, with header items left
        // out.
        assertEquals("我的工单(共" + rows(main).size() + "条)", text(main, R.id.tv_title));

        OverallSearchActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.et_search)).setText("客户5");
        search.findViewById(R.id.tv_confirm).performClick();
        backFrom(search, main);
        waitFor(() -> rows(main).equals(Arrays.asList(NO5)));
        assertTrue(text(main, R.id.condition_tv).contains("用户信息[客户5]"));
    }

    @Test
    public void theStatusFilterNarrowsTheListAndARowOpensItsDetail() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        click(main, R.id.main_tab_2_layout);
        waitFor(() -> rows(main).contains(NO5));

        AdapterView<?> filter = main.findViewById(R.id.grid_gravity_lv);
        Thread.sleep(1000); // the screen takes one tap a second
        filter.performItemClick(null, 5, 5); // 已完成
        waitFor(() -> !rows(main).contains(NO5));
        assertTrue(rows(main).contains(NO9));

        AdapterView<?> list = main.findViewById(R.id.lv_main_order_pool);
        Thread.sleep(1000);
        // rows() skips the header item, so the list position is one past the address index: with
        // NO9 third among the addresses (index 2), the click goes to position 3.
        list.performItemClick(null, 1 + rows(main).indexOf(NO9), 0);
        // Only the started intent is checked; the detail screen is never built.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("109", detail.getStringExtra("orderId"));
        assertEquals("0", detail.getStringExtra("orderType"));
    }

    @Test
    public void searchDatesLieInThePastComeInOrderAndInPairs() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        click(main, R.id.main_tab_2_layout);
        waitFor(() -> rows(main).contains(NO5));
        OverallSearchActivity search = openSearch(main);

        // Tomorrow comes from the device clock, so the date is always in the future. The picker
        // must refuse it and leave the start label empty.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(search, R.id.tv_start_date, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("请设置当前时间之前的时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(search, R.id.tv_start_date));

        pick(search, R.id.tv_end_date, 2024, Calendar.JUNE, 30);
        // An end date without a start date is refused, and the screen stays open.
        search.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择起始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        pick(search, R.id.tv_start_date, 2024, Calendar.JULY, 1);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        // Calendar.MAY is 4, yet the label reads 2024-05-01, so the screen adds one to the
        // picker's month.
        pick(search, R.id.tv_start_date, 2024, Calendar.MAY, 1);
        assertEquals("2024-05-01", text(search, R.id.tv_start_date));
        search.findViewById(R.id.tv_confirm).performClick();
        backFrom(search, main);
        // Only NO6, asked for on 2024-06-01, falls between 2024-05-01 and 2024-06-30.
        waitFor(() -> rows(main).equals(Arrays.asList(NO6)));
        assertTrue(text(main, R.id.condition_tv).contains("2024-05-01至2024-06-30"));
    }

    /** Taps the search button; the main screen pauses under the search screen it opens. */
    private static OverallSearchActivity openSearch(MainActivity main) {
        press(main.findViewById(R.id.btn_search));
        // peek leaves the request queued. Its intent is used to build the search screen, and again
        // in backFrom to match the result to this request.
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(OverallSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        // The pause mirrors the search screen covering the main screen, so the resume in backFrom
        // follows a pause as it would on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        return Robolectric.buildActivity(OverallSearchActivity.class, started.intent).setup().get();
    }

    /** The search screen closes: its result reaches the main screen, which then resumes. */
    private static void backFrom(OverallSearchActivity search, MainActivity main) {
        assertTrue(search.isFinishing());
        // receiveResult passes the search screen's result code and intent to the main screen as
        // the answer to that request. The resume after it then runs with the new conditions in
        // place.
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnResume(main);
        ShadowLooper.idleMainLooper();
        assertFalse(SinglePoolOrderFragment.skipNextRefresh); // the resume after the search spent it
    }

    /** Opens the date picker of a date label and sets a day in it. */
    private static void pick(Activity search, int label, int year, int month, int day) {
        ShadowLooper.idleMainLooper(); // taps on this screen count once per frame
        search.findViewById(label).performClick();
        // The label's click shows a DatePickerDialog, which is taken as the newest dialog. Setting
        // a date and pressing its positive button reaches the screen's date checks as a user's
        // choice would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The end addresses the rows of my orders show, top to bottom. */
    private static List<String> rows(MainActivity main) {
        AdapterView<?> list = main.findViewById(R.id.lv_main_order_pool);
        List<String> shown = new ArrayList<>();
        // The null checks sit in the loop condition, so before the fragment has a list or adapter
        // the result is an empty list and waitFor keeps polling instead of failing.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue; // header / footer
            // A null convertView makes the adapter build a fresh row, leaving the rows on screen
            // untouched.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            shown.add(((TextView) row.findViewById(R.id.end_address)).getText().toString());
        }
        return shown;
    }
}
