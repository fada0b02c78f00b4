/*
 * Shows each chosen ForumTagData as one row whose tv_title is the tag's title.
 */
package com.tormenix.xsb_richEditText.adapters

import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ForumTagData

/** The chosen tags of a post under the editor. */
class PublishTagAdapter : BaseRecyclerAdapter<ForumTagData, BaseRecycleViewHolder>(R.layout.forum_item_add_topic_tag_layout) {
    override fun setViewData(holder: BaseRecycleViewHolder, data: ForumTagData, position: Int) {
        holder.setText(R.id.tv_title, data.title)
    }
}
