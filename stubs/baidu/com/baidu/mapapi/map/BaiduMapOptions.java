// Stand-in for the Baidu map options.
package com.baidu.mapapi.map;

/**
 * Options are stored; nothing reads them.
 */
public class BaiduMapOptions {
    private boolean zoomControlsEnabled = true, rotateGesturesEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; return this; }
}
