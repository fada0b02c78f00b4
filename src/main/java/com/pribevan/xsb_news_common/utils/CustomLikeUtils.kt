/*
 * Reads a LikeConfigBean's per-style image URL lists, where index 0 is the not-liked icon and
 * index 1 the liked icon. applyLikeIcon loads the first common image with Glide, caching
 * everything on disk, and sets it as the TextView's left drawable once it is ready. getFirstUrl
 * and getUrls pick a list by LikeStyle. They fall back to null or to a pair of empty strings when
 * the config is disabled or the list is missing or too short. likeHint returns the configured like
 * label or the default text.
 */
package com.pribevan.xsb_news_common.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.xsb_news_common.bean.LikeConfigBean
import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * 应用左图
 */
fun applyLikeIcon(likeConfigBean: LikeConfigBean, likeView: TextView) {
    if (!likeConfigBean.isEnable) return
    val list = likeConfigBean.imgs?.common
    if (list.isNullOrEmpty()) return //图片url集合为空或null不应用
    if (list.size < 2) return //非未点赞和点赞只返回一个图片url也不做处理
    // Only the not-liked icon at index 0 is loaded, even though two URLs are required above.
    Glide.with(likeView.context).load(list[0]).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            //图片宽高设置
            resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
            // setCompoundDrawables draws with the drawable's own bounds, which is why they are set
            // first; top, right and bottom are cleared with null.
            likeView.setCompoundDrawables(resource, null, null, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

fun applyLikeIcon(likeConfigBean: LikeConfigBean, likeView: ImgTextLayout, context: ImageView){

}

/**
 * 获得指定风格(默认COMMON)未点赞的url
 */
@JvmOverloads
fun LikeConfigBean.getFirstUrl(likeStyle: LikeStyle = LikeStyle.COMMON): String? {
    if (!isEnable) return null
    // Each LikeStyle reads its own list, and a missing imgs object gives null.
    val list = when(likeStyle){
        LikeStyle.COMMON -> imgs?.common
        LikeStyle.LIGHT -> imgs?.light
        LikeStyle.BLACK -> imgs?.black
        LikeStyle.VIDEO -> imgs?.video
        LikeStyle.VIDEO_2 -> imgs?.video_2
    }
    if (list.isNullOrEmpty()) return null //图片url集合为空或null不应用
    return list[0]
}
/**
 * 获得指定风格(默认COMMON)未点赞和已点赞的url
 */
@JvmOverloads
fun LikeConfigBean.getUrls(likeStyle: LikeStyle = LikeStyle.COMMON): Pair<String, String> {
    if (!isEnable) return Pair("", "")
    val list = when(likeStyle){
        LikeStyle.COMMON -> imgs?.common
        LikeStyle.LIGHT -> imgs?.light
        LikeStyle.BLACK -> imgs?.black
        LikeStyle.VIDEO -> imgs?.video
        LikeStyle.VIDEO_2 -> imgs?.video_2
    }
    if (list.isNullOrEmpty()) return Pair("", "") //图片url集合为空或null不应用
    // Example: a list holding one URL returns ("", ""), the same result as a disabled config.
    if (list.size < 2) return Pair("", "")
    return Pair(list[0], list[1])
}

/**
 * Works on a null receiver. It returns the config name only when the config exists, is enabled and
 * has a non-empty name; otherwise it returns "点赞".
 */
fun NewsBean?.likeHint(): String {
    return if (this != null) {
        if (like_style_config != null && like_style_config!!.isEnable) {
            if (like_style_config!!.name.isNullOrEmpty().not()) return like_style_config!!.name!!
        }
        "点赞"
    } else "点赞"
}
