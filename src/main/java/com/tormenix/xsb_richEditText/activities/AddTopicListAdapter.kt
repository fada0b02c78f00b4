/*
 * Binds each ForumTopicBean row: tv_title shows the topic name after a "#" (empty if null), and
 * tv_count shows the post count (0 if null) followed by the posts label.
 */
package com.tormenix.xsb_richEditText.activities

import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.widget.ForumTopicBean

/** Rows of the topic list: "#name" and its post count. */
class AddTopicListAdapter(layoutId: Int) : BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>(layoutId) {
    override fun setViewData(holder: BaseRecycleViewHolder, data: ForumTopicBean, position: Int) {
        holder.setText(R.id.tv_title, "#${data.topicName ?: ""}")
        holder.setText(R.id.tv_count, "${data.postNum ?: 0}帖子")
    }
}
