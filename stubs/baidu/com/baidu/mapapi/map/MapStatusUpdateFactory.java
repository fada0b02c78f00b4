// Stand-in for the Baidu map status changes the code asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(c -> new MapStatus(status.target == null ? c.target : status.target, status.zoom, c.winRound));
    }

    /** Centres on the box; without a rendered map the zoom stays as it is. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new MapStatusUpdate(c -> new MapStatus(centre, c.zoom, c.winRound));
    }
}
