/*
 * Checks the appointment screen reached from an order's detail: confirming the visit, marking its
 * time undetermined, and the checks on name and phone. Each test opens a seeded order's detail,
 * presses through to the screen it starts, and reads the stored order with field() to see what the
 * screen sent.
 */
package com.talnonia.service.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 18: contacting the user to fix the visit, or marking its time undetermined. */
public class AppointmentTest extends OrderDetailTestBase {

    @Test
    public void contactingTheUserConfirmsTheAppointment() throws Exception {
        OrderInfoActivity info = open("zhangsan", "105");
        press(info, R.id.tv_order_pay);
        VerifyOrderActivity verify = startedScreen(VerifyOrderActivity.class);
        assertEquals("客户5", text(verify, R.id.tv_name));
        assertEquals("13600000005", text(verify, R.id.et_tel));
        ((RadioButton) verify.findViewById(R.id.rb_female)).setChecked(true);
        press(verify, R.id.tv_appointment);
        waitFor(() -> "T".equals(field("105", "isverified")));
        assertEquals("客户5", field("105", "linkname"));
        assertEquals("1", field("105", "linksex"));
        assertEquals("2099-12-31 10:00", field("105", "doorstepdate"));
        // The screen must close before backToDetail. The detail's button and contact line then
        // show the new appointment.
        waitLater(verify::isFinishing);

        backToDetail();
        waitFor(() -> "准备上门".equals(text(info, R.id.tv_order_pay)));
        assertEquals("客户5(女)13600000005,工程师张三已经与您约定2099-12-31 10:00上门服务",
                text(info, R.id.tv_file_details_linkname));
    }

    @Test
    public void markingTheTimeUndeterminedSendsTheChosenReason() throws Exception {
        OrderInfoActivity info = open("zhangsan", "105");
        press(info, R.id.tv_order_pay);
        VerifyOrderActivity verify = startedScreen(VerifyOrderActivity.class);
        press(verify, R.id.tv_undetermined);
        TimeUndeterminedActivity wait = startedScreen(TimeUndeterminedActivity.class);
        ListView reasons = wait.findViewById(R.id.timeout_listview);
        // The reasons arrive asynchronously. Submitting before any reason is checked is refused
        // with a status message.
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        press(wait, R.id.timeout_submit_tv);
        assertEquals("请选择待定原因", status());

        // A fresh view of the second row is built and its radio checked, and the stored reason is
        // then expected to match that row.
        View row = reasons.getAdapter().getView(1, null, reasons);
        ((RadioButton) row.findViewById(R.id.btn_radio)).setChecked(true);
        press(wait, R.id.timeout_submit_tv);
        waitFor(() -> "配件未到".equals(field("105", "undetermined")));
        assertEquals("F", field("105", "isverified"));
        // Both the reason screen and the appointment screen beneath it close after the submit.
        waitLater(() -> wait.isFinishing() && verify.isFinishing());
    }

    @Test
    public void theAppointmentNeedsANameAndAValidPhone() throws Exception {
        OrderInfoActivity info = open("zhangsan", "106");
        press(info, R.id.iv_order_info_message_arrow);
        VerifyOrderActivity verify = startedScreen(VerifyOrderActivity.class);
        // Order 106 already has a visit time, so the button carries this label instead.
        assertEquals("改约", text(verify, R.id.tv_appointment));
        ((EditText) verify.findViewById(R.id.et_name)).setText("");
        press(verify, R.id.tv_appointment);
        assertEquals("请输入姓名", status());
        ((EditText) verify.findViewById(R.id.et_name)).setText("客户6");
        ((EditText) verify.findViewById(R.id.et_tel)).setText("12345");
        press(verify, R.id.tv_appointment);
        assertEquals("请输入正确的电话号码", status());
        // Both refused inputs leave the stored visit time unchanged.
        assertEquals("2024-06-01 10:00", field("106", "doorstepdate"));
    }
}
