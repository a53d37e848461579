// Stand-in for AMap maps SDK's CameraUpdate: a camera move, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, from the camera before it and the view's size in pixels. */
    abstract CameraPosition apply(CameraPosition camera, int width, int height);
}
