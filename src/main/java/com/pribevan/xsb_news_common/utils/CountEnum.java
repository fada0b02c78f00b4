package com.pribevan.xsb_news_common.utils;

import com.pribevan.xsb_news_common.R;

/**
 * The counts a news row shows under its title: the word for the new style, the icon and the
 * suffix for the old style.
 */
public enum CountEnum {
    READ_COUNT("阅读", R.drawable.news_list_icon_read, R.string.news_list_count_read_suffix),
    COMMENT_COUNT("评论", R.drawable.news_list_icon_comment, R.string.news_list_count_comment_suffix),
    LIKE_COUNT("点赞", R.drawable.news_list_icon_like, R.string.news_list_count_like_suffix);

    private final String desc;
    private final int drawableId;
    private final int suffix;

    CountEnum(String desc, int drawableId, int suffix) {
        this.desc = desc;
        this.drawableId = drawableId;
        this.suffix = suffix;
    }

    public String desc() {
        return desc;
    }

    /**
     * The icon before the count, -1 for none.
     */
    public int drawableId() {
        return drawableId;
    }

    /**
     * The string resource appended to the count.
     */
    public int suffix() {
        return suffix;
    }
}
