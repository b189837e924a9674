/*
 * Stand-in for AMap's map controls settings (com.amap.api.maps.UiSettings): keeps what is set.
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Only stores the flag; unlike AMap, no locate button is shown or hidden.
        myLocationButtonEnabled = enabled;
    }
}
