/*
 * Starts service on order 203 and expects its stored status to become 4. Once the work deferred by
 * later() has run, the screen must have started MainActivity.
 */
package com.talnonia.service.ui.activity;

import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ToServiceActivityTest extends LegacyOrderTestBase {

    @Test
    public void startServicePutsTheOrderInService() throws Exception {
        ToServiceActivity screen = openOrder("待服务");
        waitText(screen, R.id.text_number, "LO2024003");

        click(screen, R.id.text_bottom);
        waitStatus("成功");
        assertEquals("4", field("203", "status"));
        // The started-activity check comes only after later(), so the move to the main screen is
        // expected to happen after that deferred step.
        later();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
