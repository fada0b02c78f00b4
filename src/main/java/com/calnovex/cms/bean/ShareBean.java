/*
 * Plain data holder with private fields and matching getters and setters: a success flag and
 * message, description, version and download url for each of Android and iOS, the app name, an int
 * forceUpdate, web and template urls, and an untyped adv list. No setter validates its value.
 */
package com.calnovex.cms.bean;

import java.util.List;

/**
 * description：分享需要的bean对象
 */
public class ShareBean {
    private boolean success;
    private String msg;
    private String androidDes;
    private String androidVer;
    private String androidUrl;
    private String iOSUrl;
    private String iOSDes;
    private String iOSVer;
    private String appName;
    /**
     * Kept as an int; this class does not interpret its values.
     */
    private int forceUpdate;
    private String webUrl;
    /**
     * The List<?> type accepts any element type; readers get only Object elements and must cast
     * them.
     */
    private List<?> adv;
    private String templateUrl;

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    /**
     * Boolean getter follows the isX naming form rather than getX.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIOSVer() {
        return iOSVer;
    }

    public void setIOSVer(String iOSVer) {
        this.iOSVer = iOSVer;
    }

    public String getIOSDes() {
        return iOSDes;
    }

    public void setIOSDes(String iOSDes) {
        this.iOSDes = iOSDes;
    }

    public String getIOSUrl() {
        return iOSUrl;
    }

    public void setIOSUrl(String iOSUrl) {
        this.iOSUrl = iOSUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<?> getAdv() {
        return adv;
    }

    /**
     * Stores the reference as given; later changes to the caller's list are visible here.
     */
    public void setAdv(List<?> adv) {
        this.adv = adv;
    }
}
