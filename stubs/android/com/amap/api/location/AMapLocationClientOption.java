// Stand-in for AMap location SDK's AMapLocationClientOption: the client's settings.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean offset = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** Milliseconds between two fixes while locating. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Fixes in the map's coordinate system; the setting this stand-in reads already is. */
    public AMapLocationClientOption setOffset(boolean offset) {
        this.offset = offset;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
