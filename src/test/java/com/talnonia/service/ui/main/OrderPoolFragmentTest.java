/*
 * Robolectric tests for the engineer's order pool, reached from the home menu tile: which orders
 * each tab lists, grabbing with and without a location fix, refusals, bidding on a quote row, the
 * authentication gate and an organisation's search. The static helpers model what a user does and
 * sees, and the organisation pool tests reuse them. Opening the pool means logging in, tapping the
 * tile, passing the resulting main screen start to the running single-task screen and then
 * reporting a GPS fix. Rows are read by building each adapter view afresh, and popups are found by
 * scanning the window manager's views from the topmost down.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.model.HomeMenu;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.personal.AuthenticationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the platform order pool, opened from the home menu, its two lists, grabbing and search. */
public class OrderPoolFragmentTest extends AppTestBase {

    @Test
    public void grabsANormalPoolOrderWithTheLocationFix() throws Exception {
        JsonObject order = backend.store.first("orders", "id", "101");
        // With `pricetype` set to "0", order 101 is grabbed from the list through the confirmation
        // popup.
        order.addProperty("pricetype", "0"); // platform price: grabbed straight from the list
        MainActivity main = openPool();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        assertTrue(rows(main, R.id.order_pool_lv).contains("用户：客户3"));
        // 客户2 is left out of the normal tab and appears on the quick-grab tab in the next test.
        assertFalse(rows(main, R.id.order_pool_lv).contains("用户：客户2")); // a quick-grab order
        // The normal list hides the distance field, whereas the quick-grab list shows it.
        assertEquals(View.GONE, rowView(main, R.id.order_pool_lv, 0).findViewById(R.id.item_entityorder_distance).getVisibility());

        View confirm = grab(main, R.id.order_pool_lv, rows(main, R.id.order_pool_lv).indexOf("用户：客户1"));
        // The confirmation text includes the order's bracketed category tags.
        assertTrue(text(confirm, R.id.tv_tipinfo).contains("【空调】【安装】"));
        confirm.findViewById(R.id.tv_call).performClick();
        waitFor(() -> "抢单成功!".equals(hud()));
        // A grab writes the engineer's id and order status "3" to the order, and copies the
        // reported fix into `robLat` and `robLng`.
        assertEquals("1001", str(order, "engineerid"));
        assertEquals("3", str(order, "orderstatus"));
        assertEquals("22.54", str(order, "robLat"));
        assertEquals("114.05", str(order, "robLng"));
        // The list reloads only after the success status has been shown for a while, so the looper
        // is advanced past that delay before the row is expected to disappear.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        waitFor(() -> !rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        assertTrue(rows(main, R.id.order_pool_lv).contains("用户：客户3"));
    }

