// Stand-in for a Baidu map marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate, anchorY;
    private Bundle extraInfo;
    private InfoWindow infoWindow;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        position = options.getPosition();
        icon = options.getIcon();
        rotate = options.rotate;
        anchorY = options.anchorY;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public float getRotate() { return rotate; }
    public void setRotate(float rotate) { this.rotate = rotate; }
    public float getAnchorY() { return anchorY; }
    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
    public InfoWindow getInfoWindow() { return infoWindow; }
    /**
     * Only stores the window, which nothing draws; Baidu's marker shows it on the map.
     */
    public void showInfoWindow(InfoWindow infoWindow) { this.infoWindow = infoWindow; }
    public void hideInfoWindow() { infoWindow = null; }
}
