/*
 * Tests the service change offered at "服务完成": instead of finishing, the engineer picks another
 * service type in a popup. The test then checks the first entry of the order's orderServerInfoList
 * in the store and what the detail shows after reloading. changeService walks the shared path: the
 * finish button, two reminder popups skipped in order, a type row picked, then waiting until the
 * store changed and the only-visit note popup appeared. An organisation account gets a one-time
 * warning to confirm before the change, and an empty only-visit note is refused.
 */
package com.talnonia.service.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.junit.Test;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.hud;
import static com.talnonia.service.ui.order.ServicePhotosTest.openOrder;
import static com.talnonia.service.ui.order.ServicePhotosTest.passUntil;
import static com.talnonia.service.ui.order.ServicePhotosTest.inPopup;
import static com.talnonia.service.ui.order.ServicePhotosTest.popupWith;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static com.talnonia.service.ui.order.ServicePhotosTest.tapItem;
import static org.junit.Assert.assertEquals;

/** Job 22: at "服务完成" the engineer may change the order's service instead of finishing it. */
public class ServiceChangeTest extends AppTestBase {

    private JsonObject service(String id) {
        // Only the first service entry is checked; this throws if the order or its list is
        // missing.
        return backend.store.first("orders", "id", id).getAsJsonArray("orderServerInfoList").get(0).getAsJsonObject();
    }

    /**
     * Taps "服务完成" on order 107, skips the photo and scan reminders, picks service type row in the
     * change pop and submits; returns once the detail has reloaded and asks for the note.
     */
    private OrderInfoActivity changeService(int row) throws Exception {
        OrderInfoActivity info = openOrder("107");
        tap(info, R.id.tv_order_pay);
        // inPopup finds the newest window holding the id, so the second click reaches the scan
        // reminder that opens after the photo reminder closes.
        inPopup(R.id.pop_cancel_order_cancel_tv).performClick(); // 跳过 the photos
        inPopup(R.id.pop_cancel_order_cancel_tv).performClick(); // 跳过 the scan
        // The change popup appears only after the skips are handled, hence the wait.
        waitFor(() -> popupWith(R.id.ml_order_type) != null);
        View pop = popupWith(R.id.ml_order_type);
        // The popup's title names the service the order has now.
        assertEquals("安装完成", ((TextView) pop.findViewById(R.id.tv_server_name)).getText().toString());
        ListView types = pop.findViewById(R.id.ml_order_type);
        assertEquals(2, types.getAdapter().getCount());
        View label = types.getAdapter().getView(row, null, types);
        // This label check matches row 0, the only row the tests pass in.
        assertEquals("仅上门完成（30.00元)", ((TextView) label.findViewById(R.id.item_service_title)).getText().toString());
        tapItem(types, row);
        pop.findViewById(R.id.tv_submit).performClick();
        // The store changes before the note popup opens, so the wait is on the store first.
        waitFor(() -> "仅上门".equals(Store.str(service("107"), "servername")));
        // The note popup follows the detail's reload, which needs looper time to pass.
        passUntil(() -> popupWith(R.id.et_input) != null);
        return info;
    }

    @Test
    public void serviceIsChangedToOnlyVisitWithItsNote() throws Exception {
        OrderInfoActivity info = changeService(0);
        // Picking only-visit also sets the cost id and the move charge, not only the name.
        assertEquals("901", Store.str(service("107"), "servicecostid"));
        assertEquals("30.00", Store.str(service("107"), "servicechargesumMove"));

        View note = popupWith(R.id.et_input);
        assertEquals("师傅备注", ((TextView) note.findViewById(R.id.title)).getText().toString());
        ((EditText) note.findViewById(R.id.et_input)).setText("用户已自行修好，仅上门检查");
        // Submitting the note stores it and reloads the detail, which then shows it.
        note.findViewById(R.id.btn_submit).performClick();
        passUntil(() -> text(info, R.id.tv_order_info_instructions).equals("用户已自行修好，仅上门检查"));
        assertEquals("仅上门", text(info, R.id.tv_order_info_server_name));
        assertEquals("用户已自行修好，仅上门检查", Store.str(backend.store.first("orders", "id", "107"), "instructions"));
    }

    @Test
    public void organisationChangesTheServiceOnlyOnceWarned() throws Exception {
        // order 107 taken by the organisation, from a source whose service types it may pick
        JsonObject order = backend.store.first("orders", "id", "107");
        // The order is edited in the store before the detail opens, so the detail loads it already
        // assigned and from the new source.
        order.addProperty("engineerid", "2001");
        order.addProperty("ordersource", "F");
        OrderInfoActivity info = ServicePhotosTest.openOrder("anda", "107");
        tap(info, R.id.tv_order_pay);
        inPopup(R.id.pop_cancel_order_cancel_tv).performClick(); // 跳过 the photos
        inPopup(R.id.pop_cancel_order_cancel_tv).performClick(); // 跳过 the scan
        waitFor(() -> popupWith(R.id.ml_order_type) != null);
        View pop = popupWith(R.id.ml_order_type);
        ListView types = pop.findViewById(R.id.ml_order_type);
        // Row 1 is the repair type.
        View label = types.getAdapter().getView(1, null, types);
        assertEquals("维修完成", ((TextView) label.findViewById(R.id.item_service_title)).getText().toString());
        tapItem(types, 1);
        pop.findViewById(R.id.tv_submit).performClick();

        // The leading spaces are part of the exact warning text the popup shows.
        assertEquals("     服务变更只能变更一次,请谨慎操作!", ((TextView) inPopup(R.id.pop_cancel_order_reason_tv)).getText().toString());
        // The change runs only after this confirm.
        inPopup(R.id.pop_cancel_order_sure_tv).performClick();
        passUntil(() -> text(info, R.id.tv_order_info_server_name).equals("维修"));
        // Both the service id and its name are replaced.
        assertEquals("902", Store.str(service("107"), "serviceid"));
        assertEquals("维修", Store.str(service("107"), "servername"));
    }

    @Test
    public void onlyVisitNoteMayNotBeEmpty() throws Exception {
        changeService(0);
        // Submitting the note with nothing typed is refused with a HUD message.
        inPopup(R.id.btn_submit).performClick();
        assertEquals("请输入仅上门说明", hud());
        // The refused note leaves instructions empty in the store.
        assertEquals("", Store.str(backend.store.first("orders", "id", "107"), "instructions"));
    }
}
