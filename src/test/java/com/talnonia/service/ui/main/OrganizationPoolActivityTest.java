/*
 * Tests the enterprise order pools. Account "anda" opens its pool from the main menu entry "待抢工单".
 * Grabbing a row writes the engineer and status into the backend record and drops the row after
 * the refresh. A later tap on a row opens that row's own order. Search narrows the list, and an
 * unknown name empties it. The engineer's pool opens the merchant pool, where quick orders are
 * grabbed. Rows are read by binding fresh holders from the adapter, so rows need not be on screen.
 */
package com.talnonia.service.ui.main;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.adapter.OrganizationPoolAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.grab;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.hud;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.openMenu;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.openPool;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.rows;
import static com.talnonia.service.ui.main.OrderPoolFragmentTest.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the enterprise order pools, for organisations and, from the pool, the merchant pool. */
public class OrganizationPoolActivityTest extends AppTestBase {

    @Test
    public void anOrganisationGrabsFromItsPool() throws Exception {
        // The assertions after the grab read engineerid and orderstatus from this same record.
        JsonObject order = backend.store.first("orders", "id", "103");
        order.addProperty("pricetype", "0");
        MainActivity main = loginAs("anda", "123456");
        openMenu(main, "待抢工单");
        OrganizationPoolActivity pool = next(main);
        // Waits until all three customers are bound; the pool loads them asynchronously.
        waitFor(() -> poolRows(pool).containsAll(Arrays.asList("用户：客户1", "用户：客户2", "用户：客户3")));

        // Finds the row by its user text rather than a fixed position, so the grab hits 客户3
        // wherever it sits.
        row(pool, poolRows(pool).indexOf("用户：客户3")).itemView.findViewById(R.id.type_layout).performClick();
        // Confirms in the popup that carries tv_tipinfo.
        window(pool, R.id.tv_tipinfo).findViewById(R.id.tv_call).performClick();
        waitFor(() -> "抢单成功!".equals(hud()));
        assertEquals("2001", str(order, "engineerid"));
        assertEquals("3", str(order, "orderstatus"));
        // Lets 1.5 s of looper time pass so the list refresh that follows a successful grab has
        // run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(poolRows(pool).contains("用户：客户3"));
        assertTrue(poolRows(pool).containsAll(Arrays.asList("用户：客户1", "用户：客户2")));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aRowBelowAGrabbedOneOpensItsOwnOrder() throws Exception {
        MainActivity main = loginAs("anda", "123456");
        openMenu(main, "待抢工单");
        OrganizationPoolActivity pool = next(main);
        waitFor(() -> poolRows(pool).containsAll(Arrays.asList("用户：客户1", "用户：客户2", "用户：客户3")));
        RecyclerView list = pool.findViewById(R.id.mOrganizationPoolRv);
        // Taken before the grab. Once row 0 is grabbed and removed, this order moves up to
        // position 0.
        String below = ((OrganizationPoolAdapter) list.getAdapter()).getOrder(1).getId();

        row(pool, 0).itemView.findViewById(R.id.type_layout).performClick();
        window(pool, R.id.tv_tipinfo).findViewById(R.id.tv_call).performClick();
        waitFor(() -> "抢单成功!".equals(hud()));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Taps the on-screen holder now at position 0. Opening below checks that the click uses
        // the current order at that position, not the order grabbed from it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        // The detail screen is started for a result, with the order id in the "orderId" extra.
        assertEquals(below, shadowOf(pool).getNextStartedActivityForResult().intent.getStringExtra("orderId"));
    }

    @Test
    public void searchNarrowsThePoolAndAnUnknownNameEmptiesIt() throws Exception {
        MainActivity main = loginAs("anda", "123456");
        openMenu(main, "待抢工单");
        OrganizationPoolActivity pool = next(main);
        waitFor(() -> poolRows(pool).contains("用户：客户2"));

        search(pool, "客户2");
        waitFor(() -> poolRows(pool).equals(Arrays.asList("用户：客户2")));
        search(pool, "客户99");
        // An empty list still keeps the footer row, which the next line binds at position 0.
        waitFor(() -> poolRows(pool).isEmpty());
        TextView footer = row(pool, 0).itemView.findViewById(R.id.footer_tip);
        assertEquals("没有更多数据了", footer.getText().toString());
    }

    @Test
    public void theEngineerPoolOpensTheMerchantPoolWhereQuickOrdersAreGrabbed() throws Exception {
        JsonObject order = backend.store.first("orders", "id", "102");
        order.addProperty("pricetype", "0");
        MainActivity main = openPool();
        // Waiting for the count first ensures the engineer pool has loaded before its merchant
        // button is tapped.
        waitFor(() -> rows(main, R.id.order_pool_lv).size() == 3); // 客户1, 客户3 and the bidding 客户901

        press(main.findViewById(R.id.tv_merchant_Pool));
        MerchantOrderPoolActivity merchant = next(main);
        waitFor(() -> rows(merchant, R.id.lv_orders).contains("用户：客户2"));
        assertFalse(rows(merchant, R.id.lv_orders).contains("用户：客户1")); // not a quick-grab order
        assertEquals("商家单池", ((TextView) merchant.findViewById(R.id.tv_title)).getText().toString());
        // grab returns the confirmation popup's view; tapping tv_call there confirms the grab.
        grab(merchant, R.id.lv_orders, rows(merchant, R.id.lv_orders).indexOf("用户：客户2"))
                .findViewById(R.id.tv_call).performClick();
        waitFor(() -> "抢单成功!".equals(hud()));
        assertEquals("1001", str(order, "engineerid"));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The row disappears only after the pool reloads, so this waits rather than asserting at
        // once.
        waitFor(() -> !rows(merchant, R.id.lv_orders).contains("用户：客户2"));
    }

    /**
     * Opens the search dialog, enters the keyword and submits it.
     */
    private static void search(OrganizationPoolActivity pool, String keyword) throws Exception {
        press(pool.findViewById(R.id.iv_right));
        // The press before this idled the main looper, so the dialog fragment's transaction has
        // run and its view exists.
        DialogFragment dialog = (DialogFragment) pool.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_order_search_keyword)).setText(keyword);
        dialog.getView().findViewById(R.id.tv_order_search_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A row of the pool as the list binds it (the footer row last). */
    private static RecyclerView.ViewHolder row(OrganizationPoolActivity pool, int position) {
        RecyclerView list = pool.findViewById(R.id.mOrganizationPoolRv);
        RecyclerView.Adapter adapter = list.getAdapter();
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> poolRows(OrganizationPoolActivity pool) {
        RecyclerView list = pool.findViewById(R.id.mOrganizationPoolRv);
        List<String> users = new ArrayList<>();
        // With no adapter yet, the loop does not run and the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 0) continue; // the footer
            users.add(((TextView) row(pool, i).itemView.findViewById(R.id.user_name)).getText().toString());
        }
        assertTrue(users.size() <= list.getAdapter().getItemCount());
        return users;
    }
}
