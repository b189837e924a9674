/*
 * Robolectric tests for the popups and screens the main screen raises after a login: the
 * maintenance and reminder notices, the two kinds of version update, identity binding, career
 * changes and the red packet. Each test first shapes the rows of the fake backend's store, then
 * logs in and waits for the login-time checks to answer. It then taps the popup and checks the
 * store, the local notice table, the login tag or the started intents. The helpers read the shadow
 * application's latest popup and dialog. `MainActivity.awardShown` is static, so it is reset
 * before every test, and taps are spaced by real sleeps.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.greendao.gen.NoticeDao;
import com.talnonia.service.ui.personal.NoticeDetailActivity;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.widget.popupwindow.BiddingAliPopUpWindow;
import com.talnonia.service.widget.popupwindow.ChangeCareerPop;
import com.talnonia.service.widget.popupwindow.MaintainNoticePop;
import com.talnonia.service.widget.popupwindow.RemindNoticePop;
import com.talnonia.service.widget.popupwindow.UpdateVersionPop;
import com.talnonia.service.widget.popupwindow.VersionInfoPop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginPopupsTest extends AppTestBase {

    @Before
    public void noPacketShownYet() {
        MainActivity.awardShown = false; // a static: earlier tests in this JVM may have set it
    }

    /**
     * Returns the last popup window the shadow application recorded, even after it has been
     * dismissed. Tests therefore compare it by identity and check `isShowing()` separately.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Logs in and lets the main screen's login-time checks (200 ms after it opens) answer. */
    private static MainActivity loginUntil(String account, Class<? extends PopupWindow> shown) throws Exception {
        MainActivity main = loginAs(account, "123456");
        // The looper clock is advanced by the same 200 ms the main screen waits before its login
        // checks, so their requests are posted before the wait below begins.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The type and the showing state are both required: a popup of another type, or a
        // dismissed one, may still be the latest until the wanted one replaces it.
        waitFor(() -> shown.isInstance(popup()) && popup().isShowing());
        return main;
    }

    /** Builds the next started screen of this type, passing over others started meanwhile (the red packet). */
    private static <T extends Activity> T nextOf(Activity from, Class<T> type) {
        // Every intent polled here leaves the queue, including those that do not match, such as
        // the red packet start. A later `getNextStartedActivity` on the same activity will not see
        // them again.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            // The match is on the component's class name, so an intent without a component here
            // would fail with a NullPointerException rather than being skipped.
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // The matching intent is passed on, so the built screen sees the same extras the
                // app put into the start.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        // This is reached only once the queue is empty without a match.
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** A tap a second after the last one: the screens drop faster taps (by the wall clock). */
    private static void tap(View view) throws InterruptedException {
        // A real one-second sleep, because idling the looper moves only the shadow clock, not the
        // wall clock the screens compare taps against.
        Thread.sleep(1000);
        view.performClick();
        // Idling runs the work the click posted, so the caller can assert on its effects straight
        // away.
        ShadowLooper.idleMainLooper();
    }

    private static String text(PopupWindow pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    /** The status text of the progress HUD shown last. */
    private static String hud() {
        // Returns null when no dialog has been created yet. Unlike the pool tests' version, it
        // does not check whether the dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Concatenates every TextView's text depth-first with no separator. For example, children
     * showing "a" and "b" give "ab", so a HUD with an icon and one label yields just the label
     * text.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Leaves only the popup a test is about: no notices to pop up, no red packet screen. */
    private void quiet(boolean packet) {
        // Every notice that has a `popup` property is dropped, so neither the maintenance nor the
        // reminder popup can pre-empt the one under test.
        backend.store.table("notices").removeIf(n -> n.has("popup"));
        // Emptying the compensations table stops the red packet screen from being started; a test
        // that needs the packet passes true to keep it.
        if (!packet) backend.store.table("compensations").clear();
    }

    private void addVersion(String id, String number, String apkType, String apkId) {
        // Builds a version row in the backend store. In these tests, apktype "1" with an apkid
        // leads to an in-app download, and "0" with an empty apkid leads to the browser update
        // page.
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("appproject", "1");
        v.addProperty("type", "0");
        v.addProperty("versionnumber", number);
        v.addProperty("apktype", apkType);
        v.addProperty("apkid", apkId);
        backend.store.add("versions", v);
    }

    @Test
    public void reminderNoticeOpensItsDetailAndIsNotShownAgain() throws Exception {
        // Only the first notice whose `popup` is "w" is removed, which leaves the reminder notice
        // for the login to show.
        backend.store.remove("notices", backend.store.first("notices", "popup", "w")); // no maintenance now
        MainActivity main = loginUntil("zhangsan", RemindNoticePop.class);
        PopupWindow remind = popup();
        assertEquals("安全提醒", text(remind, R.id.tv_remind_notice_title));

        // Tapping finish both dismisses the popup and starts the notice's detail screen, which the
        // lines below check.
        tap(remind.getContentView().findViewById(R.id.tv_remind_notice_finish));
        assertFalse(remind.isShowing());
        // The reminder is marked read in the local GreenDao table: exactly one row for notice 303
        // and user 1001 must exist after the tap.
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq("303"), NoticeDao.Properties.UserId.eq("1001")).list().size());
        NoticeDetailActivity detail = nextOf(main, NoticeDetailActivity.class);
        waitFor(() -> "安全提醒".equals(text(detail, R.id.notice_detail_title_tv)));

        while (shadowOf(main).getNextStartedActivity() != null) ; // what the first login started
        MainActivity.awardShown = false; // as in a new process
        // The second login runs against the same local database, so the read record from the first
        // login is still present.
        MainActivity again = loginAs("zhangsan", "123456");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // No popup type can be awaited here, so the test waits for the red packet start instead,
        // which is the last login-time check to answer.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null); // the red packet: the last login-time answer
        // An identity check: if any new popup had been created by the second login, `popup()`
        // would return that instead of the dismissed reminder.
        assertTrue("read notice not shown again", popup() == remind);
    }

    @Test
    public void maintenanceNoticeComesBeforeReminders() throws Exception {
        // Nothing is removed from the notices, so the reminder is present too, yet the maintenance
        // popup must be the one that shows.
        loginUntil("zhangsan", MaintainNoticePop.class);
        PopupWindow maintain = popup();
        assertEquals("系统维护通知", text(maintain, R.id.title));
        // The data field shows the notice's time string exactly as the backend stores it.
        assertEquals("2024-06-02 08:00:00", text(maintain, R.id.data));
    }

    @Test
    public void newerVersionDownloadsAndInstallsTheApk() throws Exception {
        // Notices and the red packet are silenced, so the version check is the only login-time
        // answer that opens a popup.
        quiet(false);
        addVersion("2", "1.1.0", "1", "1");
        MainActivity main = loginUntil("zhangsan", UpdateVersionPop.class);
        PopupWindow update = popup();
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the login's own start

        // The `startedActivityForResult` queue has just been drained, so anything that appears in
        // it after this tap comes from the update.
        tap(update.getContentView().findViewById(R.id.pop_update_version));
        // Both conditions are needed: the popup closes at the tap, but the install intent only
        // starts after the download has finished.
        waitFor(() -> !update.isShowing() && shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type marks the intent as a package install rather than a generic file view.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "tts/apk/service/TTS_Service_1.1.0.apk");
        // The downloaded file must match the stub APK byte for byte. The stub path is relative to
        // the test's working directory, and the target name embeds the version number.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/app.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void patchVersionOffersItsNumberAndBrowserTypeOpensTheUpdatePage() throws Exception {
        quiet(false);
        // Version id 3 is what ends up in the update page URL below.
        addVersion("3", "1.0.1", "0", "");
        MainActivity main = loginUntil("zhangsan", VersionInfoPop.class);
        PopupWindow info = popup();
        // The message embeds the version number from the store's `versionnumber` field.
        assertEquals("发现最新版本1.0.1可以进行更新.", text(info, R.id.pop_version_message));

        tap(info.getContentView().findViewById(R.id.pop_version_download_btn));
        // The popup is closed synchronously by the tap, with no wait needed.
        assertFalse(info.isShowing());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The started intent is a chooser, and the real view intent is wrapped inside it under
        // `EXTRA_INTENT`.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The URL is the configured update page with the version row's id appended, here "&id=3".
        assertEquals(ApiConfig.UPDATE_PAGE_URL + "&id=3", view.getDataString());
    }

    @Test
    public void downloadThatIsNoApkIsNotInstalled() throws Exception {
        quiet(false);
        addVersion("4", "2.0.0", "1", "999"); // no such package on the server
        MainActivity main = loginUntil("zhangsan", UpdateVersionPop.class);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the login's own start
        tap(popup().getContentView().findViewById(R.id.pop_update_version));
        // The HUD's failure status is the signal that the download was refused.
        waitFor(() -> "请求失败".equals(hud()));
        // No install is started for a failed download.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // No file is left behind under the version's name after the failure.
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "tts/apk/service/TTS_Service_2.0.0.apk").exists());
    }

    @Test
    public void alipayBindingChecksTheIdCardAndReportsTheFailedAuthorisation() throws Exception {
        quiet(false);
        // Setting `isNeedAli` to "0" on worker 1001 is what makes the login raise the binding
        // popup.
        backend.store.first("workers", "id", "1001").addProperty("isNeedAli", "0");
        loginUntil("zhangsan", BiddingAliPopUpWindow.class);
        PopupWindow bind = popup();
        View agree = bind.getContentView().findViewById(R.id.tv_bidding_ali_agree);
        EditText card = bind.getContentView().findViewById(R.id.et_bidding_ali_card_number);

        // The first tap is made with an empty field and is refused by a toast before any request
        // is sent.
        tap(agree);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // An 18-character number that differs from the accepted one only in its last character is
        // refused, so the check goes beyond length.
        card.setText("110105194912310021");
        tap(agree);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        card.setText("11010519491231002X");
        tap(agree);
        // The authorisation step cannot complete under Robolectric, so its failure toast is the
        // expected end of the flow.
        waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())); // the Alipay app can't be reached
        // The card number is saved to the worker row before the authorisation is attempted, so the
        // row keeps it even though authorisation failed.
        assertEquals("11010519491231002X", backend.store.first("workers", "id", "1001").get("cardId").getAsString());
        // After the failure, the popup stays open for another attempt.
        assertTrue("binding still asked for", bind.isShowing());
    }

    @Test
    public void joiningAFacilitatorMovesTheEngineerAndLogsOut() throws Exception {
        quiet(false);
        // The store already holds a pending career row for this account, so no setup is needed
        // beyond silencing the other popups.
        loginUntil("lisi", ChangeCareerPop.class);
        PopupWindow career = popup();
        assertEquals("入职提醒", text(career, R.id.tv_change_career_title));
        assertEquals("李四，您好！服务商邀请您入职，是否同意？", text(career, R.id.tv_change_career_content));

        tap(career.getContentView().findViewById(R.id.tv_change_career_agree));
        // Waiting for the HUD message ensures the backend has answered before the store is read.
        waitFor(() -> "入职成功,请重新登录".equals(hud()));
        // Agreeing moves worker 1002 to facilitator 2001 and deletes its career rows.
        assertEquals("2001", backend.store.first("workers", "id", "1002").get("facilitatorid").getAsString());
        assertTrue(backend.store.where("careers", "workerid", "1002").isEmpty());
        // The member tag is cleared, meaning the app has logged the engineer out.
        assertNull(SharedUtils.getInstance().getTagSp("TAG_MEMBER"));
    }

    @Test
    public void rejectingALeaveKeepsTheFacilitator() throws Exception {
        // A career row with category "0" for worker 1001 is what produces the leave reminder
        // asserted below.
        JsonObject leave = new JsonObject();
        leave.addProperty("workerid", "1001");
        leave.addProperty("category", "0");
        leave.addProperty("facilitatorid", "2001");
        backend.store.add("careers", leave);
        quiet(false);
        loginUntil("zhangsan", ChangeCareerPop.class);
        assertEquals("离职提醒", text(popup(), R.id.tv_change_career_title));

        tap(popup().getContentView().findViewById(R.id.tv_change_career_reject));
        waitFor(() -> "驳回成功".equals(hud()));
        // Rejecting keeps the worker's facilitator unchanged, deletes its career rows and leaves
        // it logged in.
        assertEquals("2001", backend.store.first("workers", "id", "1001").get("facilitatorid").getAsString());
        assertTrue(backend.store.where("careers", "workerid", "1001").isEmpty());
        assertTrue(SharedUtils.getInstance().getTagSp("TAG_MEMBER") != null);
    }

    @Test
    public void redPacketIsClaimedAndItsAmountShown() throws Exception {
        // Compensations are kept this time, so the red packet screen is started after login.
        quiet(true);
        MainActivity main = loginAs("zhangsan", "123456");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The red packet start is the only login-time answer awaited here.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AwardPacketActivity packet = next(main);

        // While the choreographer is paused, animation frames only run as the looper clock is
        // advanced, so each 16 ms idle in the loop below gives one frame.
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the packet shakes until it goes
        tap(packet.findViewById(R.id.btn_open_packet));
        for (int i = 0; !packet.isFinishing(); i++) { // a frame at a time, so the shaking screen lets the answer in
            // The loop gives up after 500 frames: 8 s of looper time and about 10 s of real sleep.
            assertTrue("no answer to the claim; status: " + hud(), i < 500);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The real sleep gives the network answer time to arrive between frames.
            Thread.sleep(20);
        }
        // The claim sets the compensation's state to "1" in the store.
        assertEquals("1", backend.store.first("compensations", "workerid", "1001").get("state").getAsString());
        // On finishing, the packet screen starts the main screen with `isShowPop` set, which is
        // handed to `onNewIntent` below.
        Intent back = shadowOf(packet).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("isShowPop", false));
        main.onNewIntent(back); // singleTask: the running main screen gets it
        assertEquals("恭喜您获得奖励红包8.88元", text(popup(), R.id.tv_award_money));
        // The award popup closes itself within 2 s of looper time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(popup().isShowing());
    }
}
