// Stand-in for the Amap marker settings.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f, alpha = 1f, rotateAngle, zIndex;
    private int infoWindowOffsetX, infoWindowOffsetY;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public LatLng getPosition() { return position; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public BitmapDescriptor getIcon() { return icon; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions rotateAngle(float angle) { rotateAngle = angle; return this; }
    float getRotateAngle() { return rotateAngle; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions setInfoWindowOffset(int x, int y) { infoWindowOffsetX = x; infoWindowOffsetY = y; return this; }
}
