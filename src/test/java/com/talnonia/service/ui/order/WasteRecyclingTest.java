/*
 * Exercises recording an old appliance for recycling. The flow runs from an order's menu to
 * WasteInfoActivity, through AddWasteActivity and its chained SelectInfoActivity pickers, into the
 * wastes table and back onto the waste screen. Result-returning screens are not run by the
 * framework: each is built from the captured intent, and its result is fed back by hand with
 * receiveResult. The validation test drives AddWasteActivity directly with the hand-built info
 * bundle and reads the HUD after each rejected step.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.hud;
import static com.talnonia.service.ui.order.ServicePhotosTest.openLike;
import static com.talnonia.service.ui.order.ServicePhotosTest.passUntil;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static com.talnonia.service.ui.order.ServicePhotosTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: recycling an old appliance taken from the order's site. */
public class WasteRecyclingTest extends AppTestBase {

    /** The "info" bundle OrderInfoActivity hands on for order 105 (空调 at 客户5). */
    private static Bundle info() {
        Bundle info = new Bundle();
        // The M-prefixed id is the form in which stored waste rows carry their orderid, as the
        // first test shows for M105.
        info.putString("orderId", "M105");
        info.putString("orderNumber", "SO20240005");
        info.putString("userAddress", "广东省深圳市福田区华强北5号");
        info.putString("userName", "客户5");
        info.putString("userTel", "13600000005");
        info.putString("productId", "11");
        info.putString("productName", "空调");
        return info;
    }

    /** Taps a choice row, picks the item at position in the list it opens, and brings it back. */
    private static void choose(AddWasteActivity add, int row, int position) throws Exception {
        tap(add, row);
        // The picker is started for a result, so its intent is taken from the shadow rather than
        // launched by the framework.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        SelectInfoActivity select = Robolectric.buildActivity(SelectInfoActivity.class, asked.intent).setup().get();
        ListView list = select.findViewById(R.id.listView);
        // The picker's list fills asynchronously. Waiting until it has more than position rows
        // avoids tapping an item that does not exist yet.
        waitFor(() -> list.getAdapter().getCount() > position);
        tapItem(list, position);
        // Handing the picker's result intent back to the form is what fills the chosen brand,
        // standard or model.
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void oldApplianceIsRecordedAndShownOnTheOrder() throws Exception {
        OrderInfoActivity order = ServicePhotosTest.openOrder("105");
        ServicePhotosTest.menu(order, 1); // 旧品信息
        WasteInfoActivity waste = next(order);
        // An order with no waste yet shows ll_empty, which is the starting state for adding one.
        waitFor(() -> waste.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        tap(waste, R.id.tv_add_waste);
        ShadowActivity.IntentForResult asked = shadowOf(waste).getNextStartedActivityForResult();
        AddWasteActivity add = Robolectric.buildActivity(AddWasteActivity.class, asked.intent).setup().get();
        assertEquals("空调", text(add, R.id.wastePV_productName));
        // Brand, standard and model are picked in this order because each picker refuses to open
        // until the one before it is chosen.
        choose(add, R.id.wasteLV_selectBrand, 0);
        choose(add, R.id.wasteLV_selectStandard, 0);
        choose(add, R.id.wasteLV_selectModel, 0);
        assertEquals("格力", text(add, R.id.wasteTV_selectBrand));
        assertEquals("KFR-35GW", text(add, R.id.wasteTV_selectModel));
        ((EditText) add.findViewById(R.id.wasteEV_selectModel)).setText("KFR-35GW/BP");
        ((EditText) add.findViewById(R.id.wasteEV_price)).setText("150");
        ((EditText) add.findViewById(R.id.wasteEV_workCount)).setText("1");
        // The model typed over the picked KFR-35GW is what gets stored, since the waste screen
        // later shows KFR-35GW/BP.
        tap(add, R.id.wasteBV_submit);
        // Submission is asynchronous, and the form finishing marks that the backend has answered.
        passUntil(add::isFinishing);

        JsonObject kept = backend.store.first("wastes", "orderid", "M105");
        assertEquals("格力", Store.str(kept, "brandname"));
        assertEquals("1.5匹", Store.str(kept, "standardname"));
        assertEquals("150", Store.str(kept, "recoveramount"));
        assertEquals("1001", Store.str(kept, "workerid"));

        // The waste screen reloads only when it receives the form's result, passed back here with
        // the form's own result code.
        shadowOf(waste).receiveResult(asked.intent, shadowOf(add).getResultCode(), null);
        waitFor(() -> waste.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertEquals("格力", text(waste, R.id.tv_brand_name));
        assertEquals("KFR-35GW/BP", text(waste, R.id.tv_machine_code));
        assertEquals("待回收", text(waste, R.id.tv_status));
        // With no remark entered, the remark row stays gone.
        assertEquals(View.GONE, waste.findViewById(R.id.ll_remark).getVisibility());
    }

    @Test
    public void choicesComeInOrderAndMissingFieldsAreNamed() throws Exception {
        Activity main = loginAs("zhangsan", "123456");
        AddWasteActivity add = openLike(main, AddWasteActivity.class, "info", info());
        tap(add, R.id.wasteBV_submit);
        // Submitting an empty form names the first missing field, the brand.
        assertEquals("请选择品牌", hud());

        // a standard needs a brand first, a model a standard
        tap(add, R.id.wasteLV_selectStandard);
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // Building the picker with no brand chosen shows a HUD instead of a usable list.
        Robolectric.buildActivity(SelectInfoActivity.class, asked.intent).setup();
        assertEquals("请先选择品牌", hud());
        choose(add, R.id.wasteLV_selectBrand, 0);
        tap(add, R.id.wasteLV_selectModel);
        asked = shadowOf(add).getNextStartedActivityForResult();
        Robolectric.buildActivity(SelectInfoActivity.class, asked.intent).setup();
        assertEquals("请先选择规格", hud());

        ((EditText) add.findViewById(R.id.wasteEV_selectModel)).setText("KFR-35GW");
        tap(add, R.id.wasteBV_submit);
        assertEquals("请输入回收金额", hud());
        assertEquals(0, backend.store.table("wastes").size());
    }
}
