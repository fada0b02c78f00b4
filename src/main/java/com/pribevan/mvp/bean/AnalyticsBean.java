package com.pribevan.mvp.bean;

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
    /** The event's name and code, and its extra values (op_type is the kind of place). */
    public String name;
    public String evenCode;
    public java.util.Map<String, String> extra;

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

    /** Starts the extra values with the kind of place (op_type), e.g. "弹窗". */
    public AnalyticsBean buildExtra(String opType) {
        extra = new java.util.LinkedHashMap<>();
        return putExtra("op_type", opType);
    }

    public AnalyticsBean putExtra(String key, String value) {
        if (extra == null) extra = new java.util.LinkedHashMap<>();
        extra.put(key, value);
        return this;
    }
}
