@file:JvmName("MVPForumUtilsKt")

package com.pribevan.mvp.utils

import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** Forum settings that the tenant config (tormenix ConstantsKt.getVideoLength) keeps in MMKV, read by the forum and news screens. */

private const val IMG_ZIP_KEY = "forum_img_zip"
private const val IMG_ZIP_FLAG_KEY = "forum_img_zip_flag"

/** The name the tenant gives its circles, as "选择<name>"; "选择圈子" until the tenant config is loaded. */
fun getOldSelectTopicText(): String? = SPUtil_MMKV.get().getString("forum_oldSelectTopicText", "选择圈子")

val oldSelectTopicText: String?
    @JvmName("oldSelectTopicText") get() = getOldSelectTopicText()

fun getOldSelectTopicIconNormal(): String? = SPUtil_MMKV.get().getString("forum_oldSelectTopicIconNormal")

/** Whether pictures are compressed on the device before upload. */
val imageZip: Boolean
    get() = SPUtil_MMKV.get().getBoolean(IMG_ZIP_KEY, false)

fun setImg_zip_boolean(zip: Boolean) = SPUtil_MMKV.get().put(IMG_ZIP_KEY, zip)

fun setImg_zip_flag(flag: Int) = SPUtil_MMKV.get().put(IMG_ZIP_FLAG_KEY, flag)

fun getScreenWidth(): Int = DensityUtil.getScreenWidth(XSBCoreApplication.getInstance())

/** The picture scaled by the image server to the given width (the whole screen when 0). */
fun getImgZipUrl(url: String?, width: Int): String? {
    if (url.isNullOrEmpty() || !url.startsWith("http") || url.contains("x-oss-process")) return url
    if (SPUtil_MMKV.get().getInt(IMG_ZIP_FLAG_KEY, 0) != 1) return url
    val w = if (width > 0) width else getScreenWidth()
    return url + (if (url.contains("?")) "&" else "?") + "x-oss-process=image/resize,w_" + w
}

fun String.getImgZipUrl(): String? = getImgZipUrl(this, 0)
