// Stand-in for the Amap "my location" layer style.
package com.amap.api.maps.model;

/**
 * Settings are only stored; unlike Amap's class, nothing here reads them back.
 */
public class MyLocationStyle {
    private long interval;
    private int type, strokeColor, radiusFillColor;
    private float strokeWidth;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long ms) { interval = ms; return this; }
    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MyLocationStyle strokeWidth(float width) { strokeWidth = width; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
}
