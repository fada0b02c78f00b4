/*
 * Holds the preference keys and helpers that the forum publishing code shares through the MMKV
 * store. getVideoLength fetches tenant settings from the network and writes them under these keys.
 * Readers such as showTopic read them back and get defaults until something has been written. The
 * recent-circle helpers keep a JSON list of at most three subjects, newest first. The rest are
 * view helpers: a drawer listener builder, a reflective override of the drawer's edge size, and a
 * grayscale toggle for a view.
 */
package com.tormenix.xsb_richEditText

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout
import com.alibaba.fastjson.JSON
import com.core.network.BaseTask
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.response.GetTenantInfoResponse
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.setImg_zip_boolean
import com.pribevan.mvp.utils.setImg_zip_flag
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 显示话题
 */
const val FORUM_PUBLISH_NEED_TOPIC = "showTopicKey"
/**
 * 浏览量显示类型
 */
const val FORUM_NEWS_LIST_SHOW_TYPE = "viewNumTypesKey"
/**
 * 默认分享标题
 */
const val FORUM_DEFAULT_SHARE_TITLE = "forum_default_share_title"
/**
 * 是否显示爆料人
 */
const val FORUM_openForumReporter = "openForumReporterKey"

/**
 * 发帖审核流程
 */
const val FORUM_postProcess = "forum_postProcess"

/**
 * 准许发布的 栏目
 */
const val FORUM_requiredSubject = "forum_requiredSubject"

/**
 * 发布样式
 */
const val FORUM_postingSubjectStyle = "forum_postingSubjectStyle"

/**
 * 默认频道是否显示音频
 */
const val FORUM_defaultSubjectIsAllowAudio = "forum_defaultSubjectIsAllowAudio"

/**
 * 频道选择层级
 */
const val FORUM_subjectLevel = "forum_subjectLevel"

/**
 * 选择的话题文案
 */
const val CHOOSE_TEXT = "选择"

/**
 * 最近发布的3条社区信息
 */
const val FORUM_RECENT_SELECTED_CIRCLES = "forum_recent_selected_circles"

/**
 * 视频长度缓存 key
 */
const val FORUM_VIDEO_LENGTH_KEY = "FORUM_VIDEO_LENGTH_KEY"

/**
 * 默认视频长度
 */
const val FORUM_VIDEO_LENGTH_DEFAULT = 600

/**
 * 根据位置获取图片路径
 */
fun getImagePath(position: Int, linkHashMap: LinkedHashMap<String, String>?): String? {
    // Positions follow the map's insertion order: for {a=x, b=y}, position 1 returns y. A null
    // map, or a position at or past the size, gives null.
    linkHashMap?.let {
        if (position < it.size) {
            val elementAt = it.keys.elementAt(position)
            return it[elementAt]
        }
    }
    return null
}

/**
 * 是否显示话题
 */
fun showTopic(): Int {
    // Returns 0 until getVideoLength has stored the server's showTopic value.
    return SPUtil_MMKV.get().getInt(FORUM_PUBLISH_NEED_TOPIC, 0)
}

/**
 * 缓存最近发布最新的圈子 3条 防止id 重复。
 */
