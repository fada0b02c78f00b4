package com.pribevan.xsb_mine.bean;

/**
 * Feature switches of the profile screen: sctx crops a picked avatar, yqhyxz shows who invited the
 * user.
 */
public class FunctionSwitcher {
    public boolean sctx;
    public Boolean yqhyxz;
}
