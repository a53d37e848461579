// Stand-in for AMap location SDK's AMapLocation (a fix with its address), as the location client
// of this stand-in fills it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String cityCode = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String aoiName = "";
    String buildingId = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix; otherwise why none was had (13: no location source). */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }
}
