/*
 * Drives the engineer's cost screens for order 108 under Robolectric and checks what each step
 * leaves in the backend store. Each test opens a screen in one of two ways: through
 * OrderInfoActivity's popups, or directly with openLike and the extras a caller sends. It then
 * taps rows and number pops using the helpers imported from ServicePhotosTest, and reads the
 * stored order back. The private helpers are the read side: order looks up the order record,
 * details turns its orderDetailsList into the OrderDetailList objects passed on as materialData,
 * and lines flattens the stored lines of one detailtype into short strings. The screens write the
 * store as they load and submit, so every step waits on the store or a view before the next tap.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.model.OrderDetailList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.inPopup;
import static com.talnonia.service.ui.order.ServicePhotosTest.openLike;
import static com.talnonia.service.ui.order.ServicePhotosTest.popupWith;
import static com.talnonia.service.ui.order.ServicePhotosTest.passUntil;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the engineer's material, special-service and other costs of an order, and confirming them. */
public class OrderCostsTest extends AppTestBase {

    /**
     * Every call looks the order up again, so callers see whatever the screens have written since
     * the last read.
     */
    private JsonObject order(String id) {
        return backend.store.first("orders", "id", id);
    }

    /** The order's fee lines, as OrderInfoActivity hands them on. */
    private ArrayList<OrderDetailList> details(String id) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it
        // Gson could not tell it should build OrderDetailList objects.
        return new Gson().fromJson(order(id).get("orderDetailsList"), new TypeToken<ArrayList<OrderDetailList>>() {
        }.getType());
    }

    /** The order's stored lines of one detail type, as "name×number@price". */
    private List<String> lines(String id, String type) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : order(id).getAsJsonArray("orderDetailsList")) {
            JsonObject line = e.getAsJsonObject();
            if (type.equals(Store.str(line, "detailtype"))) {
                out.add(Store.str(line, "materialname") + "×" + Store.str(line, "number") + "@" + Store.str(line, "sellingprice"));
            }
        }
        return out;
    }

    /** Enters a count in the number pop that is showing and submits it. */
    private static void enterCount(String count) {
        // The count goes in as text and is submitted with the pop's own button, so the screen's
        // own checks (stock limit, zero) run just as for a typed entry.
        View pop = popupWith(R.id.input_material_et);
        ((EditText) pop.findViewById(R.id.input_material_et)).setText(count);
        pop.findViewById(R.id.btn_pop_submit).performClick();
    }

    /** A shown amount as a number (NaN while it is no number). */
    private static double amount(String shown) {
        // Parsing lets the assertions compare with a tolerance whatever decimals the screen shows.
        // NaN equals nothing, so a waitFor that compares with == keeps waiting while the field is
        // blank.
        try {
            return Double.parseDouble(shown);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The cast shows these lists carry header views; unwrapping the adapter keeps positions and
     * counts to the real rows, so row 0 is the first material.
     */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Skips the detail screen and opens the material screen with order M108, service 62, and the
     * order's current fee lines as materialData. Lines already on the order therefore show in its
     * list.
     */
    private MaterialCostActivity openMaterialCost(Activity from) {
        return openLike(from, MaterialCostActivity.class, "orderId", "M108", "serviceId", "62", "serverName", "维修",
                "payType", "0", "materialData", details("108"));
    }

    /** Opens the cost screen's add-material popup once it lists its two materials. */
    private static View addMaterialPopup(MaterialCostActivity cost) throws Exception {
        // The tests index rows 0 and 1, so they wait until the popup's list has filled with both
        // materials after its load.
        tap(cost, R.id.activity_material_text_addmaterial);
        View choose = popupWith(R.id.material_lv);
        waitFor(() -> rows(choose.findViewById(R.id.material_lv)).getCount() == 2);
        return choose;
    }

    /**
     * Runs the whole accounting in order (materials, then other costs, then confirming the total)
     * and checks the store after each step.
     */
    @Test
    public void materialAndOtherCostsAreEnteredAndConfirmedFromTheDetail() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("108");
        assertEquals("订单核算", text(info, R.id.tv_order_pay));
        // the accounting pop opens by itself on an order waiting for it: materials first
        inPopup(R.id.tv_fill_address).performClick();
        MaterialCostActivity cost = next(info);
        View choose = addMaterialPopup(cost);
        ListView materials = choose.findViewById(R.id.material_lv);
        // Row 0 of the add-material list is 铜管, as the stock toast in the third test shows.
        tap(rows(materials).getView(0, null, materials).findViewById(R.id.txt_set_num));
        enterCount("2");
        // This button closes the pop and carries the counted materials into the cost screen's
        // list.
        choose.findViewById(R.id.btn_back_right_tv).performClick();
        ((EditText) cost.findViewById(R.id.activity_material_edit_material)).setText("密封胶");
        ((EditText) cost.findViewById(R.id.activity_material_edit_price)).setText("8");
        // 进水管 1×25 (already on the order) + 铜管 2×20 + 密封胶 8
        assertEquals(73, amount(text(cost, R.id.frag_order_textview_subtotal)), 0.001);
        // Submitting makes the screen close itself; passUntil waits for that before the test goes
        // back to the detail.
        tap(cost, R.id.orderdetail_textbutton2);
        passUntil(cost::isFinishing);

        // The wait needs both the next pop and the three stored material lines, so the next tap
        // does not act on stale state.
        info.reloadOrder();
        waitFor(() -> popupWith(R.id.tv_other_count_price) != null
                && lines("108", "2").size() == 3);
        inPopup(R.id.tv_other_count_price).performClick();
        OtherCostActivity other = next(info);
        ((EditText) other.findViewById(R.id.other_edit)).setText("搬运费");
        ((EditText) other.findViewById(R.id.other_price_edit)).setText("20");
        tap(other, R.id.other_submit_text);
        passUntil(other::isFinishing);

        info.reloadOrder();
        // 173 is the 73 of materials plus the 20 搬运费 plus 80, the price the 洗衣机 service line
        // carries once confirming has stored it.
        waitFor(() -> popupWith(R.id.tv_count_confirm) != null
                && amount(text(info, R.id.tv_order_total_fee)) == 173);
        View account = popupWith(R.id.tv_count_confirm);
        // The confirmation pop must show exactly the detail's total text.
        assertEquals(text(info, R.id.tv_order_total_fee), ((android.widget.TextView) account.findViewById(R.id.tv_count_sum)).getText().toString());
        account.findViewById(R.id.tv_count_confirm).performClick();
        // Confirming writes the service line of detailtype 3, so its appearance marks the store as
        // updated before the line lists are compared.
        waitFor(() -> lines("108", "3").size() == 1);
        // Prices differ in form by how they were written: material lines the screen sent carry one
        // decimal, while free entries keep the text that was typed.
        assertEquals(Arrays.asList("进水管×1@25.0", "铜管×2@20.0", "密封胶×1@8"), lines("108", "2"));
        assertEquals(Arrays.asList("搬运费×1@20"), lines("108", "0"));
        assertEquals(Arrays.asList("洗衣机×1@80.00"), lines("108", "3"));
        // a second later the detail reloads: accounted, it offers the settlement
        passUntil(() -> info.findViewById(R.id.rl_file_details_pay).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCountSetBackToZeroAfterASearchIsNotTaken() throws Exception {
        MaterialCostActivity cost = openMaterialCost(loginAs("zhangsan", "123456"));
        View choose = addMaterialPopup(cost);
        ListView materials = choose.findViewById(R.id.material_lv);
        // The row object from before the search is kept so the wait below can tell, by identity,
        // that the list was rebuilt with new objects.
        Object first = rows(materials).getItem(0);
        tap(rows(materials).getView(0, null, materials).findViewById(R.id.txt_set_num));
        enterCount("2");
        tap(choose.findViewById(R.id.widget_local_search_iv)); // an empty search reloads the list
        waitFor(() -> rows(materials).getCount() == 2 && rows(materials).getItem(0) != first);
        // The same first material is set back to 0 in the reloaded list. The count of 2 set before
        // the search must not survive into the cost list.
        tap(rows(materials).getView(0, null, materials).findViewById(R.id.txt_set_num));
        enterCount("0");
        choose.findViewById(R.id.btn_back_right_tv).performClick();
        ListView list = cost.findViewById(R.id.listview);
        assertEquals(1, rows(list).getCount()); // only 进水管, already on the order
    }

    @Test
    public void countsAboveStockAreCutAndAFreeItemNeedsNameAndPrice() throws Exception {
        MaterialCostActivity cost = openMaterialCost(loginAs("zhangsan", "123456"));
        View choose = addMaterialPopup(cost);
        ListView materials = choose.findViewById(R.id.material_lv);
        tap(rows(materials).getView(0, null, materials).findViewById(R.id.txt_set_num));
        // 12 is above 铜管's stock of 10. The toast states the limit, and the list check below shows
        // the count was cut to 10.
        enterCount("12");
        assertEquals("铜管 库存仅为10米", ShadowToast.getTextOfLatestToast());
        // a material not in the engineer's stock can't be taken at all
        tap(rows(materials).getView(1, null, materials).findViewById(R.id.txt_set_num));
        enterCount("1");
        assertEquals("支架 库存仅为0副", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.btn_back_right_tv).performClick();
        ListView list = cost.findViewById(R.id.listview);
        // Row 0 of the cost list is the 进水管 already on the order, so row 1 is the 铜管 that was just
        // cut to 10.
        assertEquals("10", ((com.talnonia.service.model.Stuff) rows(list).getItem(1)).getCount());

        ((EditText) cost.findViewById(R.id.activity_material_edit_material)).setText("密封胶");
        // Only a name is typed for the free item and no price, so the submit is refused and the
        // store still holds only the original line.
        tap(cost, R.id.orderdetail_textbutton2);
        assertEquals("请完善其它材料备件相关信息", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("进水管×1@25.00"), lines("108", "2"));
    }

    @Test
    public void otherCostsWithASubsidyAreAccountedAndTheSubsidyMayNotExceedThem() throws Exception {
        Activity main = loginAs("zhangsan", "123456");
        OtherCostActivity other = openLike(main, OtherCostActivity.class, "orderId", "M108", "serviceId", "62",
                "serverName", "维修", "orderSource", "F", "payType", "0");
        tap(other, R.id.other_choose_text);
        View choose = popupWith(R.id.service_lv);
        ListView services = choose.findViewById(R.id.service_lv);
        waitFor(() -> rows(services).getCount() == 2);
        // Row 1 of the service pop is taken once; per the total comment below, it is 拆旧机费 at 30.
        tap(rows(services).getView(1, null, services).findViewById(R.id.txt_set_num));
        enterCount("1");
        choose.findViewById(R.id.btn_back_service_tv).performClick();
        assertEquals("追加其它费用", text(other, R.id.other_choose_text));

        ((EditText) other.findViewById(R.id.other_edit)).setText("搬运费");
        ((EditText) other.findViewById(R.id.other_price_edit)).setText("20");
        ((EditText) other.findViewById(R.id.other_supplement_edit)).setText("60");
        // The subsidy of 60 is above the 50 of other costs (30 + 20), so the submit is refused.
        tap(other, R.id.other_submit_text);
        assertEquals("补贴金额不得大于其它金额", ShadowToast.getTextOfLatestToast());

        ((EditText) other.findViewById(R.id.other_supplement_edit)).setText("15");
        // 拆旧机费 30 + 搬运费 20 - 补贴 15
        assertEquals(35, amount(text(other, R.id.other_total_text)), 0.001);
        tap(other, R.id.other_submit_text);
        passUntil(other::isFinishing);
        // Other costs are stored under detailtype 0 and the subsidy as its own line under type 4;
        // the material line keeps its original text.
        assertEquals(Arrays.asList("拆旧机费×1@30.0", "搬运费×1@20"), lines("108", "0"));
        assertEquals(Arrays.asList("补贴金额×1@15"), lines("108", "4"));
        assertEquals(Arrays.asList("进水管×1@25.00"), lines("108", "2"));
    }

    @Test
    public void aSubsidyEnteredBeforeThePriceMayNotExceedIt() throws Exception {
        OtherCostActivity other = openLike(loginAs("zhangsan", "123456"), OtherCostActivity.class, "orderId", "M108",
                "serviceId", "62", "serverName", "维修", "orderSource", "F", "payType", "0");
        ((EditText) other.findViewById(R.id.other_supplement_edit)).setText("60");
        ((EditText) other.findViewById(R.id.other_edit)).setText("搬运费");
        ((EditText) other.findViewById(R.id.other_price_edit)).setText("20");
        // The total follows the fields in whatever order they are typed (20 − 60 = −40), and the
        // submit check still rejects the subsidy.
        assertEquals(-40, amount(text(other, R.id.other_total_text)), 0.001);
        tap(other, R.id.other_submit_text);
        assertEquals("补贴金额不得大于其它金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWarrantyOrderTakesOneOfAMaterialEvenAboveStock() throws Exception {
        // Gives customer 1001 five 支架 in stock, which appear in the 空调 group of the accounts
        // screen.
        JsonObject stock = backend.store.add("stock", new JsonObject());
        stock.addProperty("customer_id", "1001");
        stock.addProperty("material_id", 702);
        stock.addProperty("material_name", "支架");
        stock.addProperty("amount", "5");
        stock.addProperty("measure_unit", "副");
        MaterialAccountsActivity accounts = openLike(loginAs("zhangsan", "123456"), MaterialAccountsActivity.class,
                "orderId", "M108", "serviceId", "62", "serverName", "保内小修", "materialData", details("108"));
        ExpandableListView groups = accounts.findViewById(R.id.expandableListView_material_account);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // row 2 of the 空调 group: 支架, 5 副 in stock
        tap(adapter.getChildView(0, 2, false, null, groups).findViewById(R.id.stuff_count_view));
        // On a 保内小修 order the 8 entered is not kept as typed; the assertion expects a count of 1.
        enterCount("8");
        assertEquals("1", ((com.talnonia.service.model.Stuff) adapter.getChild(0, 1)).getCount());
    }

    @Test
    public void aMaterialSetBackToZeroAfterASearchIsNotSubmitted() throws Exception {
        // Moves the 支架 stock record from customer 2001 to 1001, the customer the warranty test
        // also gives its stock, so it shows in this engineer's list.
        backend.store.first("stock", "customer_id", "2001").addProperty("customer_id", "1001"); // 支架, 5 副
        MaterialAccountsActivity accounts = openLike(loginAs("zhangsan", "123456"), MaterialAccountsActivity.class,
                "orderId", "M108", "serviceId", "62", "serverName", "维修", "materialData", details("108"));
        ExpandableListView groups = accounts.findViewById(R.id.expandableListView_material_account);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Held by identity so the wait after the search can tell the group was rebuilt.
        Object copper = adapter.getChild(0, 0);
        // one 铜管 and one 支架 (rows 1 and 2 of the 空调 group), then an empty search reloads the list
        tap(adapter.getChildView(0, 1, false, null, groups).findViewById(R.id.stuff_plus_view));
        tap(adapter.getChildView(0, 2, false, null, groups).findViewById(R.id.stuff_plus_view));
        tap(accounts, R.id.btn_search);
        waitFor(() -> adapter.getChild(0, 0) != copper);
        tap(adapter.getChildView(0, 1, false, null, groups).findViewById(R.id.stuff_count_view));
        // The wait ends once the first child of the rebuilt group shows a count of 0.
        enterCount("0");
        waitFor(() -> "0".equals(((com.talnonia.service.model.Stuff) adapter.getChild(0, 0)).getCount()));
        // Submitting starts the next screen for a result with the bill in the mData extra. The
        // test reads that extra instead of running the screen, and only 支架 may remain in it.
        tap(accounts, R.id.textView_submit_bill);
        com.talnonia.service.model.StuffBill sent = (com.talnonia.service.model.StuffBill)
                shadowOf(accounts).getNextStartedActivityForResult().intent.getSerializableExtra("mData");
        List<com.talnonia.service.model.Stuff> materials = sent.getMaterial_data().get(0).getMaterialList();
        assertEquals(1, materials.size());
        assertEquals("支架", materials.get(0).getMaterial_name());
    }

    @Test
    public void rejectedAccountsAreDoneAgainAllTogether() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("108");
        // The accounting is confirmed first, so that a rejection has something to undo.
        inPopup(R.id.tv_count_confirm).performClick();
        waitFor(() -> lines("108", "3").size() == 1);
        // the shop rejects the accounting
        order("108").addProperty("affirm", "3");
        info.reloadOrder();
        // Once the reloaded detail sees affirm 3, its pay button reads 重新核算, and the pop's confirm
        // button becomes 再次提交核算.
        waitFor(() -> text(info, R.id.tv_order_pay).equals("重新核算"));
        tap(info, R.id.tv_order_pay);
        View again = popupWith(R.id.tv_count_confirm);
        assertEquals("再次提交核算", ((android.widget.TextView) again.findViewById(R.id.tv_count_confirm)).getText().toString());
        // From this pop, tv_fill_address leads to MaterialAccountsActivity, not the
        // MaterialCostActivity of the first test.
        again.findViewById(R.id.tv_fill_address).performClick();
        MaterialAccountsActivity accounts = next(info);
        ExpandableListView groups = accounts.findViewById(R.id.expandableListView_material_account);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Group 2 of the accounts list is the special-service group, whose row 1 is tapped below.
        assertEquals("特种服务费", ((com.talnonia.service.model.StuffList) adapter.getGroup(2)).getProduct_name());
        // one more metre of 铜管 (row 1 of the 空调 group), one 高空作业费 (row 1 of the last group)
        tap(adapter.getChildView(0, 1, false, null, groups).findViewById(R.id.stuff_plus_view));
        tap(adapter.getChildView(2, 1, false, null, groups).findViewById(R.id.stuff_plus_view));
        ((EditText) accounts.findViewById(R.id.edit_other_fee_name)).setText("搬运费");
        ((EditText) accounts.findViewById(R.id.edit_other_fee_price)).setText("20");
        tap(accounts, R.id.textView_submit_bill);

        // Robolectric records the started activity without running it. The test builds
        // MaterialSureActivity from the recorded intent, submits it, and then hands its result
        // back through receiveResult, after which the accounts screen must finish.
        ShadowActivity.IntentForResult asked = shadowOf(accounts).getNextStartedActivityForResult();
        MaterialSureActivity sure = Robolectric.buildActivity(MaterialSureActivity.class, asked.intent).setup().get();
        assertEquals("搬运费", ((EditText) sure.findViewById(R.id.et_other_fee_name)).getText().toString());
        tap(sure, R.id.material_submit_tv);
        passUntil(sure::isFinishing);
        shadowOf(accounts).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(sure).getResultIntent());
        assertTrue(accounts.isFinishing());

        // the 进水管 already on the order is kept
        assertEquals(Arrays.asList("铜管×1.0@20.0", "进水管×1@15.0"), lines("108", "2"));
        // The special service and the free fee are both stored under detailtype 0.
        assertEquals(Arrays.asList("高空作业费×1@50.0", "搬运费×1@20"), lines("108", "0"));
        assertEquals(Arrays.asList("洗衣机×1@80.00"), lines("108", "3"));
        // Resubmitting sets affirm back to 1.
        assertEquals("1", Store.str(order("108"), "affirm"));
    }

    @Test
    public void accountsTheShopMadeAreAffirmedByTheEngineer() throws Exception {
        // an order the shop accounts itself (method "0"): its service line is in, waiting for the engineer
        JsonObject shopAccounted = order("108");
        shopAccounted.addProperty("accountingmethods", "0");
        shopAccounted.addProperty("affirm", "1");
        // A service line of detailtype 3, the kind confirmation writes in the other tests, shaped
        // as the store holds order lines.
        JsonObject service = new JsonObject();
        service.addProperty("id", "D9");
        service.addProperty("detailtype", "3");
        service.addProperty("materialname", "洗衣机");
        service.addProperty("number", "1");
        service.addProperty("sellingprice", "80.00");
        service.addProperty("sum", "80.00");
        shopAccounted.getAsJsonArray("orderDetailsList").add(service);

        // For this order the detail starts AffirmMaterialActivity by itself, so next(info) picks
        // it up without a tap.
        OrderInfoActivity info = ServicePhotosTest.openOrder("108");
        AffirmMaterialActivity affirm = next(info);
        assertEquals("洗衣机维修", text(affirm, R.id.materialPV_productInfo));
        // The affirm screen shows the detail's total with 元 appended.
        assertEquals(text(info, R.id.tv_order_total_fee) + "元", text(affirm, R.id.materialTV_sum));
        assertEquals(1, ((ListView) affirm.findViewById(R.id.materialLV_materialList)).getAdapter().getCount());
        tap(affirm, R.id.materialBV_confirm);
        passUntil(affirm::isFinishing);
        // The engineer's confirmation moves affirm from 1 to 2.
        assertEquals("2", Store.str(order("108"), "affirm"));
    }

    @Test
    public void referencePricesAndFeeDetailsAreShown() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("108");
        tap(info, R.id.tv_order_material_service);
        MaterialServiceActivity prices = next(info);
        ListView list = prices.findViewById(R.id.material_service_listview);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("铜管", ((com.talnonia.service.model.Stuff) rows(list).getItem(0)).getMaterial_name());
        ((android.widget.RadioButton) prices.findViewById(R.id.frag_material_type_service)).setChecked(true);
        assertEquals("高空作业费", ((com.talnonia.service.model.Additional) rows(list).getItem(0)).getName());

        // the detail's 材料备件费 row opens the order's material lines
        ListView userFees = info.findViewById(R.id.lv_order_user_fees);
        // The fee rows are found by name rather than by position, since this test does not fix
        // their order.
        int row = 0;
        while (!"材料备件费".equals(((com.talnonia.service.model.CostInfo) userFees.getAdapter().getItem(row)).getName())) {
            row++;
        }
        tap(userFees.getAdapter().getView(row, null, userFees).findViewById(R.id.item_costtotal_action));
        MaterialFeeActivity fees = next(info);
        assertEquals("材料备件", text(fees, R.id.tv_title));
        ListView feeList = fees.findViewById(R.id.activity_material_protype_listView);
        // 进水管 is the only material line on order 108.
        assertEquals(1, rows(feeList).getCount());
        assertEquals("进水管", ((OrderDetailList) rows(feeList).getItem(0)).getMaterialname());
    }
}
