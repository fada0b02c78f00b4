package com.pribevan.xsb_main;

/**
 * The WeChat app id a payment was opened with; empty until one is (WXPayEntryActivity then takes
 * its default).
 */
public class OpenPayEmptyActivity {
    public static String APP_ID = "";
}
