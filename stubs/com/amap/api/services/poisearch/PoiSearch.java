/*
 * Stand-in for AMap's place search (com.amap.api.services.poisearch.PoiSearch). AMap's search
 * servers are not reachable, so searchPOIAsyn hands on to android.location.Geocoder: a keyword
 * query is looked up by name (inside the bound's box when a bound is set); an empty keyword with
 * a bound lists the addresses Geocoder finds around the bound's centre. The query's category and
 * city are not used (Geocoder has neither). The look-up and the answer to the listener are posted
 * to the looper of the thread that searched (main if it has none): code 1000 with one page of
 * results, or a null result with AMap's error code when no Geocoder or backend is there.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_SERVICE_NOT_AVAILABLE = 1003;
    private static final int CODE_NETWORK_EXCEPTION = 1806;
    private static final int CODE_INVALID_PARAMETER = 1901;
    private static final double METERS_PER_DEGREE = 111320.0;

    /** What to search for: keyword, category and city, and which page of what size. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle to search in: centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Context context;
    private final Handler handler;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.query = query;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        handler.post(new Runnable() {
            @Override
            public void run() {
                search(q, b);
            }
        });
    }

    private void search(Query q, SearchBound b) {
        if (listener == null) {
            return;
        }
        if (!Geocoder.isPresent()) {
            listener.onPoiSearched(null, CODE_SERVICE_NOT_AVAILABLE);
            return;
        }
        // Paging is done here, not by a server: page 2 of size 20 asks Geocoder for 40 addresses
        // and keeps indices 20 to 39, so a page past what Geocoder returns is empty with code
        // 1000; zero or less counts as 1.
        int page = Math.max(q.pageNum, 1);
        int size = Math.max(q.pageSize, 1);
        int wanted = page * size;
        String keyword = q.queryString == null ? "" : q.queryString.trim();
        List<Address> found;
        try {
            Geocoder geocoder = new Geocoder(context);
            if (keyword.length() > 0 && b != null) {
                double lat = b.center.getLatitude();
                double lng = b.center.getLongitude();
                // AMap searches the circle; here it becomes the enclosing box, corners included:
                // 1000 m gives about 0.009 degrees of latitude, and at latitude 60 (cosine 0.5)
                // about 0.018 of longitude, with the 0.01 floor keeping the width finite near the
                // poles.
                double dLat = b.range / METERS_PER_DEGREE;
                double dLng = b.range / (METERS_PER_DEGREE * Math.max(Math.cos(Math.toRadians(lat)), 0.01));
                found = geocoder.getFromLocationName(keyword, wanted, lat - dLat, lng - dLng, lat + dLat, lng + dLng);
            } else if (keyword.length() > 0) {
                found = geocoder.getFromLocationName(keyword, wanted);
            } else if (b != null) {
                // Without a keyword the radius is not used; only addresses Geocoder finds at the
                // centre are listed.
                found = geocoder.getFromLocation(b.center.getLatitude(), b.center.getLongitude(), wanted);
            } else {
                found = Collections.emptyList();
            }
        } catch (IOException e) {
            listener.onPoiSearched(null, CODE_NETWORK_EXCEPTION);
            return;
        } catch (IllegalArgumentException e) {
            listener.onPoiSearched(null, CODE_INVALID_PARAMETER);
            return;
        }
        ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        if (found != null) {
            for (int i = (page - 1) * size; i < found.size() && i < wanted; i++) {
                pois.add(toPoiItem(found.get(i), b));
            }
        }
        listener.onPoiSearched(new PoiResult(q, pois), CODE_SUCCESS);
    }

    private static PoiItem toPoiItem(Address address, SearchBound b) {
        LatLonPoint point;
        if (address.hasLatitude() && address.hasLongitude()) {
            point = new LatLonPoint(address.getLatitude(), address.getLongitude());
        } else if (b != null) {
            point = b.center;
        } else {
            point = new LatLonPoint(0, 0);
        }
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        String title = address.getFeatureName() != null ? address.getFeatureName() : nz(line);
        String snippet = nz(address.getThoroughfare()) + nz(address.getSubThoroughfare());
        // The id is always empty here, unlike AMap's place results.
        PoiItem item = new PoiItem("", point, title, snippet);
        item.setProvinceName(nz(address.getAdminArea()));
        item.setCityName(nz(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea()));
        item.setAdName(nz(address.getSubLocality()));
        return item;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
