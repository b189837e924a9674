/*
 * Runs the complaint flows end to end against the backend store: an engineer raises, cancels and
 * reads complaints from an order's ring menu, a facilitator account handles one from its complaint
 * records, a push opens one, and a service complaint is filed and revoked. The static helpers
 * share two values. tapped is the popup captured straight after each tap, and opened is the intent
 * behind the last screen built by open(). Tests never let the framework move between screens; they
 * take the intent the app started, build that activity themselves and return results with
 * receiveResult.
 */
package com.talnonia.service.ui.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.personal.ComplaintListActivity;
import com.talnonia.service.ui.personal.RevocationComplaintActivity;
import com.talnonia.service.ui.personal.ServiceComplaintActivity;
import com.talnonia.service.widget.popupwindow.CircleMenuPop;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's complaints (job 33) and handling them (job 34). */
public class ComplaintTest extends AppTestBase {

    /** Logs in and opens order 106 (held by that account) as the order lists do. */
    private OrderInfoActivity openOrder(String account) throws Exception {
        loginAs(account, "123456");
        // Makes whichever account just logged in the holder of order 106. It must follow loginAs,
        // because subscriber() reads the member JSON saved in shared preferences.
        backend.store.first("orders", "id", "106").addProperty("engineerid", subscriber().getId());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("orderId", "106").putExtra("isSkip", true);
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();
        // The order number filling in marks the details as loaded; returning earlier would let
        // complainAbout tap a screen that is still empty.
        waitFor(() -> text(order, R.id.tv_order_info_number).length() > 0);
        return order;
    }

    /** Taps "我要投诉" on the order's floating menu and returns the complaint screen it opens. */
    private static ComplaintParticularsActivity complainAbout(OrderInfoActivity order) throws Exception {
        // Cleared so a popup left over from an earlier tap can't satisfy the check below on the
        // first pass.
        tapped = null;
        // The floating menu opens from the view with id tv_order_info_back_click; tapping repeats
        // until the popup captured after a tap is a CircleMenuPop.
        tapUntil(order, R.id.tv_order_info_back_click, () -> tapped instanceof CircleMenuPop);
        // The popup's menu view is not laid out by a window here, so it is measured and laid out
        // by hand at 600 by 600, which puts its centre at (300, 300) for the geometry below.
        View menu = tapped.getContentView().findViewById(R.id.menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 600);
        double a = Math.toRadians(-90 + 3 * 72.0); // ring button 3, clockwise from the top
        // Buttons are taken 72 degrees apart, starting at the top. For button 3 the angle is -90 +
        // 216 = 126 degrees, and at radius 204 that gives x ≈ 300 − 120 = 180 and y ≈ 300 + 165 =
        // 465, below and left of the centre.
        float x = 300 + (float) (204 * Math.cos(a)), y = 300 + (float) (204 * Math.sin(a));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap; both go straight to the menu
        // view rather than through a window.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted, so the complaint screen's start is recorded before open()
        // looks for it.
        ShadowLooper.idleMainLooper();
        return open(ComplaintParticularsActivity.class);
    }

