/*
 * Opens the 待支付 order through LegacyOrderTestBase and taps the material row on ToPayActivity. It
 * then checks that the CurrentMenuActivity this starts shows the other price and lists the order's
 * single material.
 */
package com.talnonia.service.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CurrentMenuActivityTest extends LegacyOrderTestBase {

    @Test
    public void materialRowListsTheOrdersMaterials() throws Exception {
        ToPayActivity screen = openOrder("待支付");
        waitText(screen, R.id.order_number_text, "LO2024005");
        assertEquals("￥55.0", text(screen, R.id.material_price_text));

        // Presses again until an activity start is queued; peek leaves the intent in place so
        // next(screen) can build it.
        pressUntil(screen.findViewById(R.id.material_layout), () -> shadowOf(screen).peekNextStartedActivity() != null);
        CurrentMenuActivity menu = next(screen);
        assertEquals("5.0", text(menu, R.id.tv_other_price));
        ListView list = (ListView) menu.findViewById(R.id.listview_material);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("铜管"));
    }

    /**
     * Flattens a view tree to its text: a TextView gives its text, a ViewGroup gives its
     * children's texts each followed by a space, and any other view gives "". Callers only use
     * contains, so spacing and order do not matter.
     */
    private static String texts(View row) {
        StringBuilder sb = new StringBuilder();
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) row).getChildAt(i))).append(' ');
            }
        }
        return sb.toString();
    }
}
