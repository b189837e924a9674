/*
 * Opens order 206 in the warranty state and checks the shown repair reason and that the repair
 * button is visible. Confirming the repair must then remove the order's repair field from the
 * store and set its status to 9.
 */
package com.talnonia.service.ui.activity;

import android.view.View;

import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WarrantyActivityTest extends LegacyOrderTestBase {

    @Test
    public void repairIsConfirmed() throws Exception {
        WarrantyActivity screen = openOrder("质保中");
        waitText(screen, R.id.order_number_text, "LO2024006");
        assertEquals("漏水", text(screen, R.id.repair_reason_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.repair_button).getVisibility());

        click(screen, R.id.repair_button);
        waitStatus("更新成功");
        assertFalse(order("206").has("repair"));
        assertEquals("9", field("206", "status"));
    }
}
