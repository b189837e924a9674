package com.talnonia.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.activity.MaterialCalculateActivity;
import com.talnonia.service.ui.album.AlbumActivity;
import com.talnonia.service.ui.album.AlbumPicDetailsActivity;
import com.talnonia.service.ui.album.slide.SlidePagerActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.ui.login.AMapActivity;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.main.OrderPoolFragment;
import com.talnonia.service.ui.main.SinglePoolOrderFragment;
import com.talnonia.service.ui.order.AfterPicActivity;
import com.talnonia.service.ui.order.BeforePicActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.order.OrderMessageActivity;
import com.talnonia.service.ui.order.ServicePicActivity;
import com.talnonia.service.ui.order.VerifyOrderActivity;
import com.talnonia.service.ui.personal.LocationAddressActivity;
import com.talnonia.service.ui.personal.SignApplyFragment;
import com.talnonia.service.ui.personal.UploadPicActivity;
import com.talnonia.service.ui.personal.promotion.EventCooperationUploadDataActivity;
import com.talnonia.service.ui.personal.reserve.MyReserveActivity;
import com.talnonia.service.ui.personal.reserve.ShoppingCartActivity;
import com.talnonia.service.ui.personal.wallet.ExtractApplyActivity;
import com.talnonia.service.utils.ActivityStack;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.SharedUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * One JVM runs all tests, so the app's statics would carry one test's screens, flags and
     * database into the next: each test starts as the app does on a fresh start, except that the
     * award packet counts as shown (once a process, so only the first test to log in would get it,
     * opening AwardPacketActivity at an odd moment); a test of it sets awardShown back to false.
     */
    @Before
    public void clearAppStatics() throws Exception {
        setStatic(NoDoubleClickUtils.class, "lastClickTime", 0L);
        setStatic(ActivityStack.class, "instance", null);
        for (Class<?> screen : new Class<?>[]{LoginActivity.class, AMapActivity.class, MainActivity.class,
                UploadPicActivity.class, AlbumActivity.class, AlbumPicDetailsActivity.class, SlidePagerActivity.class,
                SlidePagerDeleteActivity.class, MaterialCalculateActivity.class, VerifyOrderActivity.class,
                ServicePicActivity.class, OrderMessageActivity.class, OrderInfoActivity.class, BeforePicActivity.class,
                LocationAddressActivity.class, SignApplyFragment.class, ExtractApplyActivity.class,
                MyReserveActivity.class, ShoppingCartActivity.class, EventCooperationUploadDataActivity.class,
                OrderPoolFragment.class}) {
            setStatic(screen, "instance", null);
        }
        AfterPicActivity.currentInstance = null;
        MainActivity.awardShown = true;
        SinglePoolOrderFragment.skipNextRefresh = false;
        OrderInfoActivity.isForeground = false;
        Field dao = GreenDaoManager.class.getDeclaredField("instance");
        dao.setAccessible(true);
        if (dao.get(null) != null) {
            ((GreenDaoManager) dao.get(null)).getDaoSession().getDatabase().close();
            dao.set(null, null);
        }
        for (String name : new String[]{"preferences", "handler", "httpClient", "appContext"}) {
            setStatic(BaseApplication.class, name, null);
        }
        BaseApplication.emptyPath = "";
        BaseApplication.storageDir = "";
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Ends the test with nothing left to run after it: the app's backend calls are answered and
     * their answers handled here, and every window still showing (screens, popups, dialogs) is
     * removed, so that a late tick (the SMS countdowns' timers) or answer draws no frame of this
     * test while the next one is set up.
     */
    @After
    public void endTest() throws Exception {
        waitForCalls();
        for (View root : windows()) {
            windowManager().getClass().getMethod("removeView", View.class, boolean.class)
                    .invoke(windowManager(), root, true);
        }
        backend.stop();
    }

    /**
     * Logs in through the login screen as a person does, after the start's initApp, and returns
     * the screen the login opens. Seeded accounts: zhangsan / lisi / anda, password 123456.
     */
    protected static <T extends Activity> T loginAs(String account, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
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
            if (i > 3000) fail("timed out waiting");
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
        forgetLastTap();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the double-tap guard's second (wall-clock time) pass. It returns as a millisecond
     * begins, so the tap that follows is read within one clock tick.
     */
    protected static void forgetLastTap() {
        try {
            setStatic(NoDoubleClickUtils.class, "lastClickTime", 0L);
        setStatic(ActivityStack.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (long now = System.currentTimeMillis(); System.currentTimeMillis() == now; ) {
            Thread.onSpinWait();
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the app has no backend call under way and their answers have been handled: the
     * screens behind (the main screen's checks after the login) write the member and show their
     * popups whenever their answers arrive.
     */
    protected static void waitForCalls() throws Exception {
        for (int pass = 0; pass < 2; pass++) { // an answer may make another call
            waitFor(() -> BaseApplication.getHttpClient() == null
                    || BaseApplication.getHttpClient().dispatcher().runningCallsCount()
                    + BaseApplication.getHttpClient().dispatcher().queuedCallsCount() == 0);
        }
    }

    /**
     * A tap the screen must answer: waits (a few seconds) until it has answered, and taps again,
     * up to three times, while it has not. Many OnClick methods check NoDoubleClickUtils a second
     * time after the base class did, on the wall clock, so a tap is dropped when a millisecond
     * ticks between the two checks (under load); press makes the tap as a millisecond begins.
     */
    protected static void pressUntil(View view, Callable<Boolean> answered) throws Exception {
        for (int i = 0; i < 3; i++) {
            press(view);
            for (int turn = 0; turn < 250; turn++) {
                if (answered.call()) return;
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        fail("the screen did not answer the tap");
    }

    /**
     * Waits until an activity of this class has been started, passing over the others started
     * meanwhile (the main screen's own hops, e.g. AwardPacketActivity), and builds it.
     */
    protected static <T extends Activity> T startedScreen(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent that started an activity of this class (waiting for it), passing over the others. */
    protected static Intent started(Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The newest popup of this class showing now, or null: screens behind (the main screen's
     * notices, version and career popups) show their own popups whenever their answers arrive, so
     * the latest popup need not be the one a tap opened.
     */
    protected static <T extends PopupWindow> T popupShowing(Class<T> type) throws Exception {
        for (PopupWindow popup : popupsShowing()) {
            if (type.isInstance(popup)) return type.cast(popup);
        }
        return null;
    }

    private static Object windowManager() throws Exception {
        return Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    }

    /** The root views of the windows added now, the oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Field views = windowManager().getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(windowManager()));
    }

    /** The popups showing now, the newest first. */
    protected static List<PopupWindow> popupsShowing() throws Exception {
        List<View> roots = windows();
        List<PopupWindow> popups = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).getClass().getName().equals(PopupWindow.class.getName() + "$PopupDecorView")) {
                Field outer = roots.get(i).getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                PopupWindow popup = (PopupWindow) outer.get(roots.get(i));
                if (popup.isShowing()) popups.add(popup);
            }
        }
        return popups;
    }
}
