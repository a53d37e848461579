// Stand-in for AMap search SDK's PoiSearch: finds places of com.amap.Places instead of asking
// AMap's service. A keyword matches a place's name or address (an empty one matches all), a city
// (name or city code) limits the places to it, a bound to those within its radius, nearest first.
// Pages are numbered from 1. The page reaches the listener on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.Places;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            // The category is stored but never used in matching in this stub, whereas AMap's
            // search uses it to filter places by type.
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public void setPageNum(int num) {
            this.pageNum = num;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean keyword = query.query == null || query.query.isEmpty()
                    || place.title.contains(query.query) || place.formatAddress().contains(query.query);
            boolean inCity = query.city == null || query.city.isEmpty()
                    || query.city.equals(place.city) || query.city.equals(place.cityCode);
            if (keyword && inCity && (bound == null || distance(place) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place place = found.get(i);
            // The id is the place's index in Places.all(), not an id from AMap's service.
            PoiItem item = new PoiItem(String.valueOf(Places.all().indexOf(place)), new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet());
            item.setProvinceName(place.province);
            item.setCityName(place.city);
            item.setAdName(place.district);
            page.add(item);
        }
        final PoiResult result = new PoiResult(page);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private double distance(Places.Place place) {
        return Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), place.latitude, place.longitude);
    }
}
