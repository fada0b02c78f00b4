// Stand-in for a Baidu marker info window: its image, place and tap callback.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Nothing reads these fields; the click listener is never called here.
 */
public class InfoWindow {
    public interface OnInfoWindowClickListener { void onInfoWindowClick(); }

    private BitmapDescriptor bitmapDescriptor;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor; this.position = position; this.yOffset = yOffset; this.listener = listener;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) { this.bitmapDescriptor = bitmapDescriptor; }
}
