/*
 * Runs face identity verification in three steps and reports the outcome through verifyResult as
 * VERIFY_RESULT_OK or VERIFY_RESULT_FAIL with a message. doAuth installs the ZIM SDK, reads its
 * device meta info and asks the server to initialise a verification, which returns a certify_id.
 * alipayAuth passes that id to the SDK's verify screen. On SDK code 1000, checkAuthResult asks the
 * server whether the user passed. zimFacade is set in doAuth and used later, so doAuth must run
 * first.
 */
package com.pribevan

import android.app.Activity
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.utovr.gson.Gson
import com.pribevan.application.NewsApplication
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.utils.getColorHex
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.bean.MetaInfo
import com.pribevan.xsb_news.bean.VerifyRequest

class ZimFacadeHelper(val mActivity: Activity, val verifyResult: (Int, msg: String?) -> Unit) {
    private var metaInfos: String? = null
    private var zimFacade: ZIMFacade? = null

    companion object {
        const val VERIFY_RESULT_OK = 1
        const val VERIFY_RESULT_FAIL = 0
    }

    /**
     * appKey不为null时使用带X-APP-KEY请求头的接口，否则传null
     */
    fun doAuth(appKey: String? = null) {
        // Setup failures are logged and reported as a failure, so no request is sent.
        try {
            ZIMFacade.install(mActivity)
            metaInfos = ZIMFacade.getMetaInfos(mActivity)
            zimFacade = ZIMFacadeBuilder.create(mActivity)
        } catch (e: Exception) {
            e.printStackTrace()
            verifyResult(VERIFY_RESULT_FAIL, "身份校验失败")
            return
        }
        // If the SDK yields no meta info, doAuth ends without sending a request and without
        // calling verifyResult.
        if (metaInfos != null) {
            //1⃣️初始化
            val metaInfo = Gson().fromJson(metaInfos, MetaInfo::class.java) as MetaInfo
            val verifyRequest = VerifyRequest(metaInfo)
            var task = NewsApplication.getApiService().initFaceVerify(verifyRequest)
            // With an app key, the plain init task is replaced by the app-key endpoint, and the
            // header is added to that replacement.
            if (appKey != null) {
                task = NewsApplication.getApiService().initFaceVerifyWithAppKey(verifyRequest)
                task.addHeader("X-APP-KEY", appKey)
            }
            NetGo.go(task, {
                //2⃣️调用sdk
                if (it?.certify_id.isNullOrEmpty()) {
                    verifyResult(VERIFY_RESULT_FAIL, "certify_id为空")
                } else {
                    alipayAuth(appKey, it!!.certify_id)
                }
            }, { s, code ->
                when (code) {
                    // Server codes 50501 and 30201 get fixed messages, limit reached and no
                    // access; any other code passes the server message through.
                    50501 -> {
                        verifyResult(VERIFY_RESULT_FAIL, "认证次数超过限制")
                    }
                    30201 -> {
                        verifyResult(VERIFY_RESULT_FAIL, "用户没有访问权限【无访问权限,接口访问受限】")
                    }
                    else -> {
                        verifyResult(VERIFY_RESULT_FAIL, s)
                    }
                }
            })
        }
    }


    private fun alipayAuth(appKey: String? = null, certifyId: String) {
        try {
            //开始验证
            val map = HashMap<String, Any>()
            // Both SDK screens, the face progress ring and the OCR bottom button, take the app
            // theme colour as a hex string.
            map["ext_params_key_face_progress_color"] = mActivity.getColorHex(R.color.color_normal_theme)
            map["ext_params_key_ocr_bottom_button_color"] = mActivity.getColorHex(R.color.color_normal_theme)
            // If zimFacade is null, verify is not called and verifyResult is never invoked.
            zimFacade?.verify(
                //Please use the certifyId initialized object here
                certifyId,
                true,
                map
            ) { response ->
                if (response != null) {
                    val msg =
                        "code:" + response.code + " msg:" + response.msg
                    // Only code 1000 continues to the server check; any unlisted code reports its
                    // code and msg, e.g. code 1004 with msg x gives "code:1004 msg:x".
                    when (response.code) {
                        1000 -> checkAuthResult(appKey, certifyId)
                        1001 -> verifyResult(VERIFY_RESULT_FAIL, "系统错误")
                        1003 -> verifyResult(VERIFY_RESULT_FAIL, "验证中断")
                        2006 -> verifyResult(VERIFY_RESULT_FAIL, "刷脸失败")
                        2002 -> verifyResult(VERIFY_RESULT_FAIL, "网络错误")
                        2003 -> verifyResult(VERIFY_RESULT_FAIL, "客户端设备时间错误")
                        else -> verifyResult(VERIFY_RESULT_FAIL, msg)
                    }
                } else {
                    verifyResult(VERIFY_RESULT_FAIL, "身份校验失败")
                }
                true
            }
        } catch (e: Exception) {
            verifyResult(VERIFY_RESULT_FAIL, "身份校验失败")
            e.printStackTrace()
        }
    }

    private fun checkAuthResult(appKey: String? = null, certifyId: String) {
        var task = NewsApplication.getApiService().queryFaceVerifyResult(certifyId)
        if (appKey != null) {
            task = NewsApplication.getApiService().queryFaceVerifyResultWithAppKey(certifyId)
            task.addHeader("X-APP-KEY", appKey)
        }

        NetGo.go(task, {
            // Only pass == true counts as success; otherwise the server message is reported, or
            // the default failure text when the response or message is null.
            if (it?.pass == true) {
                verifyResult(VERIFY_RESULT_OK, null)
            } else {
                verifyResult(VERIFY_RESULT_FAIL, it?.message ?: "身份校验失败")
            }
        }, { msg, code ->
            when (code) {
                50501 -> {
                    verifyResult(VERIFY_RESULT_FAIL, "认证次数超过限制")
                }
                30201 -> {
                    verifyResult(VERIFY_RESULT_FAIL, "用户没有访问权限【无访问权限,接口访问受限】")
                }
                else -> {
                    verifyResult(VERIFY_RESULT_FAIL, msg)
                }
            }
        })
    }

}
