/*
 * Robolectric tests that walk the materials screens reached from an order's floating menu: buying
 * through the cart, buying at once from the reserve, purchase records, confirming and cancelling
 * applications, sending back stock, storage, and return and send-back records. Each test logs in
 * through openReserve, then taps views and builds each next screen from the intent the app
 * started, checking on-screen text against rows in backend.store. Two static fields carry state
 * between helpers: tap stores the popup showing right after a click in tapped, and open stores the
 * starting intent in opened so a result can be fed back later. Answers from the server arrive
 * asynchronously, so checks on them sit inside waitFor.
 */
package com.talnonia.service.ui.personal.reserve;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Materials (job 32): reserve and buy, records, my reserve and storage, returns and send-backs. */
public class ReserveTest extends AppTestBase {

    /**
     * Logs in, opens order 106 (held by that account) as the order lists do, and taps "材料库存" on
     * its floating menu.
     */
    private ReserveActivity openReserve(String account) throws Exception {
        // loginAs returns the main screen. The member record it saves is what getSubscriberId
        // reads on the next line, so login must come first.
        Activity main = loginAs(account, "123456");
        // Setting the order's engineerid to the logged-in member makes order 106 belong to
        // whichever account the test chose.
        backend.store.first("orders", "id", "106").addProperty("engineerid", getSubscriberId());
        Intent open = new Intent(main, OrderInfoActivity.class).putExtra("orderId", "106").putExtra("isSkip", true);
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();
        // The order number is filled only once the order's details have loaded, and the back-click
        // menu is tapped only after that.
        waitFor(() -> text(order, R.id.tv_order_info_number).length() > 0);
        tap(order, R.id.tv_order_info_back_click);
        // The tap above left the floating menu in tapped. Index 2 is the third ring button, 144
        // degrees clockwise from the top.
        tapRing(tapped.getContentView().findViewById(R.id.menu), 2);
        // The main screen may start screens of its own meanwhile; open passes over them.
        return open(ReserveActivity.class);
    }

