/*
 * After a comment posts, records comment analytics on the activity, then reports success to the
 * task post type.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType

class InteractiveLiveCommentSuccessAction(private val activity: InteractiveLiveActivity, private val type: LiveTaskAdapterPostType) : (Any?) -> Unit{
    override fun invoke(result: Any?) {
        activity.commentAnalytics()
        type.success()
    }
}
