/*
 * Read-only details of one live topic: id, title, description, picture, status and start time.
 * LiveDetailsActivity puts the title and content in its header and shows a null content as empty.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 直播话题：标题、简介、图片和状态
 */
public class LiveTopicBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String pic;
    private int liveStatus;
    private String startTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getStartTime() {
        return startTime;
    }
}
