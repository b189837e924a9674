/*
 * Drives the organisation sign-up and password-reset-request screens end to end, starting each
 * time from a freshly built login screen and reaching the form through the entry the login screen
 * opens. Fields are filled and submit is tapped, then the HUD text, whether the screen finished
 * and the rows in the backend store are checked. One test follows the successful path and the
 * other the refusals.
 */
package com.talnonia.service.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.talnonia.service.ui.login.LoginTest.hud;
import static com.talnonia.service.ui.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GroupAccountTest extends AppTestBase {

    /** The screen the login screen's entry opens. */
    private static <T extends Activity> T fromLogin(int entry) throws Exception {
        BaseApplication.getInstance().initApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, entry);
        return next(login);
    }

    /**
     * Takes alternating view ids and texts, so the arguments must come in id, text pairs. An odd
     * count runs past the end of the array, and a pair in the wrong order fails its cast.
     */
    private static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    @Test
    public void organisationRegistersThenAppliesForPasswordReset() throws Exception {
        GroupRegisterActivity register = fromLogin(R.id.tvGroupRegister);
        fill(register, R.id.et_company_name, "宏达维修中心", R.id.et_password, "abc123", R.id.et_confirm_password, "abc123",
                R.id.et_contact_name, "赵六", R.id.et_contact_email, "zhao@example.com", R.id.et_contact_phone, "13955556666");
        tap(register, R.id.tv_register);
        waitFor(() -> hud().equals("注册成功"));
        // The screen finishes only after the success HUD, so the looper is advanced half a second
        // before isFinishing can be true.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(register.isFinishing());
        JsonObject org = backend.store.first("workers", "mobile", "13955556666");
        assertEquals("1", org.get("type").getAsString());
        assertEquals("宏达维修中心", org.get("name").getAsString());

        GroupForgetPwdActivity reset = fromLogin(R.id.tvGroupForgetPwd);
        fill(reset, R.id.et_user_id, "13955556666", R.id.et_company_name, "宏达维修中心", R.id.et_contact_name, "赵六",
                R.id.et_contact_email, "zhao@example.com", R.id.et_contact_phone, "13955556666");
        tap(reset, R.id.tv_submit);
        waitFor(reset::isFinishing);
        assertEquals("提交成功", hud());
        assertNotNull(backend.store.first("resetApplies", "loginName", "13955556666", "name", "宏达维修中心"));
    }

    @Test
    public void organisationFormsCheckFieldsAndAccount() throws Exception {
        GroupRegisterActivity register = fromLogin(R.id.tvGroupRegister);
        // The company name is left empty and the email is malformed, so the taps below show that
        // only the first failing field is reported, name before email.
        fill(register, R.id.et_password, "abc123", R.id.et_confirm_password, "abc123", R.id.et_contact_name, "赵六",
                R.id.et_contact_email, "zhao@", R.id.et_contact_phone, "13900000001");
        tap(register, R.id.tv_register);
        assertEquals("请输入公司名称", hud());
        fill(register, R.id.et_company_name, "宏达维修中心");
        tap(register, R.id.tv_register);
        assertEquals("请输入正确的联系人邮箱", hud());
        fill(register, R.id.et_contact_email, "zhao@example.com");
        tap(register, R.id.tv_register);
        // Every field now passes the local checks, and the backend refuses the mobile as already
        // registered, so the form stays open.
        waitFor(() -> hud().equals("该手机号已注册"));
        assertFalse(register.isFinishing());

        GroupForgetPwdActivity reset = fromLogin(R.id.tvGroupForgetPwd);
        // The account id "nobody" matches no organisation, so the backend refuses the request and
        // writes no resetApplies row.
        fill(reset, R.id.et_user_id, "nobody", R.id.et_company_name, "宏达维修中心", R.id.et_contact_name, "赵六",
                R.id.et_contact_email, "zhao@example.com", R.id.et_contact_phone, "13955556666");
        tap(reset, R.id.tv_submit);
        waitFor(() -> hud().equals("机构账号不存在"));
        assertFalse(reset.isFinishing());
        assertTrue(backend.store.table("resetApplies").isEmpty());
    }
}
