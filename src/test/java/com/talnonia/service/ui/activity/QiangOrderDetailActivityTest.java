/*
 * Drives the grab-order detail screen through its taps. A grab the backend accepts stores status
 * "3" on order 201 and then starts the main screen. A grab after the order has been removed shows
 * the server's message and starts nothing. Taps after a failed load start no screen and show no
 * popup. The call button's confirm popup dials the customer's number.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;

import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class QiangOrderDetailActivityTest extends LegacyOrderTestBase {

    @Test
    public void grabTakesTheOrderAndReturnsHome() throws Exception {
        QiangOrderDetailActivity screen = openOrder("待抢单");
        waitText(screen, R.id.numberText, "LO2024001");
        assertEquals("客户", text(screen, R.id.userNameText));

        // Uses pressUntil rather than press because a tap can be dropped by the double-tap guard;
        // it retries until the success message appears.
        pressUntil(screen.findViewById(R.id.grabButton), () -> status().contains("抢单成功"));
        assertEquals("3", field("201", "status"));
        later();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("id"));
    }

    @Test
    public void refusedGrabShowsTheServerMessageAndStays() throws Exception {
        QiangOrderDetailActivity screen = openOrder("待抢单");
        waitText(screen, R.id.numberText, "LO2024001");
        // Deleting the order after the screen has loaded it makes only the grab request fail, not
        // the display.
        backend.store.remove("shopOrders", order("201"));

        pressUntil(screen.findViewById(R.id.grabButton), () -> status().contains("订单不存在"));
        later();
        // No started activity means the screen stays open after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void grabAndCallAfterAFailedLoadDoNothing() throws Exception {
        QiangOrderDetailActivity screen = openMissingOrder("201", "待抢单");
        press(screen.findViewById(R.id.grabButton));
        later();
        assertNull(shadowOf(screen).getNextStartedActivity());
        press(screen.findViewById(R.id.callImage));
        // A null result means the tap opened no call confirmation.
        assertNull(popupShowing(CustomPopUpWindow.class));
    }

    @Test
    public void callDialsTheOrdersCustomer() throws Exception {
        QiangOrderDetailActivity screen = openOrder("待抢单");
        waitText(screen, R.id.numberText, "LO2024001");
        press(screen.findViewById(R.id.callImage));
        // Confirms the popup; dialling is only checked after this step.
        popupShowing(CustomPopUpWindow.class).getContentView().findViewById(R.id.pop_cancel_order_sure_tv).performClick();
        assertEquals("tel:13600000000", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