    /** Logs in and taps "订单投诉记录" on the Personal tab. */
    private static OrderComplaintActivity openComplaintRecords(String account) throws Exception {
        MainActivity main = loginAs(account, "123456");
        tap(main, R.id.main_tab_3_layout);
        ListView menu = main.findViewById(R.id.personal_menu_lv);
        // Rows are built straight from the adapter instead of taken from the laid-out list, and
        // the entry is found by its title text rather than by position, so reordering the menu
        // doesn't break the lookup.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View entry = menu.getAdapter().getView(i, null, menu);
            if ("订单投诉记录".equals(((TextView) entry.findViewById(R.id.menuTitle)).getText().toString())) {
                tap(entry.findViewById(R.id.layout));
            }
        }
        return open(OrderComplaintActivity.class);
    }

    private static Subscriber subscriber() {
        // Parses the member JSON stored under TAG_MEMBER; Gson gives null when nothing is stored.
        return new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
    }

    /** The intent that started the screen open() built last. */
    private static Intent opened;

    /**
     * Builds the next screen of this class the app starts, passing over others started meanwhile
     * (the main screen's own hops).
     */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        opened = started(screen);
        // setup() takes the new screen through create, start and resume, so its loading has begun
        // by the time it is returned.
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
        // Clearing the guard before every click keeps the one-second rule from swallowing
        // back-to-back test taps.
        forgetLastTap();
        view.performClick();
        tapped = popup(); // before other screens' answers arrive and show their own
        // Posted work runs only after tapped has been captured.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps until the screen reacts (at most three times): screens that check the tap guard a
     * second time drop the tap when the wall clock ticks between the two checks.
     */
    private static void tapUntil(Activity activity, int id, java.util.concurrent.Callable<Boolean> reacted) throws Exception {
        // The condition is checked before each try, so a screen that has already reacted gets no
        // tap at all. After three misses the loop ends quietly and the caller's own assertion
        // reports the failure.
        for (int i = 0; i < 3 && !reacted.call(); i++) {
            tap(activity, id);
        }
    }

    /** The popup showing right after the last tap. */
    private static PopupWindow tapped;

    private static PopupWindow popup() {
        // The popup that showed last according to the application shadow; it may already be
        // dismissed, so callers check its type or isShowing themselves.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the input popup showing last and confirms it. */
    private static void answer(String text) {
        // Depends on tapped being the input popup opened by the tap just before, so answer must
        // directly follow that tap.
        View pop = tapped.getContentView();
        ((TextView) pop.findViewById(R.id.pop_uni_input_et)).setText(text);
        tap(pop.findViewById(R.id.pop_uni_input_sure));
    }

    private static int rows(ListView list) {
        // Counts data rows only. With one header and no footer, an adapter count of 2 means one
        // row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Shifts past the headers, so row 0 is the first data row.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The text of the status box showing last. */
    private static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The box is the first child of the dialog's content view, and its text is the box's
        // second child; a change to the box's layout breaks this lookup. Only the latest dialog is
        // read, whether or not it is still showing.
        ViewGroup box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }

    /** Picks list row i in a chooser started for a result and hands the answer back. */
    private static void choose(Activity from, Class<? extends Activity> screen, int listId, int i, int count)
            throws Exception {
        Activity chooser = open(screen);
        // Copied at once, because any later open() call overwrites opened.
        Intent asked = opened;
        ListView list = chooser.findViewById(listId);
        // The count is the adapter's, headers included; waiting for it makes the click land on
        // loaded data.
        waitFor(() -> list.getAdapter().getCount() == count);
        list.performItemClick(null, i, i);
        // A chooser that finished itself after the click counts as a pick and returns RESULT_OK
        // with its result intent; otherwise RESULT_CANCELED goes back.
        shadowOf(from).receiveResult(asked, chooser.isFinishing() ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                shadowOf(chooser).getResultIntent());
    }

    /** A complaint as the form sends it: zhangsan about the user of order M106, problem 21. */
    private static void raiseByCall() throws Exception {
        String json = "{\"beicomplaintstype\":\"YH\",\"conent\":\"上门被拒\",\"serviceid\":\"2001\",\"objectid\":\"2\","
                + "\"orderid\":\"M106\",\"ordernumber\":\"M106\",\"ordernum\":\"1\",\"plaintsimg\":\"\",\"problemid\":\"21\","
                + "\"productinfo\":\"洗衣机\",\"servername\":\"安装\",\"tname\":\"张三\",\"tphone\":\"13800000001\","
                + "\"userid\":\"1001\",\"username\":\"客户6\",\"usertel\":\"13600000006\",\"usertype\":\"GCS\"}";
        // Posts to the same add-complaint URL the app uses, skipping every screen, so tests that
        // start from an existing complaint need no form work.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.ADD_COMPLAINT_URL).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request; anything other than 200 stops the test here, before
        // any screen opens.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void engineerRaisesAComplaintWithAPictureFromTheOrder() throws Exception {
        OrderInfoActivity order = openOrder("zhangsan");
        ComplaintParticularsActivity none = complainAbout(order);
        waitFor(none::isFinishing); // the order has no complaint yet: the form opens instead
        // The order number shown is SO20240006, while the complaint is stored under the order id
        // M106.
        SponsorComplaintActivity form = open(SponsorComplaintActivity.class);
        assertEquals("SO20240006", text(form, R.id.order_num_text));

        tap(form, R.id.choose_object_layout);
        choose(form, ComplaintChooseObjectActivity.class, R.id.obj_listView, 1, 2); // 用户
        assertEquals("用户", text(form, R.id.object_name_text));
        tap(form, R.id.choose_problem_layout);
        choose(form, ComplaintChooseProblemActivity.class, R.id.pro_listView, 0, 1); // 态度恶劣

        GridView pictures = form.findViewById(R.id.picture_grid);
        pictures.performItemClick(null, 0, 0); // the add tile
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // from the album
        // Other screens started in the meantime are skipped until the album pick appears.
        // getNextStartedActivity gives null once none are left, so a missing pick ends in a
        // NullPointerException.
        Intent pick;
        do {
            pick = shadowOf(form).getNextStartedActivity();
        } while (!Intent.ACTION_PICK.equals(pick.getAction())); // the album
        // A real 40 by 30 JPEG is written to the cache, so the screen has an actual image to read
        // and upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file comes back as the data Uri of a RESULT_OK answer, the way an album returns its
        // pick.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Done once the backend holds an upload and the latest dialog is no longer showing.
        waitFor(() -> !backend.store.table("uploads").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, form.pictures.size()); // the picture and the add tile

        ((TextView) form.findViewById(R.id.description_edit)).setText("客户拒绝开门");
        tap(form, R.id.submit_text);
        // Submitting is asynchronous, so the test waits for the stored row before reading it.
        waitFor(() -> backend.store.first("complaints", "orderid", "M106") != null);
        JsonObject c = backend.store.first("complaints", "orderid", "M106");
        assertEquals("态度恶劣", str(c, "problemname"));
        assertEquals("YH", str(c, "beicomplaintstype"));
        // The complaint refers to its picture by the upload's id.
        assertEquals(str(backend.store.table("uploads").get(0), "id"), str(c, "plaintsimg"));
        assertEquals("1001", str(c, "userid"));

        // Reopened from the same order, the menu entry now shows the stored complaint instead of
        // bouncing to the form.
        ComplaintParticularsActivity shown = complainAbout(order);
        waitFor(() -> "待处理".equals(text(shown, R.id.complaint_status_tv)));
        assertEquals("态度恶劣", text(shown, R.id.problem_tv));
        assertEquals("用户", text(shown, R.id.complaint_ob_tv));
        assertEquals("撤销", text(shown, R.id.btn_tv));
        tap(shown, R.id.pic_tv);
        ComplaintPicActivity pics = open(ComplaintPicActivity.class);
        // Only the one picture reaches the picture screen; the add tile is not part of it.
        assertEquals(1, ((GridView) pics.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void theFormAsksForObjectProblemAndMessage() throws Exception {
        OrderInfoActivity order = openOrder("zhangsan");
        ComplaintParticularsActivity none = complainAbout(order);
        waitFor(none::isFinishing);
        SponsorComplaintActivity form = open(SponsorComplaintActivity.class);
        tap(form, R.id.choose_problem_layout);
        // Choosing a problem before an object is refused with a prompt.
        assertEquals("请选择投诉对象", hud());
        tap(form, R.id.choose_object_layout);
        choose(form, ComplaintChooseObjectActivity.class, R.id.obj_listView, 0, 2); // 商家
        tap(form, R.id.submit_text);
        assertEquals("请选择投诉类型", hud());
        tap(form, R.id.choose_problem_layout);
        choose(form, ComplaintChooseProblemActivity.class, R.id.pro_listView, 0, 2); // 拖欠费用
        tap(form, R.id.submit_text);
        assertEquals("请输入投诉留言", hud());
        // None of the refused submits reached the backend.
        assertTrue(backend.store.table("complaints").isEmpty());
    }

    @Test
    public void engineerCancelsAComplaintAfterSayingWhy() throws Exception {
        raiseByCall();
        OrderInfoActivity order = openOrder("zhangsan");
        ComplaintParticularsActivity shown = complainAbout(order);
        waitFor(() -> "撤销".equals(text(shown, R.id.btn_tv)));
        tap(shown, R.id.btn_tv);
        // An empty reason is refused, and the button has to be tapped again to bring the input
        // back.
        answer("");
        assertEquals("请输入撤销说明", hud());
        tap(shown, R.id.btn_tv);
        answer("已和客户谈妥");
        waitFor(() -> "撤销成功".equals(hud()));
        assertEquals("2", str(backend.store.first("complaints", "orderid", "M106"), "complaintstate"));
        // Runs one second of posted work, after which the screen must have finished itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown.isFinishing());

        ComplaintParticularsActivity again = complainAbout(order);
        waitFor(() -> "已撤销".equals(text(again, R.id.complaint_status_tv)));
        assertEquals("重新发起", text(again, R.id.btn_tv));
        // The right-hand text opens the complaint history, which holds the one cancelled
        // complaint.
        tap(again, R.id.right_tv);
        ComplaintHistoryActivity history = open(ComplaintHistoryActivity.class);
        ListView list = history.findViewById(R.id.complaintHis_listView);
        waitFor(() -> rows(list) == 1);
    }

    @Test
    public void aComplaintPushOpensItsDetail() throws Exception {
        raiseByCall();
        MainActivity main = loginAs("zhangsan", "123456");
        String id = str(backend.store.first("complaints", "orderid", "M106"), "id");
        // An id of -1 together with a complaintId in the extras is what sends the main screen on
        // to the complaint detail.
        Intent push = new Intent(main, MainActivity.class).putExtra("id", "-1").putExtra("complaintId", id);
        // The push is delivered through newIntent to a main activity that is already set up.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(push);
        ComplaintParticularsActivity shown = open(ComplaintParticularsActivity.class);
        waitFor(() -> "态度恶劣".equals(text(shown, R.id.problem_tv)));
    }

    @Test
    public void facilitatorHandlesAComplaintFromItsList() throws Exception {
        raiseByCall();
        OrderComplaintActivity complaints = openComplaintRecords("anda");
        ListView list = complaints.findViewById(R.id.lv_complaint);
        // The default tab lists nothing for the new complaint; it appears under the backlog tab.
        waitFor(() -> rows(list) == 0);
        tap(complaints, R.id.rd_backlog);
        waitFor(() -> rows(list) == 1);
        // Position 1 is passed here, with rows() having found a single data row.
        list.performItemClick(null, 1, 1);

        DealComplaintInfoActivity deal = open(DealComplaintInfoActivity.class);
        waitFor(() -> "态度恶劣".equals(text(deal, R.id.tv_complaint_problem_name)));
        tap(deal, R.id.btn_resolve);
        answer("");
        assertEquals("请输入处理说明", hud());
        tap(deal, R.id.btn_resolve);
        answer("已联系客户");
        waitFor(() -> "操作成功!".equals(hud()));
        assertEquals("1", str(backend.store.first("complaints", "orderid", "M106"), "complaintstate"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // then it reloads
        waitFor(() -> "已联系客户".equals(text(deal, R.id.tv_feedback)));
        // After the first step the resolve button is gone, and only the handle step remains.
        assertEquals(View.GONE, deal.findViewById(R.id.btn_resolve).getVisibility());
        tap(deal, R.id.btn_handle);
        answer("已赔偿客户");
        // The status text is the same as after the first step and may still be showing, so the
        // wait also needs the stored state to reach 3.
        waitFor(() -> "操作成功!".equals(hud()) && "3".equals(str(backend.store.first("complaints", "orderid", "M106"), "complaintstate")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> deal.findViewById(R.id.btn_handle).getVisibility() == View.GONE);
        assertEquals("已赔偿客户", text(deal, R.id.tv_feedback));
    }

    @Test
    public void engineerReadsTheHandlingOfItsComplaint() throws Exception {
        raiseByCall();
        JsonObject c = backend.store.first("complaints", "orderid", "M106");
        // The stored complaint is edited directly to the handled state with both replies, instead
        // of going through the facilitator's screens.
        c.addProperty("complaintstate", "3");
        c.addProperty("conentfeedbacking", "已联系客户");
        c.addProperty("conentfeedback", "已赔偿客户");
        OrderInfoActivity order = openOrder("zhangsan");
        ComplaintParticularsActivity shown = complainAbout(order);
        waitFor(() -> "已处理".equals(text(shown, R.id.complaint_status_tv)));
        tap(shown, R.id.msg_tv);
        ComplaintInfoActivity info = open(ComplaintInfoActivity.class);
        waitFor(() -> "已赔偿客户".equals(text(info, R.id.second_reply_tv)));
        assertEquals("已联系客户", text(info, R.id.progressReplyTextView));
        // Once handled, the detail screen shows the button for raising the complaint again.
        assertEquals(View.VISIBLE, info.findViewById(R.id.sponsorButton).getVisibility());
    }

    @Test
    public void engineerFilesAndRevokesAServiceComplaint() throws Exception {
        OrderComplaintActivity complaints = openComplaintRecords("zhangsan");
        tap(complaints, R.id.tv_right);
        ComplaintListActivity mine = open(ComplaintListActivity.class);
        tap(mine, R.id.tv_submit);
        ServiceComplaintActivity form = open(ServiceComplaintActivity.class);
        // The first submit, with no text, must bring up the prompt; tapping repeats until it does.
        tapUntil(form, R.id.complaint_submit_btn_commit, () -> "请输入投诉描述".equals(hud()));
        assertEquals("请输入投诉描述", hud());
        ((TextView) form.findViewById(R.id.complaint_submit_et_content)).setText("结算太慢");
        // Taps again until the latest dialog no longer shows the prompt, meaning the typed
        // description was accepted.
        tapUntil(form, R.id.complaint_submit_btn_commit, () -> !"请输入投诉描述".equals(hud()));
        waitFor(() -> backend.store.first("serviceComplaints", "userid", "1001") != null);
        // The filed complaint is stored for user 1001 with typ "0".
        assertEquals("0", str(backend.store.first("serviceComplaints", "userid", "1001"), "typ"));

        ListView list = mine.findViewById(R.id.lv_complaintList);
        mine.onRefresh(); // pull to refresh, as on returning from the form
        waitFor(() -> rows(list) == 1);
        assertEquals("未处理", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());
        // Opening the listed complaint shows its text and a visible revoke button while it is
        // unhandled.
        list.performItemClick(null, 1, 1);
        RevocationComplaintActivity review = open(RevocationComplaintActivity.class);
        waitFor(() -> "结算太慢".equals(text(review, R.id.complaint_review_et_content)));
        assertEquals(View.VISIBLE, review.findViewById(R.id.complaint_review_btn_revocation).getVisibility());
        tap(review, R.id.complaint_review_btn_revocation);
        waitFor(review::isFinishing);
        // Revoking deletes the stored record instead of marking it.
        assertTrue(backend.store.table("serviceComplaints").isEmpty());
    }
}
