package com.pribevan.mvp.bean;

import java.util.List;

/**
 * The home floating icons (buoy/list), answered without the usual envelope.
 */
public class HomeFloatViewBaseResponse {
    public int code;
    public String message;
    public List<HomeFloatViewItem> data;
}
