package com.pribevan.xsb_main.bean;

/**
 * A url scheme that opens another app, and that app's package.
 */
public class StartThirdAppScheme {
    public String scheme;
    public String package_name;
}
