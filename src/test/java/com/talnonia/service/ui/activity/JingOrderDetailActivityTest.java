/*
 * Covers bidding on JingOrderDetailActivity for order 202, shown as LO2024002. A bid with a price
 * adds one entry carrying that price to the order's biddingList and sets biddingCount. An empty
 * price is refused with a HUD message and nothing is stored.
 */
package com.talnonia.service.ui.activity;

import android.widget.EditText;

import com.talnonia.service.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JingOrderDetailActivityTest extends LegacyOrderTestBase {

    @Test
    public void bidIsStoredWithItsPrice() throws Exception {
        JingOrderDetailActivity screen = openOrder("竞价中");
        waitText(screen, R.id.order_code_text, "LO2024002");
        assertEquals("竞价", text(screen, R.id.order_price_type_text));

        ((EditText) screen.findViewById(R.id.price_input)).setText("88");
        // status() reads the latest dialog's text, so the press is repeated until the HUD reports
        // 操作成功.
        pressUntil(screen.findViewById(R.id.submit_bid_button), () -> status().contains("操作成功"));
        assertEquals(1, order("202").getAsJsonArray("biddingList").size());
        assertEquals("88", order("202").getAsJsonArray("biddingList").get(0).getAsJsonObject().get("price").getAsString());
        // Store.str reads the count back as the string "1".
        assertEquals("1", field("202", "biddingCount"));
    }

    @Test
    public void emptyPriceIsNotSent() throws Exception {
        JingOrderDetailActivity screen = openOrder("竞价中");
        waitText(screen, R.id.order_code_text, "LO2024002");

        // The refusal happens before any request is made, so biddingList stays empty.
        pressUntil(screen.findViewById(R.id.submit_bid_button), () -> status().contains("请输入报价"));
        assertEquals(0, order("202").getAsJsonArray("biddingList").size());
    }
}
