/*
 * Glide target that shows the loaded like icon on the activity's like button and makes the button
 * visible once the drawable arrives.
 */
package com.pribevan.xsb_live.mvvm.view

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 点赞图标加载完成后显示到点赞按钮上
 */
class LikeImageTarget(private val activity: LiveRoomActivity): CustomTarget<Drawable>(){
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.bmLike.apply {
            visibility = View.VISIBLE
            setImageDrawable(resource)
        }
    }

    /**
     * When Glide clears the request, the button's current image stays as it is.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
