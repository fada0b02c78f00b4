// Stand-in for the Amap PolylineOptions (only its drawing order is set).
package com.amap.api.maps.model;

public class PolylineOptions {
    private float zIndex;

    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
}
