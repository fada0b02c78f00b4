package com.tormenix.xsb_richEditText.activities

import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** After a topic is picked under the editor: the topic line takes the focus, with the cursor after the topic. */
fun SelectTopicBlock(binding: ActivityPublishNewImageTextBinding): suspend CoroutineScope.() -> Unit = {
    delay(100)
    binding.topicEditor.mBinding.editText.requestFocus()
}

/** "#" typed in the topic line: the matching topics are listed under it. */
suspend fun loadInputHintPop(binding: ActivityPublishNewImageTextBinding) {
    binding.topicEditor.showHintPopupWindow()
}

/** The topic line changed: it is laid out again (it grows with its entries). */
suspend fun loadTextWatcher(binding: ActivityPublishNewImageTextBinding) {
    binding.topicEditor.requestLayout()
}

/** A vote edited in the vote dialog goes onto the post being written. */
fun voteInputCallback(activity: PublishForumNewImageTextActivity): (ForumActivityComponentDetailData) -> Unit = {
    activity.onEditActivityComponent(it)
}
