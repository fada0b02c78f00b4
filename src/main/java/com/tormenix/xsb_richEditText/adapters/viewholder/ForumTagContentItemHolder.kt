/*
 * Renders one tag as a text chip for a multitype list. In the selected list every chip is marked
 * selected and gets a "×" suffix. Elsewhere the item's own select flag decides the marked state. A
 * tap passes the item to onClick, which decides whether it is added or removed.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder
import com.tormenix.xsb_richEditText.models.ForumTagData

/** A tag chip of the tag dialog: red when selected (always in the selected list), a tap goes to onClick. */
class ForumTagContentItemHolder(private val onClick: (ForumTagData) -> Unit, private val isSelectedList: Boolean) :
    ItemViewBinder<ForumTagData, ForumTagContentItemHolder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.forum_item_tag_content, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: ForumTagData) {
        holder.textView.text = if (isSelectedList) "${item.title} ×" else item.title
        /**
         * isSelected only switches the TextView's selected drawable and text states; the view's
         * look for that state comes from its layout resources.
         */
        holder.textView.isSelected = isSelectedList || item.select
        holder.textView.setOnClickListener { onClick(item) }
    }
}
