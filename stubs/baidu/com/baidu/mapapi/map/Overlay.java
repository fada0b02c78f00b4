// Stand-in for a Baidu map overlay: kept by its map, drawn nowhere.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) { this.map = map; }

    public void remove() { map.overlays.remove(this); }
}
