package com.tormenix.xsb_richEditText

import com.alibaba.fastjson.JSON
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.tormenix.xsb_richEditText.models.ForumSubjectData

/** The circles last published to, newest first, as saveUserRecentPublishCircle stores them. */
val userRecentPublishCircle: MutableList<ForumSubjectData>
    get() {
        val string = SPUtil_MMKV.get().getString(FORUM_RECENT_SELECTED_CIRCLES, "")
        if (string.isNullOrEmpty()) return mutableListOf()
        return JSON.parseArray(string, ForumSubjectData::class.java) ?: mutableListOf()
    }
