/*
 * Tests the service site list opened from the personal menu item "服务网点地址", with Geocoder replaced
 * by PhoneGeocoder. Adding a site means first failing to save without an area. The test then picks
 * the area on the map through location search, passing each screen's result back by hand, and
 * saves a second site for user 1001. Editing site 601 changes only its street and keeps its
 * latitude; deleting it removes the record.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the shadow for every test in this class, so all Geocoder calls here reach
 * PhoneGeocoder.
 */
@Config(shadows = NetAddressActivityTest.PhoneGeocoder.class)
public class NetAddressActivityTest extends PersonalTestBase {

    /** The phone's geocoder: it knows one place in Shenzhen, around any point and by any part of its name. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Returns a new Address on each call, at 22.54, 114.05; the saved site's lat is checked
         * against the first value.
         */
        static Address place() {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("福田区");
            a.setThoroughfare("深南大道");
            a.setFeatureName("市民中心");
            a.setLatitude(22.54);
            a.setLongitude(114.05);
            return a;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(place());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Matches by substring of the feature name. For example, "市民" is contained in "市民中心"
            // and gives one result, while a name not contained in it gives an empty list.
            return place().getFeatureName().contains(name) ? Collections.singletonList(place()) : new ArrayList<>();
        }
    }

    private static int rows(ListView list) {
        // Counts only data rows. For example, an adapter count of 3 with one header and one footer
        // gives 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void addAServiceSitePickedOnTheMap() throws Exception {
        NetAddressActivity sites = openFromPersonal("服务网点地址", NetAddressActivity.class);
        ListView list = (ListView) sites.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);

        tapOn(sites, R.id.add_address);
        EditNetAddressActivity edit = opened(sites, EditNetAddressActivity.class);
        tapOn(edit, R.id.nlab_save);
        // Saving before an area has been picked is refused with this status.
        assertEquals("请选择省市区", status());

        tapOn(edit, R.id.nl_area);
        // Each screen is built by hand from the intent its caller started, and its result is
        // delivered back with receiveResult.
        Intent toMap = shadowOf(edit).getNextStartedActivityForResult().intent;
        LocationAddressActivity map = Robolectric.buildActivity(LocationAddressActivity.class, toMap).setup().get();
        tapOn(map, R.id.tv_address);
        Intent toSearch = shadowOf(map).getNextStartedActivityForResult().intent;
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_location_search_key)).setText("市民");
        ListView found = search.findViewById(R.id.lv_location_search_result);
        waitFor(() -> found.getAdapter().getCount() > 2); // header, the place, footer
        // Position 1 is the place, just after the header row.
        found.performItemClick(null, 1, 0);
        shadowOf(map).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("市民中心", text(map, R.id.tv_address));
        ListView places = map.findViewById(R.id.lv_poi_list);
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The area text keeps a trailing space after the last part.
        assertEquals("广东省 深圳市 福田区 ", text(edit, R.id.nla_areas));

        tapOn(edit, R.id.nlab_save);
        waitFor(() -> backend.store.where("sites", "userid", "1001").size() == 2);
        JsonObject added = backend.store.first("sites", "area", "福田区");
        // The latitude saved is the geocoder place's 22.54.
        assertEquals("22.54", added.get("lat").getAsString());
    }

    @Test
    public void editThenDeleteASite() throws Exception {
        NetAddressActivity sites = openFromPersonal("服务网点地址", NetAddressActivity.class);
        ListView list = (ListView) sites.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        pause();
        // Position getHeaderViewsCount() is the first data row, site 601.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        EditNetAddressActivity edit = opened(sites, EditNetAddressActivity.class);
        assertEquals("科技园1号", text(edit, R.id.nle_address));
        ((EditText) edit.findViewById(R.id.nle_address)).setText("科技园2号");
        tapOn(edit, R.id.nlab_save);
        waitFor(() -> backend.store.first("sites", "id", "601").get("address").getAsString().equals("科技园2号"));
        // only the street was changed: the site keeps its place
        assertEquals("22.54", backend.store.first("sites", "id", "601").get("lat").getAsString());

        tapOn(edit, R.id.delete_view);
        // Deletion removes the record, so first returns null.
        waitFor(() -> backend.store.first("sites", "id", "601") == null);
    }
}
