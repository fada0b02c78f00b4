/*
 * After article detail arrives, reports read time for the article and keeps the returned pair on
 * the activity.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_live.mvvm.uploadReadTime

class InteractiveLiveLiveDetailUploadAction(
    private val activity: InteractiveLiveActivity,
    private val bean: LiveDetailsBean
) : (NewsDetailResponse?) -> Unit {
    override fun invoke(response: NewsDetailResponse?) {
        // A null response passes a null value through to uploadReadTime.
        activity.uploadLoadTimePair =
            uploadReadTime(true, bean.articleId.toString(), response?.t)

    }
}
