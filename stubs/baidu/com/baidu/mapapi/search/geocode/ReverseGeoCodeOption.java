// Stand-in for a Baidu reverse geocoding request.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Values are stored, never read; Baidu's request sends them.
 */
public class ReverseGeoCodeOption {
    private LatLng location;
    private int pageSize, pageNum, radius, newVersion;
    private boolean extensionsRoad;

    public ReverseGeoCodeOption location(LatLng v) { location = v; return this; }
    public ReverseGeoCodeOption pageSize(int v) { pageSize = v; return this; }
    public ReverseGeoCodeOption pageNum(int v) { pageNum = v; return this; }
    public ReverseGeoCodeOption radius(int v) { radius = v; return this; }
    public ReverseGeoCodeOption newVersion(int v) { newVersion = v; return this; }
    public ReverseGeoCodeOption extensionsRoad(boolean v) { extensionsRoad = v; return this; }
}
