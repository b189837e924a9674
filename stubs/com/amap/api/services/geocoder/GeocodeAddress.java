/*
 * Stand-in for AMap's address lookup match (com.amap.api.services.geocoder.GeocodeAddress): where
 * the address is and its city.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class GeocodeAddress {
    private final LatLonPoint latLonPoint;
    private final String city;

    GeocodeAddress(LatLonPoint latLonPoint, String city) {
        this.latLonPoint = latLonPoint;
        this.city = city;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCity() {
        return city;
    }
}
