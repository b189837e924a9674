/*
 * Runs the personal password reset reached from the login screen's forgot-password entry: a
 * mobile, a new password typed twice and an SMS code requested from the backend. One test resets
 * the password and logs in with it. The other shows that an unregistered mobile, mismatched
 * passwords and a wrong code are each refused and that the stored password stays unchanged.
 */
package com.talnonia.service.ui.login;

import android.widget.EditText;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.talnonia.service.ui.login.LoginTest.hud;
import static com.talnonia.service.ui.login.LoginTest.pause;
import static com.talnonia.service.ui.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PersonForgetPwdTest extends AppTestBase {

    /** "忘记密码" on the login screen, with the mobile and the new password typed twice. */
    private static PersonForgetPwdActivity open(String mobile, String password, String confirm) throws Exception {
        BaseApplication.getInstance().initApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvForgerPwd);
        PersonForgetPwdActivity forget = next(login);
        ((EditText) forget.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) forget.findViewById(R.id.et_password)).setText(password);
        ((EditText) forget.findViewById(R.id.et_confirm_password)).setText(confirm);
        return forget;
    }

    /**
     * Waits both for the HUD and for the countdown label to read "60秒", then reads the code the
     * backend stored for that mobile.
     */
    private String requestCode(PersonForgetPwdActivity forget, String mobile) throws Exception {
        tap(forget, R.id.tv_countdown);
        waitFor(() -> hud().equals("验证码已发送"));
        waitFor(() -> text(forget, R.id.tv_countdown).equals("60秒"));
        return backend.store.first("smsCodes", "mobile", mobile).get("code").getAsString();
    }

    @Test
    public void resetsPasswordWithSmsCodeThenLogsIn() throws Exception {
        PersonForgetPwdActivity forget = open("13800000001", "654321", "654321");
        ((EditText) forget.findViewById(R.id.et_verify_code)).setText(requestCode(forget, "13800000001"));
        tap(forget, R.id.tv_submit);
        waitFor(() -> hud().equals("找回成功!"));
        // The screen finishes only after the success HUD, so the looper is advanced half a second
        // first.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(forget.isFinishing());
        assertEquals("654321", backend.store.first("workers", "id", "1001").get("password").getAsString());

        // Clears the double-tap guard so the taps loginAs makes count.
        pause();
        MainActivity main = loginAs("zhangsan", "654321");
        assertEquals("1001", main.getSubscriber().getId());
    }

    @Test
    public void resetChecksMobilePasswordsAndCode() throws Exception {
        // The mobile is unregistered and the confirmation differs in its last digit, so the code
        // request fails at the server.
        PersonForgetPwdActivity forget = open("13811112222", "654321", "654320");
        tap(forget, R.id.tv_countdown);
        waitFor(() -> hud().equals("该手机号未注册"));

        ((EditText) forget.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) forget.findViewById(R.id.et_verify_code)).setText("000000");
        // The mismatch is caught locally before the code is sent, so the HUD shows it at once.
        tap(forget, R.id.tv_submit);
        assertEquals("密码前后不相匹配，请重新输入", hud());
        ((EditText) forget.findViewById(R.id.et_confirm_password)).setText("654321");
        tap(forget, R.id.tv_submit);
        // Once the passwords match, the wrong code "000000" reaches the server and is refused,
        // leaving the stored password "123456".
        waitFor(() -> hud().equals("验证码错误"));
        assertFalse(forget.isFinishing());
        assertEquals("123456", backend.store.first("workers", "id", "1001").get("password").getAsString());
    }
}
