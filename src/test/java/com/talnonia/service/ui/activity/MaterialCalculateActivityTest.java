/*
 * Tests MaterialCalculateActivity, reached from the 服务中 order 204 (shown as LO2024004) through
 * InServiceActivity. openCalculation opens that screen and waits for its one material row.
 * Entering a quantity and an other-materials price and committing must move the order's status
 * from "4" to "5" and store the material line and price totals. An empty other price is refused,
 * and a material without a price is still listed.
 */
package com.talnonia.service.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engineer of an order in service enters the materials used (师傅核算).
 */
public class MaterialCalculateActivityTest extends LegacyOrderTestBase {

    /**
     * Returns once the list shows exactly one row, the single shopMaterials entry these tests use;
     * each test opens a fresh screen.
     */
    private MaterialCalculateActivity openCalculation() throws Exception {
        InServiceActivity screen = openOrder("服务中");
        waitText(screen, R.id.tv_setup_price_detail, "LO2024004");
        pressUntil(screen.findViewById(R.id.tv_material_calculate), () -> shadowOf(screen).peekNextStartedActivity() != null);
        MaterialCalculateActivity calculate = next(screen);
        ListView materials = (ListView) calculate.findViewById(R.id.material_listview);
        waitFor(() -> materials.getAdapter().getCount() == 1);
        return calculate;
    }

    @Test
    public void materialsAreSavedAndPriced() throws Exception {
        MaterialCalculateActivity calculate = openCalculation();
        ListView materials = (ListView) calculate.findViewById(R.id.material_listview);
        // The row is built from the adapter and edited directly, so the quantity typed in it has
        // to reach the adapter's data for the save to send count 2.
        View row = materials.getAdapter().getView(0, null, materials);
        assertEquals("铜管", text(row, R.id.txt_material_name));
        ((EditText) row.findViewById(R.id.edt_quantity)).setText("2");
        ((EditText) calculate.findViewById(R.id.price_input)).setText("5");

        // Presses until the stored status reads "5", which means the save went through.
        pressUntil(calculate.findViewById(R.id.commit_button_text), () -> "5".equals(field("204", "status")));
        JsonObject line = order("204").getAsJsonArray("orderMaterialList").get(0).getAsJsonObject();
        assertEquals("1", line.getAsJsonObject("material").get("id").getAsString());
        assertEquals(2, line.get("count").getAsInt());
        // The totals are the values stored by the save made with count 2 and other price 5.
        assertEquals(55.0, order("204").get("allMaterialPrice").getAsDouble(), 0.001);
        assertEquals(175.0, order("204").get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void emptyOtherPriceIsNotSent() throws Exception {
        MaterialCalculateActivity calculate = openCalculation();

        pressUntil(calculate.findViewById(R.id.commit_button_text), () -> status().contains("请输入其他材料价格"));
        // Refused before sending, so the order keeps status "4".
        assertEquals("4", field("204", "status"));
    }

    @Test
    public void aMaterialWithoutAPriceIsListed() throws Exception {
        // The price field is removed from material 1 before the screen loads, so the list must
        // handle a material that has no price.
        backend.store.first("shopMaterials", "id", "1").remove("price");
        MaterialCalculateActivity calculate = openCalculation();
        ListView materials = (ListView) calculate.findViewById(R.id.material_listview);
        View row = materials.getAdapter().getView(0, null, materials);
        assertEquals("铜管", text(row, R.id.txt_material_name));
        // With no price the row total shows "0.00", formatted to two decimals.
        assertEquals("0.00", text(row, R.id.txt_total));
    }

    /**
     * Unlike the inherited text helper, this one takes any View, so it can read views inside an
     * adapter row.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
