// Stand-in for the Baidu screen projection: without a rendered map every point maps to the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng target;

    Projection(LatLng target) { this.target = target; }

    public LatLng fromScreenLocation(Point point) { return target; }
}
