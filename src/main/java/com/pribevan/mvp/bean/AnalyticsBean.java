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
}
