/*
 * Finishes an H5 request to open the message list once IM login completes. On success it opens the
 * mine-message activity with option 1 and replies code 1 to "chatList". On failure it replies code
 * 12002 with the login error.
 */
package com.pribevan.web.weblistener

import android.os.Bundle

import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.view.IBaseView
import com.pribevan.web.bean.JsResponse
import com.pribevan.xsb_im.callback.ImLoginCallback
import com.pribevan.xsb_news.R

/**
 * des:处理从h5跳转到Im消息页登录监听
 */
internal class GotoImMessageLoginCallback(private val proxy: JsProxy<*>) : ImLoginCallback {

    override fun onLoginSuccess() {
        val intent = Bundle()
        intent.putInt("option", 1)
        // If wrf.get() returns null, both the context and the route string passed here are null.
        JumpUtils.activityJump(
            (proxy.wrf.get() as IBaseView?)?.myContext,
            (proxy.wrf.get() as IBaseView?)?.myContext?.getString(R.string.xsb_mine_activity_MineMessageActivity),
            intent
        )
        val response = JsResponse(1).toJsonString()
        proxy.onResult("chatList", response)
    }

    override fun onLoginFailed(code: Int, error: String?) {
        val response = JsResponse(12002, error).toJsonString()
        proxy.onResult("chatList", response)
    }
}
