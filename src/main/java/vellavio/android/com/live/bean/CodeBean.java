/*
 * Read-only result of a push-code lookup: a success flag and message, plus the live id, title,
 * status and push URL. There are no setters, so only deserialization fills the fields.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 按推流码取到的直播信息和推流地址
 */
public class CodeBean implements Serializable {
    private boolean success;
    private String msg;
    private int liveID;
    private String title;
    private int liveStatus;
    private String pushUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getLiveID() {
        return liveID;
    }

    public String getTitle() {
        return title;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
