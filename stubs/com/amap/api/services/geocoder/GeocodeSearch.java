/*
 * Stand-in for AMap's address lookup (com.amap.api.services.geocoder.GeocodeSearch). AMap's servers
 * are not reachable, so getFromLocationNameAsyn hands on to android.location.Geocoder (the city is
 * put before the address text unless the text already starts with it). The look-up and the
 * answer to onGeocodeSearched are posted to the looper of the calling thread (main if it has
 * none): code 1000 with the matches, or a null result with AMap's error code when no Geocoder
 * or backend is there.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_SERVICE_NOT_AVAILABLE = 1003;
    private static final int CODE_NETWORK_EXCEPTION = 1806;
    private static final int CODE_INVALID_PARAMETER = 1901;
    private static final int MAX_RESULTS = 10;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                search(query);
            }
        });
    }

    private void search(GeocodeQuery query) {
        if (listener == null) {
            return;
        }
        if (!Geocoder.isPresent()) {
            listener.onGeocodeSearched(null, CODE_SERVICE_NOT_AVAILABLE);
            return;
        }
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        String city = query.getCity() == null ? "" : query.getCity();
        // AMap takes the city as the area to search in; here it is joined to the front of the text
        // with no space, so city "Shanghai" and name "Nanjing Road" give "ShanghaiNanjing Road".
        String text = name.startsWith(city) ? name : city + name;
        List<Address> found;
        try {
            // This blocking Geocoder call runs on the handler's looper thread, unlike AMap, which
            // searches on a worker thread of its own.
            found = new Geocoder(context).getFromLocationName(text, MAX_RESULTS);
        } catch (IOException e) {
            listener.onGeocodeSearched(null, CODE_NETWORK_EXCEPTION);
            return;
        } catch (IllegalArgumentException e) {
            listener.onGeocodeSearched(null, CODE_INVALID_PARAMETER);
            return;
        }
        List<GeocodeAddress> matches = new ArrayList<GeocodeAddress>();
        if (found != null) {
            for (Address address : found) {
                // A match without both coordinates is dropped, so code 1000 may come with an empty
                // list.
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                String matchCity = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                matches.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(), address.getLongitude()),
                        matchCity != null ? matchCity : ""));
            }
        }
        listener.onGeocodeSearched(new GeocodeResult(query, matches), CODE_SUCCESS);
    }
}
