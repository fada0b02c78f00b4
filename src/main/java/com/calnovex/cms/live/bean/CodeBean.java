/*
 * Holds the reply of the push-address lookup: LivePresent.getPushUrl parses the JSON reply into it
 * with Gson, which matches keys to these field names, and hands it to its LoadListener. Being
 * Serializable, an instance can also travel as a Serializable extra in a Bundle or Intent.
 */
package com.calnovex.cms.live.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Gson leaves these ints at 0, and the Strings and other fields at their defaults, when the
     * reply omits their keys, so 0 can mean "not sent".
     */
    private int liveID;
    private String title;
    private int liveStatus;
    private String pushUrl;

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

    public int getLiveID() {
        return liveID;
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
