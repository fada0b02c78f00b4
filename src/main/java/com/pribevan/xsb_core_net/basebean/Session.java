package com.pribevan.xsb_core_net.basebean;

/**
 * The session the api gives (kept in MMKV as JSON under session_id).
 */
public class Session {
    public String id;
    public boolean anonymous;
    public String account_id;
    public String device_id;
    public boolean expired;
}
