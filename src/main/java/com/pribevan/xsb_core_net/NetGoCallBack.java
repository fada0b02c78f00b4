package com.pribevan.xsb_core_net;

/**
 * Tag of a request sent with NetGo: its @MvpNetResult methods take the result.
 */
public class NetGoCallBack {
}
