// Stand-in for the Amap screen projection: without a rendered map every point maps to the camera target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final LatLng target;
    private final VisibleRegion region;

    Projection(LatLng target, VisibleRegion region) { this.target = target; this.region = region; }

    public LatLng fromScreenLocation(Point point) { return target; }

    public Point toScreenLocation(LatLng latLng) { return new Point(0, 0); }

    public VisibleRegion getVisibleRegion() { return region; }
}
