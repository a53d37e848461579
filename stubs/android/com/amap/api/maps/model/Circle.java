// Stand-in for AMap maps SDK's Circle: a circle on the map.
package com.amap.api.maps.model;

import com.amap.Places;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    /** Whether the point lies within the radius (great-circle distance) of the centre. */
    public boolean contains(LatLng point) {
        LatLng center = options.getCenter();
        return Places.distance(center.latitude, center.longitude, point.latitude, point.longitude) <= options.getRadius();
    }
}
