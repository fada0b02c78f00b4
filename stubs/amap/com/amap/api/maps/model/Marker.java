// Stand-in for an Amap marker: kept by its map, drawn nowhere.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;

public class Marker {
    private final AMap map;
    private LatLng position;
    private float rotateAngle;
    private Object object;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        rotateAngle = options.getRotateAngle();
        if (options.getIcon() != null) icons.add(options.getIcon());
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotateAngle() { return rotateAngle; }
    public void setRotateAngle(float angle) { rotateAngle = angle; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public ArrayList<BitmapDescriptor> getIcons() { return icons; }
    public void setIcon(BitmapDescriptor icon) { icons.clear(); if (icon != null) icons.add(icon); }
    /**
     * Shows nothing here, unlike Amap, which opens the marker's info window.
     */
    public void showInfoWindow() {}
    public void remove() { map.getMarkers().remove(this); }
}
