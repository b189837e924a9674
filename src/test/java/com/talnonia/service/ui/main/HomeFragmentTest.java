/*
 * Drives the home tab after login. The phone's GPS fix is set on the location manager, and the
 * shadowed geocoder turns any point into one chosen province and city. The tests check the city
 * label, the menu-grid counters, the banner and the ticker. They also cover picking another city
 * through the address screen, the entries an organisation gets, a home built before login that
 * waits for a fix, and location switched off. locateIn must run before the app looks up the fix,
 * because the geocoder answers with whatever places holds at that moment.
 */
package com.talnonia.service.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.order.AppointOrderActivity;
import com.talnonia.service.ui.order.AssignmentOrderActivity;
import com.talnonia.service.ui.order.OutDateOrderActivity;
import com.talnonia.service.ui.order.SettlementOrderActivity;
import com.talnonia.service.ui.personal.LocationAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = HomeFragmentTest.PlaceGeocoder.class)
public class HomeFragmentTest extends AppTestBase {

    /** The phone's geocoder: it knows one place, around any point. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    /** The phone's position: a GPS fix that the geocoder names as province and city. */
    private static void locateIn(String province, String city, double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setFeatureName(city + "中心");
        address.setAddressLine(0, province + city);
        address.setLatitude(lat);
        address.setLongitude(lng);
        PlaceGeocoder.places = Collections.singletonList(address);
    }

    /**
     * getChildAt reads laid-out grid cells, so the position must be on screen, and the label is
     * the cell's R.id.menu text.
     */
    private static String menuText(Activity main, int position) {
        GridView menu = main.findViewById(R.id.grid);
        return ((TextView) menu.getChildAt(position).findViewById(R.id.menu)).getText().toString();
    }

    @Test
    public void locationFixLoadsCountersBannerAndTicker() throws Exception {
        locateIn("广东省", "深圳市", 22.54, 113.95);
        // A deep copy is added under id "2", so two images are served and the original row is left
        // unchanged.
        JsonObject image = backend.store.table("homeImgs").get(0).deepCopy();
        image.addProperty("id", "2");
        backend.store.add("homeImgs", image);
        MainActivity main = loginAs("zhangsan", "123456");
        // The counters load only after the fix, so this waits for the first one before reading the
        // others.
        waitFor(() -> menuText(main, 0).equals("待抢工单（4）"));

        assertEquals("深圳市", text(main, R.id.city));
        assertEquals("待约工单（1）", menuText(main, 2));
        assertEquals("待结工单（3）", menuText(main, 3));
        // The ConvenientBanner keeps its pages in a ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.banner)).getChildAt(0);
        waitForCalls(); // the banner comes from its own call, which may answer after the counters
        assertEquals("one page per served image", 2, banner.getAdapter().getCount());
        // The ticker's text is read after two seconds of looper time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextSwitcher ticker = main.findViewById(R.id.notice_switcher);
        assertEquals("端午节服务安排", ((TextView) ticker.getCurrentView()).getText().toString());
    }

    @Test
    public void changeCityPicksAPlaceAndShowsItsCity() throws Exception {
        locateIn("北京市", "北京市", 39.90, 116.40);
        MainActivity main = loginAs("zhangsan", "123456");
        waitFor(() -> text(main, R.id.city).equals("北京市"));
        // The Beijing fix finds no pool orders.
        assertEquals("no pool orders in this city", "待抢工单（0）", menuText(main, 0));

        // The phone is moved before the picker opens, so the picker lists Shenzhen places.
        locateIn("广东省", "深圳市", 22.54, 113.95);
        Thread.sleep(1000); // the screens drop taps less than a second apart
        click(main, R.id.location_layout);
        // Peeking leaves the intent queued for next(main) and keeps it as the request for
        // receiveResult below.
        Intent open = shadowOf(main).peekNextStartedActivity();
        LocationAddressActivity picker = next(main);
        ListView places = picker.findViewById(R.id.lv_poi_list);
        waitFor(() -> places.getAdapter().getCount() > 0);
        // Picking a place sets RESULT_OK with the place in the result intent.
        shadowOf(places).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result is delivered by hand because the picker was built apart from main.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("深圳市", text(main, R.id.city));
    }

    @Test
    public void menuEntriesOpenTheirLists() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        // Index 0, the pool, is left null and skipped, since the loop starts at 1. Indices 1 to 4
        // hold the lists those grid positions open.
        Class<?>[] lists = {null, AssignmentOrderActivity.class, AppointOrderActivity.class,
                SettlementOrderActivity.class, OutDateOrderActivity.class};
        GridView menu = main.findViewById(R.id.grid);
        for (int i = 1; i < lists.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            // getNextStartedActivity takes each intent off the queue, so each pass sees only the
            // screen its own click started.
            assertEquals(lists[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void organizationHasNoSettlementEntryAndItsOwnPool() throws Exception {
        // anda's grid has 4 entries with no settlement one, so position 3 is the overdue counter.
        MainActivity main = loginAs("anda", "123456");
        GridView menu = main.findViewById(R.id.grid);
        assertEquals(4, menu.getAdapter().getCount());
        assertEquals("超期工单（0）", menuText(main, 3));
        // The organisation's entry 0 opens its own pool screen.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertEquals(OrganizationPoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginOnTheHomeBuiltLoggedOutGivesTheEngineersEntries() throws Exception {
        // Location permissions are granted and GPS is on, but no fix exists yet, so the home built
        // next has nothing to load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaseApplication.getInstance().initApp();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get(); // waits for a fix
        // This sets the fix and geocoder places without notifying the waiting home screen.
        locateIn("广东省", "深圳市", 22.54, 113.95);
        // loginAs builds its own screens; the assertions below read the home screen built
        // logged-out.
        loginAs("zhangsan", "123456");
        // Pushes the fix to location listeners, so the waiting home screen loads its counters for
        // the now logged-in worker.
        shadowOf(manager).simulateLocation(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        waitFor(() -> menuText(home, 0).equals("待抢工单（4）"));
        // Five entries is the worker's grid, one more than an organisation's four.
        assertEquals(5, ((GridView) home.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void noLocationWarnsAndLoadsNoCounts() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is disabled, so the home screen gets no fix at all.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false); // location switched off
        }
        MainActivity main = loginAs("zhangsan", "123456");
        waitFor(() -> "请开启定位权限或位置信息".equals(ShadowToast.getTextOfLatestToast()));
        // No counts are loaded without a fix, so the first counter stays at 0.
        assertEquals("待抢工单（0）", menuText(main, 0));
    }
}
