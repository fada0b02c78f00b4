// Stand-in for the Baidu map controller: no renderer and no positioning, it only keeps the status, overlays and listeners.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi poi);
    }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12f;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(View view) { this.view = view; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() { overlays.clear(); }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new WinRound(view.getWidth(), view.getHeight()));
    }

    public void animateMapStatus(MapStatusUpdate update) { animateMapStatus(update, 0); }

    /** The status changes at once; the change listener hears of it on the main thread. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        MapStatus next = update.apply(getMapStatus());
        target = next.target;
        zoom = next.zoom;
        final MapStatus moved = getMapStatus();
        handler.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l == null) return;
            l.onMapStatusChangeStart(moved);
            l.onMapStatusChange(moved);
            l.onMapStatusChangeFinish(moved);
        });
    }

    /** Without a rendered map every screen point stands for the centre. */
    public Projection getProjection() { return new Projection(target); }

    /**
     * Padding is ignored, unlike Baidu's map, which shifts its centre and controls by it.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {}

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Enabling adds no location layer; the data and configuration set below are only stored.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public MyLocationData getLocationData() { return locationData; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }

    /**
     * Marker, click and touch listeners are only stored; nothing here calls them, since there is
     * no rendered map to tap.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { mapTouchListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusChangeListener = l; }
}
