package com.pribevan.web.bean;

/** One picture the page chose, as it is handed back to the page: where it is, its base64 data, length and kind. */
public class Zjrb_cp_select_mediaType {
    public String address;
    public String base64;
    public long duration;
    public String mediaType;
}
