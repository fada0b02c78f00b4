// Stand-in for the Baidu polyline settings.
package com.baidu.mapapi.map;

public class PolylineOptions extends OverlayOptions {
    @Override
    Overlay newOverlay(BaiduMap map) { return new Polyline(map); }
}
