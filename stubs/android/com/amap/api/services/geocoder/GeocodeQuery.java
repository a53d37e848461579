// Stand-in for AMap search SDK's GeocodeQuery: an address to find, optionally within a city
// (its name or city code).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
