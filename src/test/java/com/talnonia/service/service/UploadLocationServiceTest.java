/*
 * Tests the location upload service that a login starts, using Robolectric's shadow
 * LocationManager. Each test logs in, and startedService takes the start intent the app queued and
 * runs it through a ServiceController. The test then feeds fixes with simulateLocation and reads
 * the worker rows from backend.store. The @Before turns both providers off, so a test that wants
 * fixes must enable GPS itself after login and before the service is created. Timed steps are
 * moved on with ShadowLooper.idleMainLooper instead of real waiting, and each test destroys the
 * controllers it built.
 */
package com.talnonia.service.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.SettingActivity;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Location upload: the service the login starts sends each fix of the phone to the backend. */
public class UploadLocationServiceTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void locationIsOff() {
        // Both providers off is the baseline: the upload tests enable only GPS again, and
        // noFixWithLocationOffAndNothingWithoutAMember relies on both staying off.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @Test
    public void loginStartsUploadingEachFix() throws Exception {
        loginAs("zhangsan", "123456");
        // GPS is enabled after login but before startedService creates the service, so the service
        // finds an enabled provider when it first asks for a fix.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<UploadLocationService> service = startedService();
        shadowOf(gps).simulateLocation(fix(22.54, 113.95));
        // Polls because the upload completes asynchronously; these assertions show the first
        // login's fixes land on worker row 1001.
        waitFor(() -> "22.54".equals(str(backend.store.first("workers", "id", "1001"), "lat")));
        assertEquals("113.95", str(backend.store.first("workers", "id", "1001"), "lng"));
        assertEquals("test-device", str(backend.store.first("workers", "id", "1001"), "channelid"));
        // The tag reads "1" while uploading runs; the settings test expects "0" once the switch
        // turns it off.
        assertEquals("1", SharedUtils.getInstance().getTagSp("TAG_LOCATION"));

        // the phone moves on; five minutes after the first fix it locates again
        shadowOf(gps).simulateLocation(fix(22.6, 114.0));
        // A fix arriving right after the first is not sent yet, so the stored lat stays 22.54
        // until the looper is advanced.
        assertEquals("22.54", str(backend.store.first("workers", "id", "1001"), "lat"));
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // After five simulated minutes the newer fix 22.6 replaces 22.54 in the row.
        waitFor(() -> "22.6".equals(str(backend.store.first("workers", "id", "1001"), "lat")));
        service.destroy();
    }

    @Test
    public void settingsSwitchStopsAndStartsTheUpload() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        // Drops the start the login queued, so the getNextStartedService below can only see the
        // start the switch sends.
        shadowOf(app).clearStartedServices();
        SettingActivity settings = openSettings(main);
        Switch location = settings.findViewById(R.id.switch_location_about_setting);
        // The first press turns the switch on and queues a start; the second turns it off, queues
        // a stop and writes "0" to TAG_LOCATION.
        press(location); // on
        assertEquals(UploadLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        press(location); // off
        assertEquals(UploadLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("0", SharedUtils.getInstance().getTagSp("TAG_LOCATION"));
    }

    @Test
    public void noFixWithLocationOffAndNothingWithoutAMember() throws Exception {
        // location is off on this phone: asking for a fix fails at once
        BaseApplication.getInstance().initApp();
        // Built with no intent and with no member logged in, only after initApp; even after five
        // idle minutes no failure toast may appear, which shows no fix was asked for.
        ServiceController<UploadLocationService> before = Robolectric.buildService(UploadLocationService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertNull("no member: no fix asked for", ShadowToast.getTextOfLatestToast());
        before.destroy();

        loginAs("zhangsan", "123456");
        ServiceController<UploadLocationService> service = startedService();
        // One idle pass is enough here, because with both providers off the request fails at once
        // and the toast is shown.
        ShadowLooper.idleMainLooper();
        assertEquals("定位失败,请检查是否开启定位权限或网络是否可用", ShadowToast.getTextOfLatestToast());
        // The lat is still empty, so nothing was uploaded for the failed fix.
        assertEquals("", str(backend.store.first("workers", "id", "1001"), "lat"));
        service.destroy();
    }

    /** The service the app asked for, run as the system runs it. */
    private ServiceController<UploadLocationService> startedService() {
        // Precondition: a login must have queued the start; otherwise getNextStartedService
        // returns null and the next line throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadLocationService.class.getName(), started.getComponent().getClassName());
        // Building with the same intent lets the service read whatever the app put in it;
        // startCommand(0, 1) means no flags and start id 1.
        return Robolectric.buildService(UploadLocationService.class, started).create().startCommand(0, 1);
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Personal tab, menu "系统设置". */
    private static SettingActivity openSettings(MainActivity main) {
        // Shows the Personal tab, builds each menu row from the adapter with no convertView, and
        // clicks the row titled 系统设置; next(main) then builds the screen that click started.
        click(main, R.id.main_tab_3_layout);
        ListView menu = main.findViewById(R.id.personal_menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if ("系统设置".equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
            }
        }
        return next(main);
    }

    @Test
    public void aNewLoginReportsTheNewWorker() throws Exception {
        loginAs("zhangsan", "123456");
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<UploadLocationService> service = startedService();
        // A second account logs in while the service is running, and startCommand(0, 2) delivers a
        // new start with id 2, as the system would for a second startService.
        loginAs("lisi", "123456"); // another engineer logs in on this phone while it runs
        service.startCommand(0, 2);
        shadowOf(gps).simulateLocation(fix(22.54, 113.95));
        // Waits until either row has a lat, so the assertions can tell which worker got the fix:
        // row 1002 must have it and row 1001 must stay empty.
        waitFor(() -> !str(backend.store.first("workers", "id", "1001"), "lat").isEmpty()
                || !str(backend.store.first("workers", "id", "1002"), "lat").isEmpty());
        assertEquals("22.54", str(backend.store.first("workers", "id", "1002"), "lat"));
        assertEquals("", str(backend.store.first("workers", "id", "1001"), "lat"));
        service.destroy();
    }
}
