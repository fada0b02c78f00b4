// Stand-in for the Baidu place search: there is no search service here, so every search answers with an error result.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(new PoiResult());
        });
        return true;
    }

    public void destroy() { listener = null; handler.removeCallbacksAndMessages(null); }
}
