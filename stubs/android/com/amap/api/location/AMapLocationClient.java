// Stand-in for AMap location SDK's AMapLocationClient. The device's position is the setting
// "amap.location" (system property, "latitude,longitude", set by the start command and the tests),
// read again at every fix; its address comes from the nearest place of com.amap.Places. Without
// the setting a fix fails with code 13 (no location source). Fixes go to the listener on the main
// thread: the first at once, then one per interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.Places;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";
    /** How far away the nearest known place may be to give the fix its address. */
    private static final double ADDRESS_RANGE = 20000;
    /** How near the fix must be to a known place to be inside it (its aoiName). */
    private static final double AOI_RANGE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = setting.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = 13;
            return location;
        }
        location.setTime(System.currentTimeMillis());
        Places.Place place = Places.nearest(location.getLatitude(), location.getLongitude(), ADDRESS_RANGE);
        if (place != null) {
            location.cityCode = place.cityCode;
            location.district = place.district;
            location.street = place.street;
            location.streetNum = place.streetNum;
            if (Places.distance(location.getLatitude(), location.getLongitude(), place.latitude, place.longitude) <= AOI_RANGE) {
                location.aoiName = place.title;
            }
        }
        return location;
    }
}
