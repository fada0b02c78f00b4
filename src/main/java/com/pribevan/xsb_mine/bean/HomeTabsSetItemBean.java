package com.pribevan.xsb_mine.bean;

/**
 * A home top tab the user may pick: its name, picture (display_drawing) and route, and whether it
 * is the user's or the system's default.
 */
public class HomeTabsSetItemBean {
    public String name;
    public String display_drawing;
    public boolean account_default;
    public boolean system_default;
    public String url;
    public Integer url_type;
    public Integer index;
}
