/*
 * Wraps a live room's comment list; getList returns whatever list deserialization set, which may
 * be null.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的网友评论
 */
public class ChatRoomMessagebean implements Serializable {
    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }
}