    /**
     * Reads the member JSON stored under TAG_MEMBER at login and parses it with Gson. With nothing
     * stored, the parse yields null and getId throws.
     */
    private static String getSubscriberId() {
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class).getId();
    }

    /** Taps ring button i of the circle menu (0 is straight up, the rest clockwise). */
    private static void tapRing(View menu, int i) {
        // The menu is measured and laid out at a fixed 600 by 600 so the touch point computed
        // below lands on a known spot. Without layout the view has zero size and hits nothing.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 600);
        // The ring radius is 300 - 96 = 204 pixels from the centre.
        float half = 300f, ring = half - 600 * 0.16f; // as MenuView places its ring
        // Buttons are 72 degrees apart, so the ring has five. Screen y grows downward, so -90
        // degrees points straight up. For i = 2 the angle is 54 degrees: x ≈ 300 + 204·0.588 ≈ 420
        // and y ≈ 300 + 204·0.809 ≈ 465.
        double a = Math.toRadians(-90 + i * 72.0);
        float x = half + (float) (ring * Math.cos(a)), y = half + (float) (ring * Math.sin(a));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. The final 0 is the meta state.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the menu's touch handling posted to the main looper, such as
        // starting the next screen.
        ShadowLooper.idleMainLooper();
    }

    /** The intent that started the screen open() built last. */
    private static Intent opened;

    /**
     * Builds the next screen of this class the app starts, passing over others started meanwhile
     * (the main screen's own hops).
     */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // The intent is kept so a later receiveResult can pass the same intent back to the screen
        // that started this one.
        opened = started(screen);
        // setup takes the screen through create, start and resume, so it has already sent its
        // first requests when it is returned.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /**
     * A tap a moment after the last one: the screens drop a tap that comes within a second (wall
     * clock) of the last, which a test would otherwise always do.
     */
    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        // The debounce record is cleared before every click so the one-second window never
        // swallows a tap.
        forgetLastTap();
        view.performClick();
        // The popup is read before idling. Idling delivers pending answers, and another screen's
        // popup could otherwise become the latest.
        tapped = popup(); // before other screens' answers arrive and show their own
        ShadowLooper.idleMainLooper();
    }

    /** The row view the list shows for adapter item i. */
    private static View row(ListView list, int i) {
        // Adapter positions count header rows first, so item i sits at i + header. The null
        // convertView makes each call build a fresh row view bound to that item.
        ListAdapter adapter = list.getAdapter();
        int header = list.getHeaderViewsCount();
        return adapter.getView(i + header, null, list);
    }

    private static int rows(ListView list) {
        // Only item rows are counted; pull-to-refresh headers and footers are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The popup showing right after the last tap. */
    private static PopupWindow tapped;

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a day in the date dialog showing last. */
    private static void pickDate(int year, int month, int day) {
        // This is a plain cast, so a different dialog shown after the date picker would throw
        // here.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, so a calendar month of 5 is passed as 4.
        picker.updateDate(year, month - 1, day);
        // The positive button fires the date-set listener, and idling lets the screen react, for
        // example by reloading the list.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Sends a call to the stand-in as the app does (JSON body), for records a test starts from. */
    private static void post(String url, String json) throws Exception {
        // This writes a record through the same API the app calls, so the test can start from an
        // application that already exists.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Only the status code is checked; the body is never read.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The text of the status box showing last. */
    private static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The box's layout is assumed: the content frame's first child is a group whose second
        // child holds the message. A different layout would throw or read the wrong view.
        ViewGroup box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }

    /** The organisation's purchase screen, listing its first skill's materials (空调: 铜管 and 支架). */
    private PurchaseMaterialActivity openPurchase() throws Exception {
        // The "anda" account is used because only that account's menu shows the purchase entry, as
        // engineerPutsPurchasedMaterialIntoStorage checks.
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.purchase_material_layout);
        PurchaseMaterialActivity buy = open(PurchaseMaterialActivity.class);
        // Both materials of the first skill must be listed before rows are tapped.
        waitFor(() -> rows(buy.findViewById(R.id.lv_list)) == 2);
        return buy;
    }

    @Test
    public void organizationBuysMaterialsThroughTheCart() throws Exception {
        PurchaseMaterialActivity buy = openPurchase();
        ListView list = buy.findViewById(R.id.lv_list);
        // row builds a new view on each call. Both clicks therefore go to fresh views, and the
        // adapter's item keeps the amount, which ends up at 2.
        row(list, 0).findViewById(R.id.btn_purchase_add).performClick();
        row(list, 0).findViewById(R.id.btn_purchase_add).performClick();
        // The counter shows distinct materials chosen, not units: two adds of one material give 1.
        assertEquals("1", text(buy, R.id.tv_selected_counts));
        tap(buy, R.id.tv_purchase);
        tap(buy, R.id.tv_cart_goods);

        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        tap(cart, R.id.select_all);
        assertEquals("1", text(cart, R.id.total));
        tap(cart, R.id.submit);
        PurchaseOrderDetailActivity detail = open(PurchaseOrderDetailActivity.class);
        // The detail total is the receive price times the amount, so 2 x 25.00 shows as 50.
        assertEquals("50", text(detail, R.id.material_total_price_view)); // 2 x 25.00 receive price
        tap(detail, R.id.submit_button);
        // Submitting closes both the detail and the cart.
        waitFor(() -> detail.isFinishing() && cart.isFinishing());
        JsonObject apply = backend.store.first("receives", "current_userid", "2001");
        // A new application is stored with record_status 0. The confirm test later sees 1 and the
        // cancel test 2.
        assertEquals("0", str(apply, "record_status"));
        JsonObject line = backend.store.first("receiveDetails", "receive_id", str(apply, "id"));
        assertEquals("铜管", str(line, "material_name"));
        assertEquals("2", str(line, "receive_amount"));
        PurchaseRecordActivity records = open(PurchaseRecordActivity.class);
        ListView recordList = records.findViewById(R.id.list_view);
        waitFor(() -> rows(recordList) == 1);
        // The records list shows the stored record_code, which ties the screen to the row just
        // written.
        assertEquals(str(apply, "record_code"), ((TextView) row(recordList, 0).findViewById(R.id.txt_id)).getText().toString());
    }

    @Test
    public void deletingOneCartItemKeepsTheOthersAmounts() throws Exception {
        PurchaseMaterialActivity buy = openPurchase();
        ListView list = buy.findViewById(R.id.lv_list);
        row(list, 0).findViewById(R.id.btn_purchase_add).performClick();
        row(list, 0).findViewById(R.id.btn_purchase_add).performClick();
        row(list, 1).findViewById(R.id.btn_purchase_add).performClick();
        tap(buy, R.id.tv_purchase);
        tap(buy, R.id.tv_cart_goods);

        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        ListView items = cart.findViewById(R.id.list);
        ((android.widget.CheckBox) row(items, 0).findViewById(R.id.item_checkbox)).setChecked(true); // 铜管 x2
        tap(cart, R.id.delete);
        // The delete tap left a confirm popup in tapped. Its sure button carries out the deletion.
        tap(tapped.getContentView().findViewById(R.id.pop_cancel_order_sure_tv));
        tap(cart, R.id.select_all);
        tap(cart, R.id.submit);
        PurchaseOrderDetailActivity detail = open(PurchaseOrderDetailActivity.class);
        // Only 支架 remains, still at 1 unit. A deleted row must not shift the others' amounts,
        // which would have given 支架 an amount of 2 and a total of 80.
        assertEquals("40", text(detail, R.id.material_total_price_view)); // 支架 1 x 40.00
    }

    @Test
    public void organizationBuysOneMaterialAtOnceFromItsReserve() throws Exception {
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.my_reserve_layout);
        MyReserveActivity mine = open(MyReserveActivity.class);
        ListView list = mine.findViewById(R.id.material_list);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0).findViewById(R.id.txt_edit));
        // tapped is copied to a local so later taps, which overwrite it, keep acting on this
        // popup.
        PopupWindow pop = tapped;
        assertEquals("40.00", ((TextView) pop.getContentView().findViewById(R.id.pop_shop_price)).getText().toString());
        tap(pop.getContentView().findViewById(R.id.pop_shop_promptly_btn));
        // The amount starts at 0, so buying at once is refused with a toast until it is raised.
        assertEquals("请设置数量!", ShadowToast.getTextOfLatestToast()); // still 0
        tap(pop.getContentView().findViewById(R.id.pop_shop_add_btn));
        tap(pop.getContentView().findViewById(R.id.pop_shop_promptly_btn));

        PurchaseOrderDetailActivity detail = open(PurchaseOrderDetailActivity.class);
        assertEquals("40", text(detail, R.id.material_total_price_view));
        // Only the address screen's title is checked; the test then goes back to the detail screen
        // and submits.
        tap(detail, R.id.receiving_address_btn);
        ReceivingAddressActivity address = open(ReceivingAddressActivity.class);
        assertEquals("收货地址", text(address, R.id.tv_title));
        tap(detail, R.id.submit_button);
        // After a buy-at-once order is submitted, the reserve list screen it started from closes.
        waitFor(() -> mine.isFinishing());
        JsonObject apply = backend.store.first("receives", "current_userid", "2001");
        assertEquals("支架", str(backend.store.first("receiveDetails", "receive_id", str(apply, "id")), "material_name"));
    }

    @Test
    public void purchaseNeedsAChoiceAndFollowsTheChosenCategory() throws Exception {
        PurchaseMaterialActivity buy = openPurchase();
        ListView list = buy.findViewById(R.id.lv_list);
        tap(buy, R.id.tv_purchase);
        // With no material chosen the purchase shows a status box and opens no cart.
        assertEquals("请选择材料", hud());

        tap(buy, R.id.tv_more_category);
        MoreCategoryActivity more = open(MoreCategoryActivity.class);
        GridView all = more.findViewById(R.id.gridView);
        // Item clicks on the grid are fired with a null view, which works if the listener reads
        // only the position. Position 1 is the second category.
        all.performItemClick(null, 1, 1); // 洗衣机
        assertTrue(more.isFinishing());
        // Robolectric does not hand results back on its own. The intent open stored as opened is
        // the one that started the category screen, so the result matches the request the purchase
        // screen made.
        shadowOf(buy).receiveResult(opened, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // The list reloads with the chosen category's materials, whose first row is 进水管.
        waitFor(() -> rows(list) == 2 && "进水管".equals(((TextView) row(list, 0).findViewById(R.id.txt_purchase_name)).getText().toString()));
    }

    @Test
    public void organizationConfirmsReceiptOfItsApplication() throws Exception {
        // An application for material 701, amount 2, is seeded before login so the records list
        // starts with it.
        post(ApiConfig.APPLY_MATERIAL_URL, "{\"customer_id\":\"2001\",\"detailList\":[{\"material_id\":\"701\",\"receive_amount\":\"2\"}]}");
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.purchase_record_layout);
        PurchaseRecordActivity records = open(PurchaseRecordActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        // The sum shows two decimals of the 2 x 25.00 application.
        assertEquals("总计: ¥ 50.00元", text(records, R.id.price_sum_view));
        // Position 1 skips the one header row the list is assumed to have.
        list.performItemClick(null, 1, 1);

        MaterialOrderInfoActivity info = open(MaterialOrderInfoActivity.class);
        waitFor(() -> "2".equals(text(info, R.id.count)));
        assertEquals("50", text(info, R.id.money));
        assertEquals("确认领料", text(info, R.id.btn_confirm));
        tap(info, R.id.btn_confirm);
        waitFor(() -> "已确认领取".equals(hud()));
        // Confirming receipt sets record_status to 1 and adds the amount, 2, to the organisation's
        // stock of 701.
        assertEquals("1", str(backend.store.first("receives", "current_userid", "2001"), "record_status"));
        assertEquals("2", str(backend.store.first("stock", "customer_id", "2001", "material_id", "701"), "amount"));
        // The info screen closes only after a delayed step, so the clock is moved on by a second
        // before checking.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(info.isFinishing());
    }

    @Test
    public void anApplicationIsCancelledOnlyOnce() throws Exception {
        post(ApiConfig.APPLY_MATERIAL_URL, "{\"customer_id\":\"2001\",\"detailList\":[{\"material_id\":\"702\",\"receive_amount\":\"1\"}]}");
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.purchase_record_layout);
        PurchaseRecordActivity records = open(PurchaseRecordActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        MaterialOrderInfoActivity info = open(MaterialOrderInfoActivity.class);
        waitFor(() -> "1".equals(text(info, R.id.count)));
        tap(info, R.id.order_btn_submit);
        // Cancelling stores record_status 2.
        waitFor(() -> "2".equals(str(backend.store.first("receives", "current_userid", "2001"), "record_status")));
        // A second cancel is refused by the server, which answers with a status message rather
        // than changing the record.
        tap(info, R.id.order_btn_submit); // a second cancel is refused
        waitFor(() -> "该领料单不能取消".equals(hud()));
    }

    @Test
    public void organizationSendsMaterialBackFromItsReserve() throws Exception {
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.my_reserve_layout);
        MyReserveActivity mine = open(MyReserveActivity.class);
        ListView list = mine.findViewById(R.id.material_list);
        waitFor(() -> rows(list) == 1);
        // The seeded reserve holds 5 of material 702.
        assertEquals("5", ((TextView) row(list, 0).findViewById(R.id.reserve_amount_txt)).getText().toString());
        tap(row(list, 0).findViewById(R.id.txt_delete));
        View pop = tapped.getContentView();
        ((TextView) pop.findViewById(R.id.input_material_et)).setText("2");
        ((TextView) pop.findViewById(R.id.input_reason_et)).setText("用不完");
        // Sending back 2 of 5 is accepted. The list reloads showing 3, a sendBacks row keeps the
        // amount and the reason, and stock drops to 3.
        tap(pop.findViewById(R.id.btn_pop_submit));

        waitFor(() -> "3".equals(((TextView) row(list, 0).findViewById(R.id.reserve_amount_txt)).getText().toString()));
        JsonObject back = backend.store.first("sendBacks", "operate_id", "2001");
        assertEquals("2", str(back, "return_number"));
        assertEquals("用不完", str(back, "remark"));
        assertEquals("3", str(backend.store.first("stock", "customer_id", "2001", "material_id", "702"), "amount"));
    }

    @Test
    public void sendingBackMoreThanTheStockIsRefused() throws Exception {
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.my_reserve_layout);
        MyReserveActivity mine = open(MyReserveActivity.class);
        ListView list = mine.findViewById(R.id.material_list);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0).findViewById(R.id.txt_delete));
        PopupWindow pop = tapped;
        ((TextView) pop.getContentView().findViewById(R.id.input_material_et)).setText("6");
        tap(pop.getContentView().findViewById(R.id.btn_pop_submit));
        assertEquals("数量已超过库存量,请重新输入", ShadowToast.getTextOfLatestToast());
        // The check is made on the screen: the popup stays open and no sendBacks row is written.
        assertTrue(pop.isShowing());
        assertNull(backend.store.first("sendBacks", "operate_id", "2001"));
    }

    @Test
    public void engineerPutsPurchasedMaterialIntoStorage() throws Exception {
        ReserveActivity reserve = openReserve("zhangsan");
        // For the engineer account the purchase entry is hidden.
        assertEquals(View.GONE, reserve.findViewById(R.id.purchase_material_layout).getVisibility());
        tap(reserve, R.id.material_storage_layout);
        MaterialStorageActivity storage = open(MaterialStorageActivity.class);
        ListView list = storage.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2); // 空调: 铜管, 支架
        tap(storage, R.id.btn_submit);
        // Submitting with nothing chosen shows a status box first; the request is sent only after
        // a material is added.
        assertEquals("请选择材料", hud());
        // Row 1 is material 702, and a single add stores 1 of it in stock for the engineer, 1001.
        row(list, 1).findViewById(R.id.btn_purchase_add).performClick();
        assertEquals("1", text(storage, R.id.select_count));
        tap(storage, R.id.btn_submit);
        waitFor(() -> backend.store.first("stock", "customer_id", "1001", "material_id", "702") != null);
        assertEquals("1", str(backend.store.first("stock", "customer_id", "1001", "material_id", "702"), "amount"));

        tap(reserve, R.id.my_reserve_layout);
        MyReserveActivity mine = open(MyReserveActivity.class);
        ListView reserveList = mine.findViewById(R.id.material_list);
        // The reserve list now has two rows, and its send-back action is hidden for this account's
        // rows.
        waitFor(() -> rows(reserveList) == 2);
        assertEquals(View.GONE, row(reserveList, 0).findViewById(R.id.txt_delete).getVisibility());
    }

    @Test
    public void organizationFollowsReturnsAndSendBacks() throws Exception {
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.reverse_logistics_layout);
        ReverseLogisticsActivity returns = open(ReverseLogisticsActivity.class);
        ListView list = returns.findViewById(R.id.return_list_view);
        tap(returns, R.id.return_start_date);
        // Picking a start date reloads the list for the new range, which then holds the seeded
        // return.
        pickDate(2024, 5, 1);
        waitFor(() -> rows(list) == 1);
        assertEquals("总计: ¥ 40.00元", text(returns, R.id.return_sum_text));
        list.performItemClick(null, 1, 1);
        ReturnDetailActivity detail = open(ReturnDetailActivity.class);
        waitFor(() -> "40".equals(text(detail, R.id.return_price)));
        assertEquals("1", text(detail, R.id.return_number));

        tap(reserve, R.id.send_info_layout);
        SendBackRecordActivity backs = open(SendBackRecordActivity.class);
        ListView backList = backs.findViewById(R.id.return_list_view);
        tap(backs, R.id.return_start_date);
        pickDate(2024, 5, 1);
        waitFor(() -> rows(backList) == 1);
        // Position 1 again skips the one assumed header row.
        backList.performItemClick(null, 1, 1);
        SendBackDetailActivity back = open(SendBackDetailActivity.class);
        assertEquals("铜管", text(back, R.id.send_back_material_name));
        assertEquals("多领了", text(back, R.id.send_back_reason));
    }

    @Test
    public void aReturnRangeCannotEndBeforeItStarts() throws Exception {
        ReserveActivity reserve = openReserve("anda");
        tap(reserve, R.id.reverse_logistics_layout);
        ReverseLogisticsActivity returns = open(ReverseLogisticsActivity.class);
        String end = text(returns, R.id.return_end_date);
        tap(returns, R.id.return_end_date);
        // A year far back makes the end date earlier than the start date.
        pickDate(2020, 1, 1);
        assertEquals("日期选择有误", hud());
        // The refused date leaves the end date's text unchanged.
        assertEquals(end, text(returns, R.id.return_end_date));
    }

    @Test
    public void anEngineerWithoutSkillsOpensMaterialStorage() throws Exception {
        ReserveActivity reserve = openReserve("zhangsan");
        // The skills are cleared after login, so only the storage screen's own skill lookup sees
        // the empty value.
        backend.store.first("workers", "id", "1001").addProperty("skillId", "");
        tap(reserve, R.id.material_storage_layout);
        MaterialStorageActivity storage = open(MaterialStorageActivity.class);
        // Both waits are needed: waitForCalls lets the requests finish, and idling delivers their
        // answers to the screen before the rows are counted.
        waitForCalls();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows(storage.findViewById(R.id.listView)));
    }
}
