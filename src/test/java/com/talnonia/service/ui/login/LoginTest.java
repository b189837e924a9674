/*
 * Covers the worker login screen in password and SMS modes, including the local field checks, the
 * user-agreement check and the storage and phone-state permission requests. It also checks the
 * server's answers and what a successful login stores and starts. The tap and hud helpers are
 * package-visible statics that the other login-screen tests import. Every tap clears the
 * double-tap guard first, so a test can tap in quick succession.
 */
package com.talnonia.service.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.service.UploadLocationService;
import com.talnonia.service.ui.main.HomeFragment;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /** The login screen as the app opens it, before any permission is granted. */
    private static LoginActivity openLogin() {
        BaseApplication.getInstance().initApp();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Grants the permissions on the application's shadow, so the screen's later permission checks
     * see them as held.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** A tap as a person makes it, over a second after the one before (the screens drop double taps). */
    static void tap(Activity activity, int id) throws Exception {
        // Clearing the guard first means a tap is never dropped for following the previous one too
        // closely.
        pause();
        click(activity, id);
    }

    /** Lets the double-tap guard's second (wall-clock time) pass. */
    static void pause() {
        forgetLastTap();
    }

    /** The text of the status the screen showed last (the progress HUD). */
    static String hud() {
        // Walks the latest dialog's view tree depth-first and joins the text of every TextView, so
        // the result is everything the HUD shows, run together. Before any dialog has been shown
        // there is no latest dialog to read.
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void passwordLoginStoresMemberAndOpensHome() throws Exception {
        // Clears the double-tap guard so the taps loginAs makes count.
        pause();
        MainActivity main = loginAs("zhangsan", "123456");

        // The logged-in member is kept as JSON under TAG_MEMBER and is read back through Gson.
        Subscriber member = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
        assertEquals("1001", member.getId());
        assertEquals("zhangsan", SharedUtils.getInstance().getTagSp("TAG_ACCOUNT"));
        // The member's skills are stored as one comma-joined string, here skills 11 and 12.
        assertEquals("11,12", SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
        // The yield row is written asynchronously after login, so the count is polled until it
        // reaches 1.
        waitFor(() -> GreenDaoManager.getInstance().getDaoSession().getYieldDao().count() == 1);

        Application app = RuntimeEnvironment.getApplication();
        boolean uploading = false;
        // Each call removes one service from the queue, so the loop ends on null, and |= keeps the
        // flag true once the upload service is seen, whatever its position.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            uploading |= started.getComponent().getClassName().equals(UploadLocationService.class.getName());
        }
        assertTrue("location upload started", uploading);
        assertEquals("test-device", app.getSharedPreferences("jpush_standin", 0).getString("alias", null));
        // The backend marks the worker online as part of logging in.
        assertEquals("1", backend.store.first("workers", "id", "1001").get("isonline").getAsString());
    }

    @Test
    public void passwordLoginAsksAgreementPermissionsAndRightPassword() throws Exception {
        // One tap passes only the first check that holds it back, in this order: a password of at
        // least 6 characters ("12345" has 5), then the agreement, then each permission, then the
        // server.
        LoginActivity login = openLogin();
        type(login, R.id.etMobile, "zhangsan");
        type(login, R.id.etPwd, "12345");
        tap(login, R.id.tvLogin);
        // The length check happens locally, so its HUD is already showing with no wait.
        assertEquals("请输入密码，最小长度6位", hud());

        type(login, R.id.etPwd, "654321");
        tap(login, R.id.tvLogin);
        assertEquals("请阅读并同意《用户协议》!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.login_service_agreement_cb)).setChecked(true);
        tap(login, R.id.tvLogin);
        // Each tap requests only the first permission still missing, so granting storage and
        // tapping again moves on to phone state.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(login, R.id.tvLogin);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.READ_PHONE_STATE);
        tap(login, R.id.tvLogin);
        // All local checks pass with "654321", so only the server rejects it, nothing is stored
        // and the screen stays open.
        waitFor(() -> hud().equals("密码错误"));
        assertNull(SharedUtils.getInstance().getTagSp("TAG_MEMBER"));
        assertFalse("stays on the login screen", login.isFinishing());
    }

    @Test
    public void smsLoginWithCodeFromPhone() throws Exception {
        // Granting both permissions before the screen opens keeps the login taps from stopping at
        // a permission request.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin();
        // The switch button moves to SMS mode, showing the code field and relabelling itself to
        // offer password login.
        tap(login, R.id.login_change_btn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_sms_code_layout).getVisibility());
        assertEquals("密码登录", text(login, R.id.login_change_btn));

        type(login, R.id.etMobile, "13800000002");
        tap(login, R.id.login_check);
        // The countdown starts only once the server has accepted the request, so the code exists
        // in the store after this wait.
        waitFor(() -> text(login, R.id.login_check).equals("60秒后重发"));
        String code = backend.store.first("smsCodes", "mobile", "13800000002").get("code").getAsString();
        tap(login, R.id.login_check); // counting down: no second code is sent
        assertEquals(code, backend.store.first("smsCodes", "mobile", "13800000002").get("code").getAsString());

        type(login, R.id.login_check_et, code);
        ((CheckBox) login.findViewById(R.id.login_service_agreement_cb)).setChecked(true);
        tap(login, R.id.tvLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login);
        assertEquals("1002", main.getSubscriber().getId());
        // The backend deletes the code once a login uses it.
        assertNull("the code is used up", backend.store.first("smsCodes", "mobile", "13800000002"));
    }

    @Test
    public void smsLoginChecksPhoneAndCode() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin();
        tap(login, R.id.login_change_btn);
        // The number has 7 digits, so the check rejects it locally before any request is made.
        type(login, R.id.etMobile, "1380000");
        tap(login, R.id.login_check);
        assertEquals("请输入正确的手机号", hud());

        type(login, R.id.etMobile, "13811112222");
        tap(login, R.id.login_check);
        waitFor(() -> hud().equals("该手机号未注册"));
        assertEquals("no countdown after a refused request", "获取验证码", text(login, R.id.login_check));

        type(login, R.id.etMobile, "13800000001");
        // The code is checked before the agreement, which is still unchecked at this tap.
        tap(login, R.id.tvLogin);
        assertEquals("请输入验证码", hud());
        type(login, R.id.login_check_et, "000000");
        ((CheckBox) login.findViewById(R.id.login_service_agreement_cb)).setChecked(true);
        tap(login, R.id.tvLogin);
        waitFor(() -> hud().equals("验证码错误"));
        assertNull(SharedUtils.getInstance().getTagSp("TAG_MEMBER"));
    }
}
