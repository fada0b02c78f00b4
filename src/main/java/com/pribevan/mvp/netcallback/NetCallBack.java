package com.pribevan.mvp.netcallback;

/**
 * Tag of a request whose @MvpNetResult methods take its result.
 */
public class NetCallBack {
}
