/*
 * Runs the single-form personal registration opened from the login screen, with the geocoder
 * shadow and phone position that EngineerRegisterTest provides set up before each test. The full
 * path requests an SMS code, then picks the address through the address screen and its search
 * screen, passing each result back by hand. Registration logs the new worker in. The other test
 * shows the order in which the local checks refuse a form and that no worker is stored.
 */
package com.talnonia.service.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.LocationAddressActivity;
import com.talnonia.service.ui.personal.LocationSearchActivity;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.talnonia.service.ui.login.LoginTest.hud;
import static com.talnonia.service.ui.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = EngineerRegisterTest.PhoneGeocoder.class)
public class PersonRegisterTest extends AppTestBase {

    /**
     * The one mobile both tests register with and look up in the store.
     */
    private static final String MOBILE = "13912340000";

    @Before
    public void setUp() {
        EngineerRegisterTest.phoneInShenzhen();
    }

    /** The single form, opened from the login screen's "个人注册", filled but for the code and address. */
    private PersonRegisterActivity openForm(String name, String password, String confirm) throws Exception {
        BaseApplication.getInstance().initApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvPersonRegister);
        PersonRegisterActivity form = next(login);
        type(form, R.id.register_phone, MOBILE);
        type(form, R.id.other_edit_tv_name, name);
        type(form, R.id.register_password, password);
        type(form, R.id.register_confirmPassword, confirm);
        ((CheckBox) form.findViewById(R.id.register_agreement)).setChecked(true);
        return form;
    }

    /**
     * Like LoginTest's helper, but for any screen, since the form, address and search screens are
     * all typed into.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the code the backend stored for MOBILE once the HUD confirms it was sent.
     */
    private String requestCode(PersonRegisterActivity form) throws Exception {
        tap(form, R.id.register_getVerifyCode);
        waitFor(() -> hud().equals("验证码已发送"));
        return backend.store.first("smsCodes", "mobile", MOBILE).get("code").getAsString();
    }

    @Test
    public void singleFormRegistersWithAddressFromSearch() throws Exception {
        PersonRegisterActivity form = openForm("王五", "abc123", "abc123");
        type(form, R.id.register_code, requestCode(form));

        // The form opens the address screen for a result, and that intent builds the address
        // screen.
        tap(form, R.id.register_location);
        Intent toAddress = shadowOf(form).getNextStartedActivityForResult().intent;
        LocationAddressActivity address = Robolectric.buildActivity(LocationAddressActivity.class, toAddress).setup().get();
        tap(address, R.id.tv_address);
        // The address screen opens the search screen for a result in the same way.
        Intent toSearch = shadowOf(address).getNextStartedActivityForResult().intent;
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, toSearch).setup().get();
        type(search, R.id.et_location_search_key, "科技园");
        ListView found = search.findViewById(R.id.lv_location_search_result);
        waitFor(() -> found.getAdapter().getCount() > 2); // header, the place, footer
        // Position 1 skips the header at 0, so this picks the place found.
        found.performItemClick(null, 1, 0);
        // Each result is delivered by hand with the request intent, because the screens are built
        // separately and nothing routes results between them.
        shadowOf(address).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("科技园", text(address, R.id.tv_address));
        ListView places = address.findViewById(R.id.lv_poi_list);
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // The form joins the province, a space and the chosen place's address.
        assertEquals("广东省 深圳市南山区科苑路科技园", text(form, R.id.register_location));
        type(form, R.id.other_edit_inviteCode, "S1001"); // a colleague's share code

        tap(form, R.id.register_register);
        waitFor(() -> SharedUtils.getInstance().getTagSp("TAG_MEMBER") != null);
        // The home screen opens a second after the member is stored, so the looper is advanced
        // before next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity main = next(form);
        assertEquals(MOBILE, main.getSubscriber().getMobile());
        JsonObject worker = backend.store.first("workers", "mobile", MOBILE);
        assertEquals("王五", worker.get("name").getAsString());
        assertEquals("广东省 深圳市南山区科苑路科技园", worker.get("address").getAsString());
        // The latitude comes from the place the search returned.
        assertEquals("22.54", worker.get("lat").getAsString());
        assertEquals("S1001", worker.get("usesharecode").getAsString());
    }

    @Test
    public void singleFormChecksFieldsAndCode() throws Exception {
        // The name is empty and the confirmation is abc124, so the taps below show the order of
        // checks: name, password match, code length, then address.
        PersonRegisterActivity form = openForm("", "abc123", "abc124");
        tap(form, R.id.register_register);
        assertEquals("请输入姓名", hud());
        type(form, R.id.other_edit_tv_name, "王五");
        tap(form, R.id.register_register);
        assertEquals("密码前后不相匹配，请重新输入", hud());
        type(form, R.id.register_confirmPassword, "abc123");
        // Five digits fail the code check, which gives the same HUD as an empty code.
        type(form, R.id.register_code, "12345");
        tap(form, R.id.register_register);
        assertEquals("请输入验证码", hud());
        // Six digits pass locally, and with no address chosen the form stops before any request,
        // so no worker row exists.
        type(form, R.id.register_code, "123456");
        tap(form, R.id.register_register);
        assertEquals("请选择地址", hud());
        assertNull(backend.store.first("workers", "mobile", MOBILE));
    }
}
