/*
 * Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient). AMap's own
 * positioning needs its servers, so this hands on to android.location.LocationManager: it asks
 * the enabled providers that fit the option's mode for updates and delivers each
 * android.location.Location as an AMapLocation, with province/city/district/address filled from
 * android.location.Geocoder when one is present. Updates, the Geocoder look-up and the callbacks
 * all run on the looper of the thread that made the client (the main looper if it has none), so a
 * host that feeds fixes sees them delivered in order. A one-shot request takes the newest last
 * known fix if there is one, otherwise the first update, and reports an error if no fix comes
 * within ONCE_TIMEOUT_MS. No enabled provider, or no location permission, is reported through
 * the listener with AMap's error codes.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private static final long ONCE_TIMEOUT_MS = 30000;

    private final Context context;
    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable onceTimeout = new Runnable() {
        @Override
        public void run() {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix within " + ONCE_TIMEOUT_MS + " ms");
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers(manager);
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location provider is enabled");
            return;
        }
        started = true;
        try {
            Location newest = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                final Location fix = newest;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
                if (option.isOnceLocation()) {
                    return;
                }
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, handler.getLooper());
            }
            if (option.isOnceLocation()) {
                handler.postDelayed(onceTimeout, ONCE_TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            stopLocation();
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission not granted");
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(onceTimeout);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The enabled providers that fit the option's mode (the passive one never counts). */
    private List<String> providers(LocationManager manager) {
        List<String> result = new ArrayList<String>();
        if (manager == null) {
            return result;
        }
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            switch (option.getLocationMode()) {
                case Device_Sensors:
                    if (LocationManager.GPS_PROVIDER.equals(provider)) {
                        result.add(provider);
                    }
                    break;
                case Battery_Saving:
                    if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                        result.add(provider);
                    }
                    break;
                default:
                    result.add(provider);
                    break;
            }
        }
        return result;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        // Coordinates pass through as the platform reports them (WGS-84 for GPS), whereas AMap's
        // own results inside China are in GCJ-02, so they can sit hundreds of metres off on an
        // AMap map.
        AMapLocation result = new AMapLocation(location);
        fillAddress(result);
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void fillAddress(AMapLocation location) {
        // Without a platform Geocoder, or when the look-up fails, the address fields stay empty;
        // AMap fills them from its own reverse geocoding instead.
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            location.setProvince(address.getAdminArea());
            location.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
            location.setDistrict(address.getSubLocality());
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        } catch (IOException e) {
            // No geocoding backend reachable: the fix is still good, only without an address.
        } catch (IllegalArgumentException e) {
            // Coordinates out of range: same as above.
        }
    }

    private void fail(final int code, final String info) {
        stopLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation result = new AMapLocation("");
                    result.setErrorCode(code);
                    result.setErrorInfo(info);
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
