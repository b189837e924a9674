/*
 * Stand-in for AMap's location request settings (com.amap.api.location.AMapLocationClientOption):
 * keeps the mode and the one-shot flags that AMapLocationClient reads.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Hight_Accuracy uses every enabled provider, Device_Sensors GPS only, Battery_Saving network only. */
    public enum AMapLocationMode {
        Battery_Saving,
        Device_Sensors,
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * Stored only, since the client here never reads it; in AMap it makes a one-shot request wait
     * briefly for the most accurate fix.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }
}
