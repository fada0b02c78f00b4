package com.pribevan.xsb_core_net;

/**
 * Error codes of failed requests; each is the id of the message shown for it.
 */
public final class XSBNetErrorCode {
    public static final int NET_noNet = R.string.xsb_net_noNet;
    public static final int NET_connection = R.string.xsb_net_connection;
    public static final int NET_socket = R.string.xsb_net_socket;
    public static final int NET_Unknown = R.string.xsb_net_unknown;
    public static final int NET_timeOut = R.string.xsb_net_timeOut;
    public static final int NET_intercept = R.string.xsb_net_intercept;

    private XSBNetErrorCode() {
    }
}
