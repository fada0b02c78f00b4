package com.pribevan.xsb_local.request;

/**
 * The local area: the one chosen (area_id) or the one at the user's location (lat, lon).
 */
public class LocalFragmentRequest extends GetNewsLocalTabRequest {
    public String area_id;
    public String lat;
    public String lon;

    public LocalFragmentRequest(String areaId) {
        this.area_id = areaId;
    }

    public LocalFragmentRequest(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
