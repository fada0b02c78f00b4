/*
 * Serializable page of a live room's posts; each ListBean carries the author name, creation time,
 * text and a picture address. LiveDetailsActivity shows the content, created and pic of each post
 * as a row and adds pages through getList, which may return null.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的图文内容
 */
public class LiveRoomMessageBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条直播内容：发布人、时间、文字和图片
     */
    public static class ListBean implements Serializable {
        private String userName;
        private String created;
        private String content;
        private String pic;

        public String getUserName() {
            return userName;
        }

        public String getCreated() {
            return created;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }
    }
}
