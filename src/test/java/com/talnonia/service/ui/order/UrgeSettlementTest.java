/*
 * Checks the urge-settlement action on an order detail: the confirmation popup, the supervises
 * record the backend stores, and the row that then appears on the urge records screen under the
 * Personal tab. Tests read backend.store directly to see whether a request was sent.
 */
package com.talnonia.service.ui.order;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.UrgeSettlementActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Job 27: urging the settlement of a finished order, and the record of those urges. */
public class UrgeSettlementTest extends OrderDetailTestBase {

    @Test
    public void urgingFromTheDetailIsListedInTheUrgeRecords() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        OrderInfoActivity info = show("109");
        press(info, R.id.tv_order_info_collect);
        // The confirmation text must match exactly. Cancelling at this popup sends nothing, as the
        // second test shows.
        assertEquals("确认要发起催结算吗?", texts(popup(R.id.pop_cancel_order_reason_tv).findViewById(R.id.pop_cancel_order_reason_tv)));
        tapPopup(R.id.pop_cancel_order_sure_tv);
        // The record lands in the supervises table with the order's M-prefixed id, sponsid 1001
        // for the logged-in engineer, and type "4".
        waitFor(() -> backend.store.table("supervises").size() == 1);
        JsonObject urge = backend.store.table("supervises").get(0);
        assertEquals("M109", urge.get("orderid").getAsString());
        assertEquals("1001", urge.get("sponsid").getAsString());
        assertEquals("4", urge.get("type").getAsString());
        waitFor(() -> status().equals("提交成功"));

        // The records screen is opened from the same MainActivity session, so its list reflects
        // the urge just stored.
        UrgeSettlementActivity records = fromPersonalTab(main, "催结算记录", UrgeSettlementActivity.class);
        ListView list = records.findViewById(R.id.lv_urge_settlement_list);
        waitFor(() -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("空调安装", ((TextView) row.findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals("客户9（13600000009）", ((TextView) row.findViewById(R.id.user_info_tv)).getText().toString());
    }

    @Test
    public void theUrgeIsAskedOnlyOnceConfirmed() throws Exception {
        OrderInfoActivity info = open("zhangsan", "109");
        press(info, R.id.tv_order_info_collect);
        tapPopup(R.id.pop_cancel_order_cancel_tv);
        assertEquals(0, backend.store.table("supervises").size());
    }

    /**
     * Opens the third main tab, scans the Personal menu rows by title and clicks the matching
     * row's layout view, then returns the screen it started. With no match, fail throws, so the
     * final return null is never reached.
     */
    private static <T extends android.app.Activity> T fromPersonalTab(MainActivity main, String title, Class<T> screen) throws Exception {
        press(main, R.id.main_tab_3_layout);
        ListView menu = main.findViewById(R.id.personal_menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (title.equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
                return startedScreen(screen);
            }
        }
        fail("no Personal entry " + title);
        return null;
    }

    /**
     * A list with header views wraps its adapter in HeaderViewListAdapter. The inner adapter is
     * returned so that counts and views cover data rows only.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
