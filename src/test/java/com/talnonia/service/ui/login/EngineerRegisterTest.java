/*
 * Walks the engineer sign-up wizard from the login screen: phone number and agreement, the SMS
 * code read back from the backend store, an address picked on the map screen or through area lists
 * and place search, and then password and emergency contact. It ends at the authentication screen
 * with the worker stored. Before every test a Geocoder shadow and a simulated GPS fix put the
 * phone at one Shenzhen place, so the map and search screens find exactly that place. Each step is
 * checked through the tag of the fragment showing, and hud and tap come from LoginTest.
 */
package com.talnonia.service.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.ui.personal.LocationSearchActivity;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.widget.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.talnonia.service.ui.login.LoginTest.hud;
import static com.talnonia.service.ui.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs PhoneGeocoder for every test in this class, so Geocoder calls made during the tests
 * reach the shadow.
 */
@Config(shadows = EngineerRegisterTest.PhoneGeocoder.class)
public class EngineerRegisterTest extends AppTestBase {

    /** The phone's geocoder: it knows the places given, around any point and by any part of their name. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Static and shared by every instance; it stays empty until phoneInShenzhen sets it, so
         * until then every lookup finds nothing.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Makes Geocoder.isPresent() true under the test.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the point and maxResults: any location resolves to every known place.
            return places;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address a : places) {
                // Matches when the name is a substring of the four parts run together. With the
                // place set below that is "深圳市南山区科苑路科技园", so "科技园" and "南山区科苑" both match. A
                // missing part joins in as the text "null".
                if ((a.getLocality() + a.getSubLocality() + a.getThoroughfare() + a.getFeatureName()).contains(name)) found.add(a);
            }
            return found;
        }
    }

    /**
     * Typed into the wizard and also used as the key for the sent code and for the stored worker.
     */
    private static final String MOBILE = "13912345678";

    @Before
    public void setUp() {
        phoneInShenzhen();
    }

