/*
 * Tests the income report opened from the Personal tab. After the start date is set to the first
 * of June 2024, the order count, total and list rows come from the backend. Row buttons and the
 * header button open the profit, material and summary screens. pickDate drives the latest
 * DatePickerDialog, and rows and row skip the ListView's header and footer views.
 */
package com.talnonia.service.ui.personal.profit;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class AccountingActivityTest extends PersonalTestBase {

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass a 1-based month and DatePickerDialog takes a 0-based one, so pickDate(2024,
        // 6, 1) sets month 5.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's callback so the date label and any reload are done before the
        // caller reads the screen.
        idle();
    }

    private static int rows(ListView list) {
        // The adapter count includes header and footer views; one order with one header and one
        // footer gives a count of 3 and 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // i counts data rows from 0, so it is shifted past the headers before the view is built.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The income report from June 2024 on, when zhangsan finished order M109. */
    private static AccountingActivity reportFromJune() throws Exception {
        AccountingActivity report = openFromPersonal("核算明细", AccountingActivity.class);
        assertEquals("张三", text(report, R.id.profit_user_name));
        tapOn(report, R.id.profit_start_date);
        pickDate(2024, 6, 1);
        assertEquals("2024-06-01", text(report, R.id.profit_start_date));
        return report;
    }

    @Test
    public void incomeOfFinishedOrdersAndTheirDetail() throws Exception {
        AccountingActivity report = reportFromJune();
        // The count label is polled because the report reloads after the date change; one finished
        // order from June totals 145.00.
        waitFor(() -> text(report, R.id.profit_order_count).equals("共 1 单"));
        assertEquals("145.00", text(report, R.id.profit_amount_total));

        ListView orders = (ListView) report.findViewById(R.id.list_view);
        waitFor(() -> rows(orders) == 1);
        // tv_detail2 on the row opens the profit detail and tv_detail1 the order's material
        // screen, both started from the report.
        tapOn(row(orders, 0).findViewById(R.id.tv_detail2));
        ProfitDetailActivity profit = opened(report, ProfitDetailActivity.class);
        waitFor(() -> text(profit, R.id.order_profit_total).length() > 0);
        tapOn(row(orders, 0).findViewById(R.id.tv_detail1));
        OrderMaterialDelActivity materials = opened(report, OrderMaterialDelActivity.class);
        assertEquals("SO20240009", text(materials, R.id.order_details_number));

        tapOn(report, R.id.profit_detail_btn);
        AccountingDetailActivity sums = opened(report, AccountingDetailActivity.class);
        // Either total format, 145 or 145.00 followed by 元, is accepted.
        waitFor(() -> text(sums, R.id.accounting_total).equals("145元") || text(sums, R.id.accounting_total).equals("145.00元"));
    }

    @Test
    public void materialTabAndDateOrder() throws Exception {
        AccountingActivity report = reportFromJune();
        ((RadioButton) report.findViewById(R.id.profit_radio_material)).setChecked(true);
        idle();
        ListView lines = (ListView) report.findViewById(R.id.material_detail_list);
        waitFor(() -> rows(lines) >= 1);

        // an end before the start is refused
        tapOn(report, R.id.profit_end_date);
        // An end of 1 May 2024 falls before the chosen start of 1 June 2024, so the screen refuses
        // it.
        pickDate(2024, 5, 1);
        assertEquals("请选择正确的日期", status());
    }
}
