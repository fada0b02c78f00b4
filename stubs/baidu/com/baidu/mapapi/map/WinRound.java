// Stand-in for the Baidu map window rectangle, in pixels.
package com.baidu.mapapi.map;

public class WinRound {
    public int left, top, right, bottom;

    WinRound(int width, int height) { right = width; bottom = height; }
}
