/*
 * Stand-in for AMap's address lookup result (com.amap.api.services.geocoder.GeocodeResult).
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    /**
     * Kept but never returned, whereas AMap's GeocodeResult hands it back through getGeocodeQuery.
     */
    private final GeocodeQuery query;
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> geocodeAddressList) {
        this.query = query;
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
