/*
 * Turns the binding result into a reply to the H5 "bindWx" call, chosen by status. A null response
 * is skipped entirely, so the page gets no reply from this class.
 */
package com.pribevan.web.weblistener

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.web.bean.BindWechatResponse
import com.pribevan.web.bean.JsResponse
import com.pribevan.xsb_news.R

/**
 * 绑定微信回调处理类
 */
internal class BindWechatResponseCallback(
    private val proxy: JsProxy<*>,
    private val context: Context
) :
    Function1<BindWechatResponse?, Unit> {

    override fun invoke(bindResponse: BindWechatResponse?) {
        bindResponse?.apply {
            when (status) {
                // Statuses 1 and 2 are both reported as bound, with code 1.
                1, 2 -> {
                    //绑定成功
                    val response = JsResponse(1).put("isBind", true).toJsonString()
                    proxy.onResult("bindWx", response)
                }
                3 -> {
                    //该微信号已绑定其他帐号
                    XSBDialog.createDialog(context, "已有其他手机号绑定该帐号\n请解绑后再进行绑定", null, "好的")
                        .setConfirmListener { xsbDialog, i -> xsbDialog.dismiss() }
                    val response =
                        JsResponse(0).put("isBind", false).put("bindError", "其他手机号绑定该帐号")
                            .toJsonString()
                    proxy.onResult("bindWx", response)
                }
                4 -> {
                    //账号冲突
                    val intent = Bundle()
                    intent.putString(
                        "intent_unmerge_account",
                        JSON.toJSONString(bindResponse.candidateAccounts)
                    )
                    // The cast makes this branch throw ClassCastException unless context is an
                    // Activity.
                    JumpUtils.activityObjectJump(
                        context,
                        (context as Activity).resources.getString(R.string.bind_third_path),
                        intent,
                        110023
                    )
                }
                else -> {
                    //网络异常
                    val response =
                        JsResponse(0).put("isBind", false).put("bindError", "网络异常").toJsonString()
                    proxy.onResult("bindWx", response)
                }
            }
        }
    }


}
