// Stand-in for a Baidu map polygon overlay (used as a type).
package com.baidu.mapapi.map;

public class Polygon extends Overlay {
    Polygon(BaiduMap map) { super(map); }
}
