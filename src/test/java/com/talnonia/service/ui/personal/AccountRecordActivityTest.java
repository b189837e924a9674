/*
 * Tests the settlement records screen reached from the Personal menu: switching status tabs,
 * reapplying for a rejected settlement, and opening a record's order. The row and rows helpers
 * skip headers and footers, so indexes refer to records only.
 */
package com.talnonia.service.ui.personal;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;
import com.talnonia.service.ui.order.OrderInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AccountRecordActivityTest extends PersonalTestBase {

    private static View row(ListView list, int i) {
        // Offsetting by the header count makes index 0 the first record rather than a header.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static int rows(ListView list) {
        // For example, an adapter count of 3 with one header and one footer gives 1 record.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void rejectedSettlementIsAppliedForAgain() throws Exception {
        AccountRecordActivity records = openFromPersonal("结算记录", AccountRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_recordList);
        waitFor(() -> rows(list) == 1);
        assertEquals("空调/格力/1.5匹/KFR-35GW【安装】", ((TextView) row(list, 0).findViewById(R.id.production_info)).getText().toString());
        // pending settlements offer no action
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wizard).getVisibility());

        GridView tabs = (GridView) records.findViewById(R.id.gv_tabGrid);
        // Position 2 of the tab grid lists the rejected records, each showing its reason in tysh.
        tabs.performItemClick(tabs.getAdapter().getView(2, null, tabs), 2, 2);
        waitFor(() -> rows(list) == 1 && "驳回原因：辅材费用与照片不符".equals(
                ((TextView) row(list, 0).findViewById(R.id.tysh)).getText().toString()));
        TextView again = (TextView) row(list, 0).findViewById(R.id.wizard);
        assertEquals("再次申请结算", again.getText().toString());
        tapOn(again);
        waitStatus("申请成功");
        // Reapplying resets settlement 502 to status "0" and sets againapply to "1".
        assertEquals("0", backend.store.first("settlements", "id", "502").get("status").getAsString());
        assertEquals("1", backend.store.first("settlements", "id", "502").get("againapply").getAsString());
        // The list is waited on only after later(1000). By then the rejected tab is empty and its
        // empty view shows.
        later(1000);
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_emptyView).getVisibility());
    }

    @Test
    public void aRecordOpensItsOrder() throws Exception {
        AccountRecordActivity records = openFromPersonal("结算记录", AccountRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_recordList);
        waitFor(() -> rows(list) == 1);
        // The view with id delete is the one that opens the record's order, carrying orderId M109.
        tapOn(row(list, 0).findViewById(R.id.delete));
        OrderInfoActivity order = opened(records, OrderInfoActivity.class);
        assertEquals("M109", order.getIntent().getStringExtra("orderId"));
    }
}
