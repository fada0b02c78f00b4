package com.tormenix.xsb_richEditText.widget

import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/** The recommended topics under the editor, one "#name" chip each. */
class ForumTopicRecommendAdapter(layoutId: Int) : BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>(layoutId) {
    override fun setViewData(holder: BaseRecycleViewHolder, data: ForumTopicBean, position: Int) {
        holder.setText(R.id.tv_title, "#${data.topicName ?: ""}")
    }
}
