/*
 * Posts a comment on a topic. insertDiscuss builds the form map with getTopicPublishMap and sends
 * it through BaseService.simplePostRequest to the address from getTopicPublishUrl. It logs the
 * success or fail text, then passes it unchanged to the caller's listener. The map carries the sid
 * string resource, topic id, uid, content, publish status, a sign and an attUrls field. The held
 * view is set only by a constructor and cleared by detachView; no method here reads it.
 */
package com.calnovex.cms.topicPlus.presenter

import com.grrb.news.R
import com.calnovex.cms.ReaderApplication
import com.calnovex.cms.core.network.service.BaseService
import com.calnovex.cms.digital.model.CallBackListener
import com.calnovex.cms.home.presenter.AESCrypt
import com.calnovex.cms.topicPlus.view.TopicPublishViewK
import com.calnovex.cms.util.Loger
import com.calnovex.cms.welcome.presenter.Presenter

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * 话题+   发布评论
 */
class TopicPublishPresenterImlK : Presenter {

    override fun initialized() {
    }

    var topicPublishViewK: TopicPublishViewK? = null
    val key: String = "YOUR_SIGN_KEY"
    constructor() {
        this.topicPublishViewK = null
    }

    constructor(topicPublishViewK: TopicPublishViewK?) {
        this.topicPublishViewK = topicPublishViewK
    }

    /**
     * 话题+   发评论
     */
    public fun insertDiscuss(topicID: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>, callBackListener: CallBackListener<String>) {
        val mapParameters = getTopicPublishMap(topicID, uid, content, publishstatus, discussImagesList)
        BaseService.getInstance().simplePostRequest(getTopicPublishUrl(), mapParameters, object : CallBackListener<String> {
            // The caller's onStart is never invoked; only onSuccess and onFail are forwarded.
            override fun onStart() {
            }

            override fun onSuccess(result: String?) {
                Loger.e("==insertDiscuss.success.result==", result)
                callBackListener.onSuccess(result)
            }

            override fun onFail(result: String?) {
                Loger.e("==insertDiscuss.fail.result==", result)
                callBackListener.onFail(result)
            }

        })
    }

    /* 话题+   发评论地址 */
    fun getTopicPublishUrl(): String {
        var url = "topicApi/insertDiscuss"
        // Every "api/" in the base is removed, so the request goes to the root of that host
        // followed by "topicApi/insertDiscuss".
        var urlTemp = "http://203.0.113.10/api/".replace("api/", "")
        var url1 = "$urlTemp$url"
        Loger.e("=====getTopicPublishUrl=====", url1)
        return url1
    }

    /* 话题+   发评论 */
    fun getTopicPublishMap(topicid: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>): HashMap<String, String> {
        var map: HashMap<String, String> = HashMap()
        // The sign covers sid, uid, topicid and content joined in that order with no separators;
        // publishStatus and attUrls are not part of it, so reordering or adding fields here
        // changes the sign.
        val sign = AESCrypt.encrypt(key,
                ReaderApplication.getInstace().resources.getString(R.string.post_sid) + uid + topicid + content)
        map["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        map["topicID"] = topicid
        map["uid"] = uid
        map["content"] = content
        map["publishStatus"] = publishstatus
        map["sign"] = sign
        // For example, ["a.jpg","b.jpg"] becomes {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}; an
        // empty list sends attUrls as an empty string, not as JSON.
        if (discussImagesList.size > 0) {
            val jsonObjectImages = JSONObject()
            val jsonArrayDiscussImageList = JSONArray()
            for (imgURl in discussImagesList) {
                val jsonObjectDiscussImage = JSONObject()
                jsonObjectDiscussImage.put("url", imgURl)
                jsonArrayDiscussImageList.put(jsonObjectDiscussImage)
            }
            jsonObjectImages.put("pics", jsonArrayDiscussImageList)
            map.put("attUrls", jsonObjectImages.toString())
        } else {
            map.put("attUrls", "")
        }
        // The log line includes the content, the uid and the sign.
        Loger.i("=====getTopicPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }

    /**
     * Drops the view reference, so later calls leave this presenter with no view.
     */
    fun detachView() {
        if (topicPublishViewK != null) {
            topicPublishViewK = null
        }
    }
}
