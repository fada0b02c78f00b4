/*
 * Plain holder for a site id, a list attribute type and a version number, with getters and setters
 * and no logic.
 */
package com.calnovex.cms.bean;

public class NewsColumnAttBean {

    /**
     * 站点ID
     */
    private int newsSiteId;

    /**
     * 稿件列表的属性（专题，滚动等）
     */
    private int newsColumnAttType;

    /**
     * 稿件频道组属性版本号
     */
    private long newsColumnAttVersion;


    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    /**
     * The version is a long, so values beyond int range are kept whole.
     */
    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }
}
