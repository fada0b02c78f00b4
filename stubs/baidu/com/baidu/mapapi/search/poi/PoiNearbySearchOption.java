// Stand-in for a Baidu nearby place search request.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Values are stored, never read; Baidu's search sends them.
 */
public class PoiNearbySearchOption {
    private String keyword;
    private LatLng location;
    private int radius, pageNum, pageCapacity;

    public PoiNearbySearchOption keyword(String v) { keyword = v; return this; }
    public PoiNearbySearchOption location(LatLng v) { location = v; return this; }
    public PoiNearbySearchOption radius(int v) { radius = v; return this; }
    public PoiNearbySearchOption pageNum(int v) { pageNum = v; return this; }
    public PoiNearbySearchOption pageCapacity(int v) { pageCapacity = v; return this; }
}
