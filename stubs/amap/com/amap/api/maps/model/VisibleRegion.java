// Stand-in for the Amap visible region of the map.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLng nearRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearRight, LatLngBounds latLngBounds) { this.nearRight = nearRight; this.latLngBounds = latLngBounds; }
}
