// Stand-in for the AMap search SDK (a map-data server): place search that answers from the query's keyword or categories.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.MapData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the AMap search SDK (a map-data server that cannot be reached here): place search that answers from
 * the query it gets — places named by its keyword or typed by its categories, spread around the search centre
 * (the bound's centre, else the query's city, else the device location setting) — through the listener on the main thread.
 */
public class PoiSearch {
    static final int CODE_OK = 0;
    static final int CODE_INVALID_PARAMS = 1;
    /** How many places a keyword names, and how many each category holds, around a centre. */
    private static final int KEYWORD_PLACES = 25;
    private static final int PLACES_PER_CATEGORY = 3;
    /** Radius searched when the query has no bound. */
    private static final int DEFAULT_RADIUS = 5000;

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound within = bound;
        MapData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (asked == null || (isEmpty(asked.getQueryString()) && isEmpty(asked.getCategory()))) {
                    listener.onPoiSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                listener.onPoiSearched(search(asked, within), CODE_OK);
            }
        });
    }

    static PoiResult search(Query query, SearchBound bound) {
        LatLonPoint centre;
        int radius;
        if (bound != null && bound.getCenter() != null) {
            centre = bound.getCenter();
            radius = bound.getRange();
        } else {
            MapData.City city = MapData.cityNamed(query.getCity());
            centre = city != null ? new LatLonPoint(city.lat, city.lng) : deviceLocation();
            radius = DEFAULT_RADIUS;
        }
        List<PoiItem> all = new ArrayList<PoiItem>();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (keyword.length() > 0) {
            for (int i = 1; i <= KEYWORD_PLACES; i++) {
                String title = i == 1 ? keyword : keyword + "·" + i;
                all.add(place(keyword, i, title, "地名地址信息;普通地名", centre, radius, bound != null));
            }
        } else {
            for (String category : query.getCategory().split("\\|")) {
                category = category.trim();
                if (category.length() == 0) continue;
                MapData.City city = MapData.cityAt(centre.getLatitude(), centre.getLongitude());
                String prefix = city != null ? city.name : "";
                for (int i = 1; i <= PLACES_PER_CATEGORY; i++) {
                    all.add(place(category, i, prefix + category + "·" + i, category, centre, radius, bound != null));
                }
            }
        }
        if (bound != null && bound.isDistanceSort()) {
            Collections.sort(all, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int pageSize = Math.max(1, query.getPageSize());
        int pageCount = (all.size() + pageSize - 1) / pageSize;
        int from = Math.min(all.size(), Math.max(0, query.getPageNum()) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new PoiResult(query, bound, new ArrayList<PoiItem>(all.subList(from, to)), pageCount);
    }

    /** One place, put at a spot that depends only on its name, its number and the centre. */
    private static PoiItem place(String name, int number, String title, String type, LatLonPoint centre,
                                 int radius, boolean measured) {
        long seed = (name + "#" + number + "@" + Math.round(centre.getLatitude() * 1000) + ","
                + Math.round(centre.getLongitude() * 1000)).hashCode();
        Random random = new Random(seed);
        double metres = radius * Math.sqrt(random.nextDouble());
        LatLonPoint point = MapData.offset(centre.getLatitude(), centre.getLongitude(), metres, random.nextDouble() * 360);
        PoiItem item = new PoiItem("B0" + Long.toHexString(seed & 0xffffffffL).toUpperCase(), point, title,
                MapData.addressOf(point.getLatitude(), point.getLongitude()));
        item.setTypeDes(type);
        item.setDistance(measured ? (int) Math.round(MapData.distance(centre.getLatitude(), centre.getLongitude(),
                point.getLatitude(), point.getLongitude())) : -1);
        MapData.City city = MapData.cityAt(point.getLatitude(), point.getLongitude());
        if (city != null) {
            item.setProvinceName(city.province);
            item.setCityName(city.name);
            item.setCityCode(city.code);
        }
        return item;
    }

    private static LatLonPoint deviceLocation() {
        return new LatLonPoint(number("zhangtu.location.lat", 39.908722), number("zhangtu.location.lng", 116.397499));
    }

    private static double number(String key, double fallback) {
        try {
            String value = System.getProperty(key);
            return value != null ? Double.parseDouble(value.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** What to look for: a keyword and/or categories ("a|b|c"), in a city, one page at a time (pages count from 0). */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category == null ? "" : category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return pageNum == q.pageNum && pageSize == q.pageSize && same(query, q.query)
                    && same(category, q.category) && same(city, q.city);
        }

        @Override
        public int hashCode() {
            return ((query == null ? 0 : query.hashCode()) * 31 + category.hashCode()) * 31 + pageNum;
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    /** A circle to search in: centre, radius in metres, and whether nearer places come first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }
}
