/*
 * Small Context helpers for the clipboard and for turning a color resource into a hex string, plus
 * a lookup of a video album entry by its audio_video_id.
 */
package com.pribevan.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.pribevan.xsb_news.bean.NewsDetailBean

fun Context.copyToClipBoard(content: String) {
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText("content", content))
}

fun Context.getClipBoard(): String? {
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.primaryClip?.let {
        // Only the first clip item's text is read; an empty clip or an item without text gives
        // null.
        if (it.itemCount > 0) return it.getItemAt(0)?.text?.toString()
    }
    return null
}

fun Context.getColorHex(id: Int): String {
    val stringBuffer = StringBuffer()
    val colorRes = resources.getColor(id)
    // Each channel is padded to two lowercase hex digits in ARGB order, so opaque red gives
    // #ffff0000 and an alpha of 10 gives a leading 0a.
    val color: String = stringBuffer.append("#")
        .append(Integer.toHexString(Color.alpha(colorRes)).padStart(2, '0'))
        .append(Integer.toHexString(Color.red(colorRes)).padStart(2, '0'))
        .append(Integer.toHexString(Color.green(colorRes)).padStart(2, '0'))
        .append(Integer.toHexString(Color.blue(colorRes)).padStart(2, '0'))
        .toString()
    return color
}

    fun getNewsDetailBeanVideoAlbum(data: List<NewsDetailBean.NewsDetailBeanVideoAlbum>?, audio_video_id: String): NewsDetailBean.NewsDetailBeanVideoAlbum? {
        // Returns the first entry whose id matches; a null list or no match gives null.
        data?.firstOrNull {
            TextUtils.equals(it.audio_video_id, audio_video_id)
        }?.apply {
            return this
        }
        return null
    }
