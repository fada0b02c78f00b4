package com.pribevan.mvp.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an analytics click event reports: the page, the object and the link clicked.
 */
public class AnalyticsBean {
    public String pageName;
    public String objectId;
    public String mlfId;
    public String channelId;
    public String channelName;
    public String title;
    public String url;
    public String name;
    public String evenCode;
    /** The event's extra properties (op_title, op_location, op_jump_type, op_jump_address), by the area built in. */
    public final Map<String, String> extra = new LinkedHashMap<>();

    public static AnalyticsBean getAnalyticsBean(String pageName, String objectId, String mlfId, String channelId,
                                                 String channelName, String title, String url) {
        AnalyticsBean bean = new AnalyticsBean();
        bean.pageName = pageName;
        bean.objectId = objectId;
        bean.mlfId = mlfId;
        bean.channelId = channelId;
        bean.channelName = channelName;
        bean.title = title;
        bean.url = url;
        return bean;
    }

    /** Starts the extra properties of a click in the named area (e.g. 弹窗, 普通推荐位). */
    public AnalyticsBean buildExtra(String area) {
        extra.clear();
        extra.put("op_area", area);
        return this;
    }

    public AnalyticsBean putExtra(String key, String value) {
        extra.put(key, value);
        return this;
    }
}
