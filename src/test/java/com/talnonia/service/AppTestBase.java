package com.talnonia.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.SharedUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh backend stand-in for each test, the host's part of the start (SoLoader's
 * test mode for Fresco, a device id), and the ways a person moves through the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        SoLoader.setInTestMode();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Logs in through the login screen as a person does, after the start's initApp, and returns
     * the screen the login opens. Seeded accounts: zhangsan / lisi / anda, password 123456.
     */
    protected static <T extends Activity> T loginAs(String account, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        BaseApplication.getInstance().initApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(account);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_service_agreement_cb)).setChecked(true);
        click(login, R.id.tvLogin);
        waitFor(() -> SharedUtils.getInstance().getTagSp("TAG_MEMBER") != null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Starts the activity named by the intent that {@code from} started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started from " + from.getClass().getSimpleName());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, letting backend calls answer. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // counted, not timed: the host's clock stands still between looper steps
        for (int i = 0; !condition.call(); i++) {
            if (i > 500) fail("timed out waiting");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        press(view);
    }

    /** A person's tap: more than NoDoubleClickUtils' second after the last one. */
    protected static void press(View view) {
        try {
            java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
