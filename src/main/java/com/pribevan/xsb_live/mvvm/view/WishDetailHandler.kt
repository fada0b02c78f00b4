/*
 * Opens the single wish dialog for a comment id once confirmed, then clears the pending notice
 * comment id so it is not opened again. An unconfirmed call leaves everything unchanged.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.view.fragment.SingleWishFragment

/**
 * 显示单条愿望
 */
class WishDetailHandler(private val activity: LiveRoomActivity): Function2<Long, Boolean, Unit> {
    override fun invoke(commentId: Long, isConfirmed: Boolean) {
        if (isConfirmed) {
            SingleWishFragment.newInstance(commentId, activity.currentLiveId)
                .show(activity.supportFragmentManager, "SingleWishFragment")
            activity.fromNoticeCommentId = null
        }
    }
}
