// Stand-in for a Baidu map polyline.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
    Polyline(BaiduMap map) { super(map); }
}
