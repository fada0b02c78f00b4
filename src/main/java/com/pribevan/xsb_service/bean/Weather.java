package com.pribevan.xsb_service.bean;

/**
 * Today's weather of the user's city.
 */
public class Weather {
    public String city;
    public String degree;
    public String high;
    public String low;
    public String state;
    public String quality;
    public String icon;
}
