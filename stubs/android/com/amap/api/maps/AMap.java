// Stand-in for AMap maps SDK's AMap: the map's controller (camera, markers, circles, my-location
// layer). Camera changes and the loaded event reach their listeners on the main thread, after the
// call that caused them, as the real map reports them after drawing. The map starts over Beijing
// at zoom 10, as AMap does.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private int myLocationType = MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
    private LatLng myLocation;
    private boolean locatedOnce;

    /** Positions from the location source: the my-location point, and the camera as the type says. */
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Here all three types only re-centre the camera and keep its bearing, so unlike AMap
            // neither rotate type turns the map or the location point.
            boolean follow = myLocationType == MyLocationStyle.LOCATION_TYPE_FOLLOW
                    || myLocationType == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                    || myLocationType == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
            boolean locateOnce = myLocationType == MyLocationStyle.LOCATION_TYPE_LOCATE && !locatedOnce;
            if (follow || locateOnce) {
                locatedOnce = true;
                moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
            } else {
                view.invalidate();
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    /**
     * The circle is only kept in the list; nothing draws it here, unlike AMap, which shows it on
     * the map.
     */
    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    /**
     * The marker is only listed so it can be removed later; unlike AMap nothing draws it, and its
     * icon, title and anchor from the options are never read.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker and circle. */
    public void clear() {
        markers.clear();
        circles.clear();
        view.invalidate();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    /**
     * The listener is only stored: this stub handles no touches and never calls it, unlike AMap,
     * which calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (sourceActive) {
            locationSource.deactivate();
            sourceActive = false;
        }
        locationSource = source;
        activateSource();
    }

    /** Turns the my-location layer on (activating the location source) or off (deactivating it). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else if (sourceActive) {
            locationSource.deactivate();
            sourceActive = false;
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    private void activateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    CameraPosition getCameraPosition() {
        return camera;
    }

    void setCameraPosition(CameraPosition position) {
        camera = position;
    }

    /** The view has been created and laid out: the map is drawn. */
    void loaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /** The view is destroyed: the location layer goes off. */
    void destroy() {
        setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }
}
