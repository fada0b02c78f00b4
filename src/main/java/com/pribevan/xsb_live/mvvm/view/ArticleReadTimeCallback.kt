/*
 * Takes the news article detail response and stores the read-time upload result on the live room
 * activity, built from the bean's article id and the response's t value.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_live.mvvm.uploadReadTime

/**
 * 阅读时长
 */
class ArticleReadTimeCallback(private val activity: LiveRoomActivity, private val bean: LiveDetailsBean): Function1<NewsDetailResponse?, Unit> {
    override fun invoke(response: NewsDetailResponse?) {
        // A null response passes a null t, and the upload call still runs.
        activity.uploadLoadTimePair = uploadReadTime(true,
            bean.articleId.toString(), response?.t)
    }
}
