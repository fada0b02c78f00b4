// Stand-in for the Amap place search: there is no search service here, so every search answers with an error code and no result.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    /** The only result code of this stand-in: no search service (success would be 1000). */
    private static final int NOT_AVAILABLE = -1;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) { this.center = center; this.radiusInMeters = radiusInMeters; }
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum;
        private boolean cityLimit, distanceSort;
        private LatLonPoint location;

        public Query(String query, String category) { this(query, category, ""); }

        public Query(String query, String category, String city) { this.query = query; this.category = category; this.city = city; }

        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public boolean getCityLimit() { return cityLimit; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public LatLonPoint getLocation() { return location; }
        public void setLocation(LatLonPoint location) { this.location = location; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public Query getQuery() { return query; }
    public void setQuery(Query query) { this.query = query; }
    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        handler.post(() -> {
            // Query and bound are never read, so every search gives a null result rather than
            // Amap's pages of places.
            if (listener != null) listener.onPoiSearched(null, NOT_AVAILABLE);
        });
    }
}
