/*
 * Drives the pay screen of order 205 against the test backend through the helpers inherited from
 * LegacyOrderTestBase. Submitting typed cash must store that amount as the order's total price and
 * move its status to 6. Submitting with the cash field empty must only show a prompt and leave the
 * status at 5. After a failed load, the call button must not bring up a CustomPopUpWindow.
 */
package com.talnonia.service.ui.activity;

import android.widget.EditText;

import com.talnonia.service.R;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ToPayActivityTest extends LegacyOrderTestBase {

    @Test
    public void collectedCashFixesThePrice() throws Exception {
        ToPayActivity screen = openOrder("待支付");
        waitText(screen, R.id.order_number_text, "LO2024005");
        // The screen shows 175.0 before any input; the stored price must later read "200" and not
        // 375, so the typed cash replaces the total instead of adding to it.
        assertEquals("￥175.0", text(screen, R.id.total_price_text));

        ((EditText) screen.findViewById(R.id.cash_input)).setText("200");
        click(screen, R.id.submit_button);
        waitStatus("提交成功");
        assertEquals("200", field("205", "totalPrice"));
        assertEquals("6", field("205", "status"));
    }

    @Test
    public void emptyCashIsNotSent() throws Exception {
        ToPayActivity screen = openOrder("待支付");
        waitText(screen, R.id.order_number_text, "LO2024005");

        click(screen, R.id.submit_button);
        waitStatus("请输入收取现金");
        // The status is still the 5 it had before the tap, so nothing reached the backend.
        assertEquals("5", field("205", "status"));
    }

    @Test
    public void callAfterAFailedLoadDoesNothing() throws Exception {
        ToPayActivity screen = openMissingOrder("205", "待支付");
        press(screen.findViewById(R.id.call_button));
        // The check tests the type rather than null, because the latest popup may be an unrelated
        // earlier one; instanceof is false for null as well, so no popup at all also passes.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CustomPopUpWindow);
    }
}
