/*
 * Wraps a success callback. It passes the result on first, then sets the activity's
 * currentLikeClickCount back to zero.
 */
package com.pribevan.xsb_live.mvvm.view

class LikeClickNetSubmitSuccess(private val onSuccess: (Any?) -> Unit, private val activity: InteractiveLiveActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        onSuccess.invoke(result)
        activity.currentLikeClickCount =0
    }

}
