// Stand-in for the Amap PolygonOptions (only its drawing order is set).
package com.amap.api.maps.model;

public class PolygonOptions {
    private float zIndex;

    public PolygonOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
}
