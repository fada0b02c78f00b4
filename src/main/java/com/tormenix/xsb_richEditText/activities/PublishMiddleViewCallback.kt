/*
 * Routes events from the publish screen's middle panel into the activity and its view binding:
 * clearing the chosen circle, showing or hiding the topic editor, inserting a picked topic and
 * storing the chosen tags.
 */
package com.tormenix.xsb_richEditText.activities

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleViewCallback
import com.tormenix.xsb_richEditText.widget.ForumTopicBean
import kotlinx.coroutines.launch

class PublishMiddleViewCallback(
    private val binding: ActivityPublishNewImageTextBinding,
    private val activity: PublishForumNewImageTextActivity,
    private val mViewBinding: ActivityPublishNewImageTextBinding
) : ForumPublishMiddleViewCallback {
    override fun onDeleteCircles() {
        activity.selectedForumSubjectData = null
    }

    override fun onEnableInputTopic(enable: Boolean) {
        // INVISIBLE keeps the editor's layout space while input is off.
        binding.topicEditor.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    override fun onSelectTopic(topic: ForumTopicBean) {
        binding.topicEditor.addFullTopic(topic.topicName)
        // The follow-up block runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch(block = SelectTopicBlock(mViewBinding))
    }

    override fun onUpdateTagsList(selectTagList: List<ForumTagData>?) {
        activity.selectedTagList = selectTagList
    }
}
