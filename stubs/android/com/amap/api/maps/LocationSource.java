// Stand-in for AMap maps SDK's LocationSource: where the map's my-location layer gets positions.
// The map calls activate when the layer is turned on and deactivate when it goes off.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
