// Stand-in for AMap search SDK's RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** Province, city, district, street and number, then the place at the point if there is one. */
    public String getFormatAddress() {
        return formatAddress;
    }
}
