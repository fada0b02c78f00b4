package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_mine.R;

/**
 * The rows of the message centre, each with its server type (as unread states name it), title
 * and icon. VALLEY is the notification inbox of the linked client.
 */
public enum MessageItemEnum {
    REPLY(1, "回复我的", R.drawable.xsb_mine_message_reply),
    LIKE(2, "收到的赞", R.drawable.xsb_mine_message_like),
    SYSTEM(3, "系统通知", R.drawable.xsb_mine_message_system),
    VALLEY(4, "客户端通知", R.drawable.xsb_mine_message_valley);

    private final int type;
    private final String title;
    private final int imgRes;

    MessageItemEnum(int type, String title, int imgRes) {
        this.type = type;
        this.title = title;
        this.imgRes = imgRes;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getImgRes() {
        return imgRes;
    }
}