fun saveUserRecentPublishCircle(subjectData: ForumSubjectData) {
    var circles = mutableListOf<ForumSubjectData>()
    val string = SPUtil_MMKV.get().getString(FORUM_RECENT_SELECTED_CIRCLES, "")
    // If nothing has been stored yet, the list stays empty.
    if (string.isNullOrEmpty().not()) {
        circles = JSON.parseArray(string, ForumSubjectData::class.java)
    }
    // Falls back to a fresh mutable list if parsing produced null or nothing, so the insertion
    // below always has a list to work on.
    if (circles.isNullOrEmpty()) {
        circles = mutableListOf()
    }
    val iter = circles.iterator()
    while (iter.hasNext()) {
        // Only the first entry with the same id is removed before the new one goes to the front,
        // so picking a circle again moves it up instead of duplicating it.
        if (iter.next().id == subjectData.id) {
            iter.remove()
            break
        }
    }
    circles.add(0, subjectData)
    var recentCircles: MutableList<ForumSubjectData>
    // Example: stored [A, B, C]; saving B gives [B, A, C]; saving D gives [D, A, B, C], which is
    // trimmed to [D, A, B].
    if (circles.size > 3) {
        // subList is a view backed by circles; that is fine here because it is serialized right
        // away.
        recentCircles = circles.subList(0, 3)
    } else {
        recentCircles = circles
    }

    SPUtil_MMKV.get().put(FORUM_RECENT_SELECTED_CIRCLES, JSON.toJSONString(recentCircles))
}


/**
 * 获取最近发布的圈子 最多显示3个
 */
fun getUserRecentPublishCircle(): MutableList<ForumSubjectData> {
    // Returns an empty list when nothing has been stored; otherwise the order is newest first, as
    // written by saveUserRecentPublishCircle.
    var circles = mutableListOf<ForumSubjectData>()
    val string = SPUtil_MMKV.get().getString(FORUM_RECENT_SELECTED_CIRCLES, "")
    if (string.isNullOrEmpty().not()) {
        circles = JSON.parseArray(string, ForumSubjectData::class.java)
    }
    return circles
}

/**
 * Any callback left out defaults to a no-op. The listener is returned so the caller can pass it to
 * removeDrawerListener later.
 */
fun DrawerLayout.addSimpleDrawerListener(
    onDrawerSlide: ((drawerView: View, slideOffset: Float) -> Unit) = { _, _ -> },
    onDrawerOpened: ((drawerView: View) -> Unit) = {},
    onDrawerClosed: ((drawerView: View) -> Unit) = {},
    onDrawerStateChanged: ((newState: Int) -> Unit) = {}
): DrawerLayout.DrawerListener {
    val drawerViewListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            onDrawerSlide.invoke(drawerView, slideOffset)
        }

        override fun onDrawerOpened(drawerView: View) {
            onDrawerOpened.invoke(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {
            onDrawerClosed.invoke(drawerView)
        }

        override fun onDrawerStateChanged(newState: Int) {
            onDrawerStateChanged.invoke(newState)
        }
    }
    addDrawerListener(drawerViewListener)
    return drawerViewListener
}

/**
 * 设置抽屉的拖动打开范围大小
 */
fun DrawerLayout.setDrawerEdgeSize(displayWidthPercentage: Float) {
    // Reaches into DrawerLayout's private right-edge ViewDragHelper through reflection; only the
    // right drawer is affected.
    try {
        val rightDraggerField = this::class.java.getDeclaredField("mRightDragger")
        rightDraggerField.isAccessible = true
        val mRightDragger = rightDraggerField.get(this)
        val mDefaultEdgeSizeField = mRightDragger.javaClass.getDeclaredField("mDefaultEdgeSize")
        mDefaultEdgeSizeField.isAccessible = true
        val mEdgeSizeField = mRightDragger.javaClass.getDeclaredField("mEdgeSize")
        mEdgeSizeField.isAccessible = true
        // The edge size is a fraction of the screen width: 0.25 on a 1080 px screen gives 270 px.
        // The value is written to both the current and the default edge size fields.
        val edgeSize = displayWidthPercentage * DensityUtil.getScreenWidth(context)
        mEdgeSizeField.setInt(mRightDragger, edgeSize.toInt())
        mDefaultEdgeSizeField.setInt(mRightDragger, edgeSize.toInt())

        //用空操作替换自带的 peek 逻辑
        val mRightCallbackField = this::class.java.getDeclaredField("mRightCallback")
        mRightCallbackField.isAccessible = true
        val mDragCallbackView = mRightCallbackField.get(this) as ViewDragHelper.Callback

        val peekRunnableField = mDragCallbackView::class.java.getDeclaredField("mPeekRunnable")
        peekRunnableField.isAccessible = true
        peekRunnableField.set(mDragCallbackView, Runnable {
        })
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }

}