    @Test
    public void quickGrabTabListsQuickOrdersAndGrabsThemWithoutLocation() throws Exception {
        JsonObject order = backend.store.first("orders", "id", "102");
        MainActivity main = openPool();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户1"));

        main.findViewById(R.id.rb_flash_grab).performClick();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户2"));
        assertFalse(rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        int row = rows(main, R.id.order_pool_lv).indexOf("用户：客户2");
        // The quick-grab row shows a distance text, "3.5米", which the normal row does not.
        assertEquals("3.5米", ((TextView) rowView(main, R.id.order_pool_lv, row).findViewById(R.id.item_entityorder_distance)).getText().toString());
        grab(main, R.id.order_pool_lv, row).findViewById(R.id.tv_call).performClick();
        waitFor(() -> "1001".equals(str(order, "engineerid")));
        // A quick grab records the engineer but sends no location, so `robLat` stays empty.
        assertEquals("", str(order, "robLat"));
    }

    @Test
    public void cancelledGrabKeepsTheOrderAndATakenOrderIsRefused() throws Exception {
        JsonObject order = backend.store.first("orders", "id", "101");
        order.addProperty("pricetype", "0");
        MainActivity main = openPool();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        int row = rows(main, R.id.order_pool_lv).indexOf("用户：客户1");

        grab(main, R.id.order_pool_lv, row).findViewById(R.id.tv_cancel).performClick();
        // After a cancel, the looper is advanced by the same delay as after a grab, to show that
        // no request was sent late.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("", str(order, "engineerid"));

        // The store is changed behind the list's back, so the row still shows the order as free
        // while the backend refuses it.
        order.addProperty("engineerid", "1009"); // someone else was quicker
        order.addProperty("orderstatus", "3");
        grab(main, R.id.order_pool_lv, row).findViewById(R.id.tv_call).performClick();
        waitFor(() -> "该订单已被抢".equals(hud()));
        assertEquals("1009", str(order, "engineerid"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Even a refused grab reloads the list, which drops the order taken by engineer 1009.
        waitFor(() -> !rows(main, R.id.order_pool_lv).contains("用户：客户1"));
    }

    @Test
    public void aPlatformPricedRowOfType3IsGrabbedFromTheList() throws Exception {
        JsonObject order = backend.store.first("orders", "id", "101");
        // `pricetype` "3" is also grabbed straight from the list, and its row is labelled as
        // platform priced.
        order.addProperty("pricetype", "3");
        MainActivity main = openPool();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        int row = rows(main, R.id.order_pool_lv).indexOf("用户：客户1");
        assertEquals("平台定价", text(rowView(main, R.id.order_pool_lv, row), R.id.item_entityorder_grab_sub));
        grab(main, R.id.order_pool_lv, row).findViewById(R.id.tv_call).performClick();
        waitFor(() -> "抢单成功!".equals(hud()));
        assertEquals("1001", str(order, "engineerid"));
    }

    @Test
    public void aQuoteRowLeadsToTheBid() throws Exception {
        MainActivity main = openPool();
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户901"));
        View row = rowView(main, R.id.order_pool_lv, rows(main, R.id.order_pool_lv).indexOf("用户：客户901"));
        assertEquals("竞价", text(row, R.id.item_entityorder_grab));
        assertEquals("师傅报价", text(row, R.id.item_entityorder_grab_sub));
        // A quote row's button does not open the confirmation; it starts the order detail screen
        // instead.
        press(row.findViewById(R.id.item_entityorder_grab_layout));
        OrderInfoActivity detail = startedScreen(OrderInfoActivity.class);
        waitFor(() -> "竞价中".equals(text(detail, R.id.tv_title)));
        assertEquals("竞价", text(detail, R.id.tv_order_info_bidding));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_info_bidding).getVisibility());
        press(detail.findViewById(R.id.tv_order_info_bidding));
        // The bid popup is found by its price field among the detail screen's windows.
        View bid = window(detail, R.id.et_bidding_price);
        ((EditText) bid.findViewById(R.id.et_bidding_price)).setText("135.5");
        press(bid.findViewById(R.id.tv_bidding_price_sure));
        JsonObject order = backend.store.first("orders", "id", "901");
        // The bid is stored in the order's `bidcharge` field as the text typed in.
        waitFor(() -> "135.5".equals(str(order, "bidcharge")));
    }

    @Test
    public void anUnauthenticatedEngineerIsSentToAuthenticationOnce() throws Exception {
        // This account is not authenticated, so the pool cannot be opened through `openPool`. The
        // same steps are done inline instead.
        MainActivity main = loginAs("lisi", "123456");
        openMenu(main, "待抢工单");
        follow(main);
        locate(22.54, 114.05);
        waitFor(() -> "请先完成实名认证".equals(hud()));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The redirect to authentication starts only after the HUD delay has passed.
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());

        main.findViewById(R.id.rb_flash_grab).performClick();
        waitFor(() -> "请先完成实名认证".equals(hud()));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The second refusal shows the message again but starts nothing, so the redirect is made
        // only once per screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anOrganisationSearchesItsPoolThroughTheSearchDialog() throws Exception {
        MainActivity main = loginAs("anda", "123456");
        // a pool notice opens the main screen on the pool, as the push receiver does
        deliver(main, new Intent(main, MainActivity.class).putExtra("id", "0"));
        waitFor(() -> rows(main, R.id.order_pool_lv).contains("用户：客户1"));
        // For an organisation, the pool's title reads as the enterprise pool.
        assertEquals("企业单池", text(main, R.id.order_tile));

        press(main.findViewById(R.id.search_iv));
        DialogFragment search = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) search.getView().findViewById(R.id.et_order_search_keyword)).setText("客户3");
        search.getView().findViewById(R.id.tv_order_search_submit).performClick();
        // The list must equal exactly one row, not just contain it, so the search has to filter
        // out every other row.
        waitFor(() -> rows(main, R.id.order_pool_lv).equals(Arrays.asList("用户：客户3")));
    }

    // ---- how a person moves here ----

    /** zhangsan's order pool, with the phone located at 22.54, 114.05. */
    static MainActivity openPool() throws Exception {
        // The tests expect the fix to be 22.54, 114.05, and a grab copies it onto the order.
        MainActivity main = loginAs("zhangsan", "123456");
        openMenu(main, "待抢工单");
        follow(main);
        locate(22.54, 114.05);
        return main;
    }

    /** Taps the home menu entry with this title and follows where it leads. */
    static void openMenu(MainActivity main, String title) throws Exception {
        AdapterView<?> grid = main.findViewById(R.id.grid);
        // The menu is filled asynchronously, so the grid is polled until its adapter has entries.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((HomeMenu) grid.getAdapter().getItem(i)).getTitle())) {
                // The click is given no view; only the position and id reach the listener.
                grid.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached when no entry's title matches, for example when the account's menu lacks that
        // tile.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * The main screen is single-task (as the manifest says): a start of it while it runs reaches
     * the running one through onNewIntent.
     */
    static void deliver(MainActivity main, Intent intent) throws Exception {
        ActivityInfo info = main.getPackageManager().getActivityInfo(new ComponentName(main, MainActivity.class), 0);
        // The launch mode is read from the manifest first, so if the main screen ever stops being
        // single-task, this fails loudly rather than silently testing a path the app cannot take.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // `onNewIntent` is called through the instrumentation, which goes through the same
        // activity lifecycle call a running single-task screen would receive.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        ShadowLooper.idleMainLooper();
    }

    /** Follows the start of the main screen that main made last, into the running one. */
    static void follow(MainActivity main) throws Exception {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The start must be of the main screen; any other screen fails here instead of being
        // delivered.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        deliver(main, intent);
    }

    /** The device reports a GPS fix. */
    static void locate(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled first, since a fix for a disabled provider may not reach the
        // app's listeners.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** The user names the list's rows show, top to bottom. */
    static List<String> rows(Activity activity, int listId) {
        AdapterView<?> list = activity.findViewById(listId);
        List<String> users = new ArrayList<>();
        // A missing list or adapter yields an empty list rather than an exception, so `waitFor`
        // can poll before the list exists.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue; // header / footer
            // Each row is built afresh with no view to recycle, so the text comes from the
            // adapter's data even for rows that are off-screen.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            users.add(((TextView) row.findViewById(R.id.item_entityorder_username)).getText().toString());
        }
        return users;
    }

    /** A row of the list as the list shows it (counted without the list's header). */
    static View rowView(Activity activity, int listId, int row) {
        AdapterView<?> list = activity.findViewById(listId);
        // The header is detected from a null item at position 0. With a header, row 2 is built
        // from adapter position 3.
        int header = list.getAdapter().getItem(0) == null ? 1 : 0;
        return list.getAdapter().getView(row + header, null, (ViewGroup) list);
    }

    /**
     * Taps the grab button of a row and returns the confirmation it opens (found among the
     * screen's windows: the main screen's own notices may pop up meanwhile).
     */
    static View grab(Activity activity, int listId, int row) {
        // The view clicked is a fresh one built by the adapter, so the grab works only because the
        // adapter sets the row's click handler in `getView`.
        rowView(activity, listId, row).findViewById(R.id.item_entityorder_grab_layout).performClick();
        ShadowLooper.idleMainLooper();
        return window(activity, R.id.tv_tipinfo);
    }

    /** The shown window of the activity (a popup) that holds a view with this id. */
    static View window(Activity activity, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The scan runs from the last-added window backwards, so the topmost window holding the id
        // wins, and hidden ones are skipped.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null && views.get(i).isShown()) return views.get(i);
        }
        throw new AssertionError("no window shows " + activity.getResources().getResourceEntryName(id));
    }

    static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    /** The status the progress display shows last. */
    static String hud() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already been dismissed counts as no status.
        if (dialog == null || !dialog.isShowing()) return null;
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        // Only visible TextViews are collected, depth-first, and the last one is taken. The status
        // label therefore wins over any text placed before it.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
