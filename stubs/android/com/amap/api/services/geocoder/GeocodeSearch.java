// Stand-in for AMap search SDK's GeocodeSearch: address to point and point to address, looked up in
// the place list of com.amap.Places instead of AMap's service. Results reach the listener on the
// main thread with code 1000 (AMap's success); a point with no known place within 20 km gives
// code 1900 (AMap's unknown error) and no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.Places;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private static final int SUCCESS = 1000;
    private static final int UNKNOWN_ERROR = 1900;
    private static final double ADDRESS_RANGE = 20000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Point to address: the nearest known place's address, and its name when within the radius. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.point;
        Places.Place place = Places.nearest(point.getLatitude(), point.getLongitude(), ADDRESS_RANGE);
        final RegeocodeResult result;
        final int code;
        if (place == null) {
            result = null;
            code = UNKNOWN_ERROR;
        } else {
            String address = place.formatAddress();
            if (Places.distance(point.getLatitude(), point.getLongitude(), place.latitude, place.longitude) <= query.radius) {
                address += place.title;
            }
            result = new RegeocodeResult(new RegeocodeAddress(address));
            code = SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    /** Address to points: the known places whose address or name holds the text, in the city if given. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean inCity = query.city == null || query.city.isEmpty()
                    || query.city.equals(place.city) || query.city.equals(place.cityCode);
            if (inCity && (place.formatAddress() + place.title).contains(query.locationName)) {
                found.add(new GeocodeAddress(new LatLonPoint(place.latitude, place.longitude)));
            }
        }
        final GeocodeResult result = new GeocodeResult(found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}
