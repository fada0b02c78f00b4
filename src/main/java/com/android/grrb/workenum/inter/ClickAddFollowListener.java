/*
 * Implemented by each list page, which receives the tapped media, its current follow state and its
 * row.
 */
package com.android.grrb.workenum.inter;

/**
 * 关注或取消关注媒体号的点击；isSubscribed 为当前状态（1 已关注）
 */
public interface ClickAddFollowListener {
    void onClickAddFollow(int mediaID, int isSubscribed, int position);
}