/**
 * 获取优化的视频长度。
 */
fun getVideoLength() {
    // Fetches tenant settings and caches them locally; results arrive only through the annotated
    // callbacks below.
    val call: BaseTask<RT<GetTenantInfoResponse>> = NetApiInstance.netApi.tenantInfo
    CreateTaskFactory.createTask(object : NetGoCallBack() {
        @MvpNetResult
        fun onNetSuccess(response: Any?) {
            (response as GetTenantInfoResponse?)?.let {
                val videoLength = it.videoLength
                SPUtil_MMKV.get().put(FORUM_VIDEO_LENGTH_KEY, videoLength)
                // An empty frontName leaves whatever share title was stored before.
                if (it.frontName.isNullOrEmpty().not()) {
                    SPUtil_MMKV.get().put(FORUM_DEFAULT_SHARE_TITLE, it.frontName)
                }

                // A subject name is stored with the CHOOSE_TEXT prefix; an empty name clears the
                // key so the old text is not reused.
                if (it.originalSubjectName.isNullOrEmpty().not()) {
                    SPUtil_MMKV.get().put("forum_oldSelectTopicText", CHOOSE_TEXT + it.originalSubjectName)
                } else {
                    SPUtil_MMKV.get().remove("forum_oldSelectTopicText")

                }
                SPUtil_MMKV.get().put("forum_oldSelectTopicIconNormal", it.originalSubjectIcon)
                // An imageCompression value of 1 turns compression on; any other value turns it
                // off.
                setImg_zip_boolean(it.imageCompression == 1)
                setImg_zip_flag(1)
                SPUtil_MMKV.get().put("forum_img_zip", it.imageCompression == 1)
                SPUtil_MMKV.get().put(FORUM_PUBLISH_NEED_TOPIC, it.showTopic)
                SPUtil_MMKV.get().put(FORUM_openForumReporter, it.showReporter == 1)
                SPUtil_MMKV.get().put(FORUM_postProcess, it.postProcess)
                SPUtil_MMKV.get().put(FORUM_requiredSubject, it.requiredSubject)
                SPUtil_MMKV.get().put(FORUM_postingSubjectStyle, it.postingSubjectStyle)
                SPUtil_MMKV.get().put(FORUM_defaultSubjectIsAllowAudio, it.defaultSubjectIsAllowAudio)
                SPUtil_MMKV.get().put(FORUM_subjectLevel, it.subjectLevel)
                // A null viewNumTypes clears the key so readers fall back to their own default.
                if (it.viewNumTypes != null) {
                    SPUtil_MMKV.get().put(FORUM_NEWS_LIST_SHOW_TYPE, it.viewNumTypes)
                } else {
                    SPUtil_MMKV.get().remove(FORUM_NEWS_LIST_SHOW_TYPE)
                }
            }
        }

        // Failures are ignored, so values cached earlier stay in place.
        @MvpNetResult(isSuccess = false)
        fun onFail(msg: String?, code: Int) {
        }
    }, call, 0)
}

/**
 * An unselected view is drawn through a hardware layer whose paint uses a zero-saturation color
 * matrix, which renders it in grayscale. Selecting it drops the layer and restores the original
 * colors.
 */
fun operateImgTvTopicTag(select: Boolean, imageView: View) {
    if (select) {
        imageView.setLayerType(View.LAYER_TYPE_NONE, null)
    } else {
        val colorPaint = Paint()
        val hslColor = ColorMatrix()
        hslColor.setSaturation(0f)
        val colorFilter = ColorMatrixColorFilter(hslColor)
        colorPaint.colorFilter = colorFilter
        imageView.setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint)
    }
}
