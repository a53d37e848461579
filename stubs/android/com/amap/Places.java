// The AMap stand-in's own small place list (no AMap class of this name): the places that its
// location client, geocoding and POI search know, in place of AMap's map data. Coordinates are in
// the map's coordinate system (what setOffset(true) would give).
package com.amap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {

    /** One known place. The snippet (its address) is street + street number. */
    public static final class Place {
        public final String title;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String street;
        public final String streetNum;
        public final double latitude;
        public final double longitude;

        Place(String title, String province, String city, String cityCode, String district,
              String street, String streetNum, double latitude, double longitude) {
            this.title = title;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.street = street;
            this.streetNum = streetNum;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String snippet() {
            return street + streetNum;
        }

        /** Province, city (once when they are the same), district and address, as AMap writes it. */
        public String formatAddress() {
            return province + (province.equals(city) ? "" : city) + district + snippet();
        }
    }

    private static final List<Place> PLACES = Arrays.asList(
            new Place("清河县新时代文明实践中心", "河北省", "邢台市", "0319", "清河县", "人民路", "1号", 37.0600, 115.6670),
            new Place("清河县人民广场", "河北省", "邢台市", "0319", "清河县", "人民路", "3号", 37.0606, 115.6681),
            new Place("东街社区居委会", "河北省", "邢台市", "0319", "清河县", "东街", "8号", 37.0620, 115.6700),
            new Place("东街社区活动室", "河北省", "邢台市", "0319", "清河县", "东街", "10号", 37.0623, 115.6711),
            new Place("东街社区12号院", "河北省", "邢台市", "0319", "清河县", "东街", "12号", 37.0625, 115.6720),
            new Place("西街5号楼", "河北省", "邢台市", "0319", "清河县", "西街", "5号", 37.0595, 115.6610),
            new Place("清河县第二小学", "河北省", "邢台市", "0319", "清河县", "西街", "20号", 37.0590, 115.6580),
            new Place("北街8号院", "河北省", "邢台市", "0319", "清河县", "北街", "8号", 37.0680, 115.6660),
            new Place("清河县人民医院", "河北省", "邢台市", "0319", "清河县", "北街", "66号", 37.0700, 115.6650),
            new Place("邢台市人民政府", "河北省", "邢台市", "0319", "信都区", "新华北路", "268号", 37.0706, 114.5040),
            new Place("天安门广场", "北京市", "北京市", "010", "东城区", "东长安街", "1号", 39.9034, 116.3975));

    private Places() {
    }

    public static List<Place> all() {
        return new ArrayList<>(PLACES);
    }

    /** The place nearest to the point, or null when none lies within maxMeters. */
    public static Place nearest(double latitude, double longitude, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