    /** The phone stands at a place in Shenzhen, with every permission asked; its geocoder knows the place. */
    static void phoneInShenzhen() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front, so no permission request interrupts the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setThoroughfare("科苑路");
        place.setFeatureName("科技园");
        place.setLatitude(22.54);
        place.setLongitude(113.95);
        // A single place serves both the point lookups and the name search.
        PhoneGeocoder.places = Collections.singletonList(place);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, and the fix carries the current
        // time.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        AMapActivity.instance = null; // no map screen open yet (the static outlives earlier tests)
    }

    /** From the login screen's "注册" to the wizard's phone step, with this mobile typed. */
    private ActivityController<EngineerRegisterActivity> openWizard(boolean agree) throws Exception {
        // initApp runs before the login screen is built.
        BaseApplication.getInstance().initApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvRegister);
        // The wizard is built from the intent the login screen started, so it receives the extras
        // the app itself passes.
        ActivityController<EngineerRegisterActivity> wizard =
                Robolectric.buildActivity(EngineerRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ((EditText) wizard.get().findViewById(R.id.et_va_phone)).setText(MOBILE);
        ((CheckBox) wizard.get().findViewById(R.id.check_box_notice)).setChecked(agree);
        return wizard;
    }

    /** On through the code step (the code as the phone receives it) to the address step. */
    private EngineerRegisterActivity toAddressStep(EngineerRegisterActivity wizard) throws Exception {
        tap(wizard, R.id.tv_next);
        // Typing the code only works once the send has succeeded, which this status text confirms.
        waitFor(() -> hud().equals("验证码已发送"));
        ((VerificationCodeView) wizard.findViewById(R.id.verification_code_view)).getEditText().setText(smsCode());
        tap(wizard, R.id.tv_code_next);
        return wizard;
    }

    private String smsCode() {
        return backend.store.first("smsCodes", "mobile", MOBILE).get("code").getAsString();
    }

    private static boolean showing(EngineerRegisterActivity wizard, String step) {
        // A step counts as showing when its tagged fragment is not hidden. An unknown tag makes
        // findFragmentByTag return null, and this then throws.
        return !wizard.getSupportFragmentManager().findFragmentByTag(step).isHidden();
    }

    /** Picks the item at the position in the province, city or district list showing now. */
    private static void pickArea(String title, int position) throws Exception {
        waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Matching the title makes sure the click goes to the province, city or district list
            // that was asked for, not to the one before it.
            return pop != null && pop.isShowing() && ((TextView) pop.getContentView().findViewById(R.id.tv_area_title)).getText().equals(title);
        });
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_area_info);
        grid.performItemClick(null, position, 0);
    }

    @Test
    public void wizardRegistersEngineerAndOpensAuthentication() throws Exception {
        EngineerRegisterActivity wizard = toAddressStep(openWizard(true).get());
        tap(wizard, R.id.register_address_tv);
        // The map is started for a result; the same intent goes back to the wizard with the map's
        // result below.
        Intent toMap = shadowOf(wizard).getNextStartedActivityForResult().intent;
        AMapActivity map = Robolectric.buildActivity(AMapActivity.class, toMap).setup().get();
        ListView places = map.findViewById(R.id.location_lv);
        // Places load asynchronously from the geocoder shadow.
        waitFor(() -> places.getAdapter().getCount() > 0);
        assertEquals("当前定位城市：广东/深圳/南山区", text(map, R.id.tv_location));
        places.performItemClick(null, 0, 0);
        shadowOf(wizard).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The wizard shows the province from the admin area, a space, and then the locality,
        // sub-locality, thoroughfare and feature name run together.
        assertEquals("广东省 深圳市南山区科苑路科技园", text(wizard, R.id.register_address_tv));
        tap(wizard, R.id.address_next_tv);

        ((EditText) wizard.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) wizard.findViewById(R.id.et_confirm_password)).setText("abc123");
        ((EditText) wizard.findViewById(R.id.et_emergency_name)).setText("王芳");
        tap(wizard, R.id.tv_submit);
        // Registration counts as done once the member JSON is saved locally.
        waitFor(() -> SharedUtils.getInstance().getTagSp("TAG_MEMBER") != null);
        // The move to the authentication screen comes only after one second of looper time has
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AuthenticationActivity auth = next(wizard);
        assertTrue(wizard.isFinishing());

        JsonObject worker = backend.store.first("workers", "mobile", MOBILE);
        // The stored address leaves out the province, and the area is the sub-locality.
        assertEquals("深圳市南山区科苑路科技园", worker.get("address").getAsString());
        assertEquals("南山区", worker.get("area").getAsString());
        assertEquals("王芳", worker.get("emergencyname").getAsString());
        assertTrue(SharedUtils.getInstance().getTagSp("TAG_MEMBER").contains(MOBILE));
        // The authentication screen receives the same address through its intent.
        assertEquals("深圳市南山区科苑路科技园", auth.getIntent().getStringExtra("address"));
    }

    @Test
    public void addressFromAreaListsAndSearchGoesBackToWizard() throws Exception {
        ActivityController<EngineerRegisterActivity> wizard = openWizard(true);
        toAddressStep(wizard.get());
        tap(wizard.get(), R.id.register_address_tv);
        AMapActivity map = Robolectric.buildActivity(AMapActivity.class,
                shadowOf(wizard.get()).getNextStartedActivityForResult().intent).setup().get();
        // The label ends in the located district once the location has been resolved.
        waitFor(() -> text(map, R.id.tv_location).endsWith("南山区"));
        tap(map, R.id.tv_change);
        pickArea("请选择省", 0);
        pickArea("请选择市", 0);
        pickArea("请选择区/县", 1); // the district located comes first, 福田区 next
        assertEquals("当前定位城市：广东/深圳/福田区", text(map, R.id.tv_location));

        tap(map, R.id.tv_address);
        LocationSearchActivity search = next(map);
        ((EditText) search.findViewById(R.id.et_location_search_key)).setText("科技园");
        ListView found = search.findViewById(R.id.lv_location_search_result);
        waitFor(() -> found.getAdapter().getCount() > 2); // header, the place, footer
        found.performItemClick(null, 1, 0);
        // Picking a search result also closes the map screen.
        assertTrue(map.isFinishing());
        // The search screen restarts the wizard with a new intent instead of returning a result,
        // so the intent is delivered through newIntent.
        wizard.newIntent(shadowOf(search).getNextStartedActivity());
        assertEquals("广东省 深圳市南山区科苑路科技园", text(wizard.get(), R.id.register_address_tv));
        tap(wizard.get(), R.id.address_next_tv);
        // With an address set, next moves on to the password step.
        assertTrue(showing(wizard.get(), "pwdFragment"));
    }

    @Test
    public void wizardHoldsBackOnMistakes() throws Exception {
        EngineerRegisterActivity wizard = openWizard(false).get();
        tap(wizard, R.id.tv_next);
        // Without the agreement ticked, next only shows a prompt.
        assertEquals("请先同意用户协议后注册", hud());
        ((CheckBox) wizard.findViewById(R.id.check_box_notice)).setChecked(true);
        tap(wizard, R.id.tv_next);
        waitFor(() -> hud().equals("验证码已发送"));

        // Chooses a six-digit code that is sure to differ from the one sent.
        String wrong = smsCode().equals("000000") ? "111111" : "000000";
        ((VerificationCodeView) wizard.findViewById(R.id.verification_code_view)).getEditText().setText(wrong);
        // The wrong code is rejected on typing alone, before next is tapped.
        assertEquals("验证码输入不正确!", hud());
        tap(wizard, R.id.tv_code_next);
        // Next does not move past the code step while the typed code is wrong.
        assertTrue(showing(wizard, "codeFragment"));

        ((VerificationCodeView) wizard.findViewById(R.id.verification_code_view)).getEditText().setText(smsCode());
        tap(wizard, R.id.tv_code_next);
        tap(wizard, R.id.address_next_tv); // no address picked yet
        assertTrue(showing(wizard, "addressFragment"));
        // Without a picked address, next keeps the wizard on the address step.
        assertFalse(showing(wizard, "pwdFragment"));
    }
}
