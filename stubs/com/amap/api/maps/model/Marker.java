/*
 * Stand-in for AMap's map marker (com.amap.api.maps.model.Marker): nothing is drawn; it keeps its
 * options, its position (a coordinate, or a fixed screen pixel) and whether its info window shows.
 */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private LatLng position;
    private int pixelX;
    private int pixelY;
    private boolean pinnedToPixels;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinnedToPixels = false;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
        pinnedToPixels = true;
    }

    public void showInfoWindow() {
        // Only records the flag; unlike AMap, nothing is drawn, so no info window appears.
        infoWindowShown = true;
    }
}
