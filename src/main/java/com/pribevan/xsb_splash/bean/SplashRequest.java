package com.pribevan.xsb_splash.bean;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The splash request: the screen size (for the picture to pick) and the launch type (1 cold).
 */
public class SplashRequest extends BaseRequest {
    public String width;
    public String height;
    public int launchType;
}
