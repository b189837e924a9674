/*
 * Tests the person screen opened from an order's "belongs to" row. It checks that the screen shows
 * that person's name, phone, order count and service rating. It also checks that the server's
 * message appears when the person no longer exists. Both tests start from an unpaid order and wait
 * for the row's name to load before pressing it.
 */
package com.talnonia.service.ui.personal;

import com.talnonia.service.R;
import com.talnonia.service.ui.activity.LegacyOrderTestBase;
import com.talnonia.service.ui.activity.ToPayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person an order belongs to, opened from the order's screen.
 */
public class PersonDataActivityTest extends LegacyOrderTestBase {

    @Test
    public void belongRowShowsThePerson() throws Exception {
        ToPayActivity screen = openOrder("待支付");
        waitText(screen, R.id.belong_name_text, "业务员");

        // The row is pressed until the order screen records a started activity, which next then
        // opens.
        pressUntil(screen.findViewById(R.id.belong_layout), () -> shadowOf(screen).peekNextStartedActivity() != null);
        PersonDataActivity person = next(screen);
        waitText(person, R.id.person_data_name_tv, "业务员");
        assertEquals("13700000000", text(person, R.id.person_data_mobile_tv));
        // The order count is shown with the "次" suffix.
        assertEquals("30次", text(person, R.id.person_data_good_num));
        assertEquals("4.8", text(person, R.id.person_data_service_quality_tv));
    }

    @Test
    public void unknownPersonShowsTheServerMessage() throws Exception {
        ToPayActivity screen = openOrder("待支付");
        waitText(screen, R.id.belong_name_text, "业务员");
        // Customer 5002 is removed after the order screen has loaded but before the press, so only
        // the person lookup fails.
        backend.store.remove("customers", backend.store.first("customers", "id", "5002"));

        pressUntil(screen.findViewById(R.id.belong_layout), () -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen);
        waitStatus("用户不存在");
    }
}
