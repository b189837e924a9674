/*
 * Opens the 已完成 order on CompleteActivity, taps its first product row and checks the category,
 * brand, model and count that OrderProductDetailActivity shows.
 */
package com.talnonia.service.ui.activity;

import android.widget.ListView;

import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderProductDetailActivityTest extends LegacyOrderTestBase {

    @Test
    public void productRowShowsTheProduct() throws Exception {
        CompleteActivity screen = openOrder("已完成");
        waitText(screen, R.id.tv_order_number, "LO2024007");

        ListView products = (ListView) screen.findViewById(R.id.listview_product);
        // The row is built from the adapter and clicked at position 0 with item id 0; next(screen)
        // then builds the detail screen this starts.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        OrderProductDetailActivity product = next(screen);
        assertEquals("空调", text(product, R.id.categoryText));
        assertEquals("格力", text(product, R.id.brandText));
        assertEquals("KFR-35GW", text(product, R.id.modelText));
        assertEquals("1", text(product, R.id.countText));
    }
}
