// Stand-in for AMap maps SDK's CameraUpdateFactory. Zoom levels as AMap's: 3 to 19, at level z a
// pixel is 156543 * cos(latitude) / 2^z metres.
package com.amap.api.maps;

import com.amap.Places;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 19;

    private CameraUpdateFactory() {
    }

    /** Moves the centre to the point, keeping the zoom. */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            }
        };
    }

    /** Zooms in (or out, when negative) by the amount, keeping the centre. */
    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(camera.target, clamp(camera.zoom + amount), camera.tilt, camera.bearing);
            }
        };
    }

    /** Centres the box and takes the nearest zoom that shows it all, padding pixels from each edge. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double tall = Places.distance(sw.latitude, center.longitude, ne.latitude, center.longitude);
                double wide = Places.distance(center.latitude, sw.longitude, center.latitude, ne.longitude);
                double perPixel = Math.max(tall / Math.max(height - 2 * padding, 1), wide / Math.max(width - 2 * padding, 1));
                float zoom = MAX_ZOOM;
                if (perPixel > 0) {
                    zoom = (float) Math.floor(Math.log(156543.03 * Math.cos(Math.toRadians(center.latitude)) / perPixel) / Math.log(2));
                }
                return new CameraPosition(center, clamp(zoom), camera.tilt, camera.bearing);
            }
        };
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
