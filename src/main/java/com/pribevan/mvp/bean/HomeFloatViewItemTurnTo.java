package com.pribevan.mvp.bean;

/**
 * Where a home floating icon leads: its link and whether it needs login.
 */
public class HomeFloatViewItemTurnTo {
    public String url;
    public boolean need_login;
}
