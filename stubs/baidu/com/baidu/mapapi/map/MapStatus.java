// Stand-in for the Baidu map status: centre, zoom, tilt, window and visible box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook = 0f;
    public final WinRound winRound;
    /** Without a rendered map the visible box is the centre point. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, WinRound winRound) {
        this.target = target; this.zoom = zoom; this.winRound = winRound;
        this.bound = target == null ? null : new LatLngBounds(target, target);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;

        public Builder target(LatLng target) { this.target = target; return this; }

        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public MapStatus build() { return new MapStatus(target, zoom, new WinRound(0, 0)); }
    }
}
