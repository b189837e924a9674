/*
 * Stand-in for AMap's reverse lookup result (com.amap.api.services.geocoder.RegeocodeResult). The
 * app only implements the callback that takes it; no call of the app starts a reverse lookup.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
