// Stand-in for the Amap CircleOptions (only its drawing order is set).
package com.amap.api.maps.model;

public class CircleOptions {
    private float zIndex;

    public CircleOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
}
