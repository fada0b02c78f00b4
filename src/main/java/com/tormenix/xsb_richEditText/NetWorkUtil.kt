/*
 * Finds forum post-type configuration items and bridges network tasks to plain lambdas.
 * findPublishForumItemByType picks the first item of a post type, skipping challenge subtypes.
 * getNet turns a typed task into success and failure lambdas. Both getPublishType overloads
 * request the publish-type configuration and save the display names of the video, new image-text,
 * image-text and link types under the four keys below, before handing the response to the caller.
 * A key holds a name only after some getPublishType success found a matching item; otherwise its
 * earlier value stays.
 */
package com.tormenix.xsb_richEditText

import com.core.network.BaseTask
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.PublishForumItem
import com.tormenix.xsb_richEditText.models.PublishForumItemType
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * Keys for SPUtil_MMKV; getPublishType writes each one with the name of the first config item of
 * its post type.
 */
const val FORUM_IMG_TEXT_TITLE = "FORUM_IMG_TEXT_TITLE_KEY"
const val FORUM_LINK_TITLE = "FORUM_LINK_TITLE_KEY"
const val FORUM_NEW_IMG_TEXT_TITLE = "FORUM_NEW_IMG_TEXT_TITLE_KEY"
const val FORUM_VIDEO_TITLE = "FORUM_VIDEO_TITLE_KEY"

/**
 * 按发帖类型查找配置项，subType 为 400 的项不参与匹配
 */
/** The same lookup called on the list. */
@JvmName("findPublishForumItemByTypeIn")
fun List<PublishForumItem?>?.findPublishForumItemByType(type: Int?): PublishForumItem? = findPublishForumItemByType(this, type)

/**
 * A null list or a null type both return null, not an empty match.
 */
fun findPublishForumItemByType(items: List<PublishForumItem?>?, type: Int?): PublishForumItem? {
    if (type == null || items == null) return null
    // A null item never matches, because its postType reads as null and type is non-null here; for
    // example, with type 1 and items [null, A(postType 1, subType challengeForum), B(postType 1,
    // subType other)], the result is B.
    return items.firstOrNull { item -> item?.subType != PublishForumItemType.challengeForum.type && item?.postType == type }
}

/**
 * 获取网络数据
 * @param baseTask BaseTask
 * @param successGet (T) -> Unit
 * @param failGet (String?, Int) -> Unit
 */
internal fun <T> getNet(
    baseTask: BaseTask<RT<T>>,
    successGet: (T) -> Unit = {},
    failGet: ((String?, Int) -> Unit) = { _, _ -> },
) {
    // The anonymous callback's @MvpNetResult methods forward to the lambdas; both defaults do
    // nothing, so callers may omit either handler.
    CreateTaskFactory.createTask(object : NetGoCallBack() {
        @MvpNetResult
        fun onNetSuccess(response: T) {
            successGet(response)
        }

        @MvpNetResult(isSuccess = false)
        fun onFail(msg: String?, code: Int) {
            failGet(msg, code)
        }
    }, baseTask, 0)
}

/**
 * 获取发帖类型
 */
internal fun getPublishType(success: (publishTypeResponse: PublishNewImageTextTypeResponse) -> Unit, fail: (msg: String?, code: Int) -> Unit) {
    val mBaseTask = NetApiInstance.netApi.publishNewImageTextType
    val getTopicListCallBack = object : NetGoCallBack() {
        @MvpNetResult
        fun onNetSuccess(response: Any?) {
            // The nullable cast lets a null response through, but a non-null response of another
            // type throws ClassCastException.
            val publishNewImageTextTypeResponse = response as PublishNewImageTextTypeResponse?

            publishNewImageTextTypeResponse?.let { response ->
                response.publishPostConfigDTOList?.let { list ->
                    val videoForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.videoForum.type }
                    videoForum?.let {
                        SPUtil_MMKV.get().put(FORUM_VIDEO_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val newImageForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.newImageForum.type && item.subType != PublishForumItemType.challengeForum.type }
                    newImageForum?.let {
                        SPUtil_MMKV.get().put(FORUM_NEW_IMG_TEXT_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val imageForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.imageForum.type }
                    imageForum?.let {
                        SPUtil_MMKV.get().put(FORUM_IMG_TEXT_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val linkForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.linkForum.type }
                    linkForum?.let {
                        SPUtil_MMKV.get().put(FORUM_LINK_TITLE, it.name)
                    }
                }

                // success runs only for a non-null response, and still runs when
                // publishPostConfigDTOList is null and nothing was saved; a null response calls
                // neither success nor fail.
                success(response)
            }
        }

        @MvpNetResult(isSuccess = false)
        fun onFail(msg: String?, code: Int) {
            // Network failures go straight to the caller; no key is written on this path.
            fail(msg, code)
        }
    }
    CreateTaskFactory.createTask(getTopicListCallBack, mBaseTask, 0)
}

/**
 * Sends the same request and saves the same four names as the overload above, but the caller sees
 * only successes.
 */
internal fun getPublishType(success: (publishTypeResponse: PublishNewImageTextTypeResponse) -> Unit) {
    val mBaseTask = NetApiInstance.netApi.publishNewImageTextType
    val getTopicListCallBack = object : NetGoCallBack() {
        @MvpNetResult
        fun onNetSuccess(response: Any?) {
            val publishNewImageTextTypeResponse = response as PublishNewImageTextTypeResponse?

            publishNewImageTextTypeResponse?.let { response ->
                response.publishPostConfigDTOList?.let { list ->
                    val videoForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.videoForum.type }
                    videoForum?.let {
                        SPUtil_MMKV.get().put(FORUM_VIDEO_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val newImageForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.newImageForum.type && item.subType != PublishForumItemType.challengeForum.type }
                    newImageForum?.let {
                        SPUtil_MMKV.get().put(FORUM_NEW_IMG_TEXT_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val imageForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.imageForum.type }
                    imageForum?.let {
                        SPUtil_MMKV.get().put(FORUM_IMG_TEXT_TITLE, it.name)
                    }
                }

                response.publishPostConfigDTOList?.let { list ->
                    val linkForum: PublishForumItem? = list.firstOrNull { item -> item.postType == PublishForumItemType.linkForum.type }
                    linkForum?.let {
                        SPUtil_MMKV.get().put(FORUM_LINK_TITLE, it.name)
                    }
                }

                success(response)
            }
        }

        // 失败时不做处理
        @MvpNetResult(isSuccess = false)
        fun onFail(msg: String?, code: Int) {
        }
    }
    CreateTaskFactory.createTask(getTopicListCallBack, mBaseTask, 0)
}
