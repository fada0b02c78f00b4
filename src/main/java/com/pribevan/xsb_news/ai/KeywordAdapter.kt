/*
 * Keeps the keyword chips for a RecyclerView. setData replaces the whole list and redraws it, each
 * row's TextView shows one keyword, and a tap passes that keyword to the callback given to the
 * constructor.
 */
package com.pribevan.xsb_news.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_news.R

/**
 * The keyword chips under the assistant's input; a tap asks about the keyword.
 */
class KeywordAdapter(private val onKeyWordClick: (String) -> Unit) : RecyclerView.Adapter<KeywordAdapter.Holder>() {
    private val data: MutableList<KeyWordBean> = ArrayList()

    fun setData(list: List<KeyWordBean>?) {
        data.clear()
        // A null list leaves the adapter empty. Beans with a null or empty keyword are dropped, so
        // every row has text to show and to pass on when tapped.
        list?.filter { !it.keyword.isNullOrEmpty() }?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ai_keywords, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(data[position])

    override fun getItemCount(): Int = data.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root view of item_ai_keywords must itself be a TextView, or the cast below throws.
         */
        fun bind(bean: KeyWordBean) {
            (itemView as TextView).text = bean.keyword
            itemView.setOnClickListener { bean.keyword?.let(onKeyWordClick) }
        }
    }
}
