package com.pribevan.xsb_main.bean;

/**
 * The app_feature part of the home config (kept as given; no switch of it is read).
 */
public class MainFunctionSwitcher {
}
