/*
 * Public fields with no accessors or checks. localIcon1 and localIcon2 stay 0 when never set.
 */
package com.android.grrb.home;

import java.io.Serializable;

/**
 * 底部导航的一个栏目：名称、栏目号或链接、模板类型和图标。
 */
public class NewColumn implements Serializable {
    public int columnID;
    public String columnName;
    public String imgUrl;
    /**
     * 模板类型：home|news|wemedia|activity|video|web|user|live|greenbar
     */
    public String columnStyle;
    public String linkUrl;
    /**
     * 未选中和选中时的图标地址
     */
    public String icon1;
    public String icon2;
    /**
     * 无配置时的本地图标资源
     */
    public int localIcon1;
    public int localIcon2;
}
