/*
 * Applies the publish-type configuration from a network call. Each matching post type's display
 * name is cached in MMKV under its own key, then the title, new-topic creation and vote-row
 * visibility are set from the same response. A null body changes nothing, and failures are
 * ignored.
 */
package com.tormenix.xsb_richEditText.activities

import android.view.View
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import com.tormenix.xsb_richEditText.findPublishForumItemByType
import com.tormenix.xsb_richEditText.models.PublishForumItemType
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult

class PublishTypeConfigCallBack(
    private val binding: ActivityPublishNewImageTextBinding,
    private val mViewBinding: ActivityPublishNewImageTextBinding
) : NetGoCallBack() {
    @MvpNetResult
    fun onNetSuccess(body: PublishNewImageTextTypeResponse?) {
        // Only the first matching config is cached; if none matches, the key keeps whatever value
        // it held before.
        body?.publishPostConfigDTOList?.firstOrNull { it.postType == PublishForumItemType.videoForum.type }?.let {
            SPUtil_MMKV.get().put("FORUM_VIDEO_TITLE_KEY", it.name)
        }

        // New image-text configs with the challenge subtype are skipped, so this key gets the
        // plain new image-text name.
        body?.publishPostConfigDTOList?.firstOrNull { it.postType == PublishForumItemType.newImageForum.type && it.subType != PublishForumItemType.challengeForum.type }
            ?.let {
                SPUtil_MMKV.get().put("FORUM_NEW_IMG_TEXT_TITLE_KEY", it.name)
            }

        body?.publishPostConfigDTOList?.firstOrNull { it.postType == PublishForumItemType.imageForum.type }
            ?.let {
                SPUtil_MMKV.get().put("FORUM_IMG_TEXT_TITLE_KEY", it.name)
            }

        body?.publishPostConfigDTOList?.firstOrNull { it.postType == PublishForumItemType.linkForum.type }
            ?.let {
                SPUtil_MMKV.get().put("FORUM_LINK_TITLE_KEY", it.name)
            }

        // The title falls back to a fixed text when no newImageForum item or name is found.
        body?.run {
            findPublishForumItemByType(
                publishPostConfigDTOList,
                PublishForumItemType.newImageForum.type
            )?.name?.let {
                binding.tvTitle.setText(it)
            } ?: kotlin.run {
                binding.tvTitle.setText("发帖")
            }

            mViewBinding.topicEditor.setEnableCreateNewTopic(userCreateTopic == 1)

            val flag = 1
            // Only a contentComponentSwitch equal to 1 shows the vote row; 0 or any other value
            // hides it with GONE.
            mViewBinding.publishMiddle.mBinding.llSelectedVote.visibility =
                if (flag == contentComponentSwitch) View.VISIBLE else View.GONE
        }
    }

    @MvpNetResult(isSuccess = false)
    fun onFail(message: String?, code: Int) {

    }

}
