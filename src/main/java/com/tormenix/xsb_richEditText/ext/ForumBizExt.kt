/*
 * Top-level helpers that read forum publishing settings from the MMKV store, each with a default
 * used when the key is absent, and that build a post's share title. The share title falls back in
 * order through the post title, its temporary title, a stored default title and finally the app
 * name. The audio check calls the required-subject check, so both keys decide its result.
 */
package com.tormenix.xsb_richEditText.ext

import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/***
 * 分享标题：标题为空时依次取临时标题、默认分享标题，都没有时用应用名
 */
fun ForumDetailData.getShareTitle(): String {
    val shareTitle = if (!this.title.isNullOrEmpty()) {
        this.title
    } else if (!this.temporarilyTitle.isNullOrEmpty()) {
        this.temporarilyTitle
    } else {
        SPUtil_MMKV.get().getString("forum_default_share_title", "")
    }
    // The app name is used when the value above is null or empty.
    return shareTitle.takeUnless { it.isNullOrEmpty() } ?: XSBCoreApplication.getInstance().getString(R.string.app_name)
}

/***
 * 是否是必填的标题
 */
fun isPublishRequiredSubject(): Boolean {
    return SPUtil_MMKV.get().getInt("forum_requiredSubject", 1) == 1
}

/***
 * 默认标题是否允许语音
 */
fun getDefaultSubjectIsAllowAudio(): Boolean {
    // True only when the audio flag is 1 and a subject is not required; with neither key stored
    // this is false, because the defaults are 0 and 1.
    return SPUtil_MMKV.get().getInt("forum_defaultSubjectIsAllowAudio",0 ) == 1 && !isPublishRequiredSubject()
}


/***
 * 获取后期处理配置
 */
fun getPublishPostProcess(): Int {
    return SPUtil_MMKV.get().getInt("forum_postProcess", 1)
}

/***
 * 发帖选择圈子的方式
 */
fun getPublishSelectCirclesType(): Int {
    return SPUtil_MMKV.get().getInt("forum_postingSubjectStyle", 0)
}

/***
 * 模块显示级别
 */
fun showSubjectLevel(): Int {
    return SPUtil_MMKV.get().getInt("forum_subjectLevel", 0)
}

/** getPublishPostProcess() as a value. */
val publishPostProcess: Int
    @JvmName("publishPostProcess") get() = getPublishPostProcess()
