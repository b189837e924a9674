/*
 * Stand-in for AMap's my-location source (com.amap.api.maps.LocationSource): the map calls
 * activate when its location layer is switched on and deactivate when it is switched off.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** Handed to activate; a source passes each fix to it for the map's location layer. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
