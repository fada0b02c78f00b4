/*
 * Plain holder of five public string fields; NewsConfigBean keeps a list of these.
 */
package com.pribevan.xsb_main.bean;

public class FinClipConfigBean {
    public String api_server;
    public String apm_server;
    public String crypt_type;
    public String sdk_key;
    public String sdk_secret;
}
