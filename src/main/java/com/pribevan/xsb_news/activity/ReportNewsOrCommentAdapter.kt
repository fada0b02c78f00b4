/*
 * Shows the report reasons as a single-choice list and keeps a submit button outside the list in
 * step with it. The choice lives in the beans' own isChoose flags: each tap rewrites all of them,
 * then refreshes the button and every row. The button and the data can be given in either order,
 * since both setters refresh the button.
 */
package com.pribevan.xsb_news.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean

/**
 * The report reasons, one chosen at a time; the submit button is enabled once one is chosen.
 */
class ReportNewsOrCommentAdapter : RecyclerView.Adapter<ReportNewsOrCommentAdapter.Holder>() {
    val data: MutableList<NewsOrCommentReportBean> = ArrayList()
    private var rtvSubmit: TextView? = null

    fun setRtvSubmit(submit: TextView?) {
        rtvSubmit = submit
        updateSubmit()
    }

    fun setData(list: List<NewsOrCommentReportBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        updateSubmit()
    }

    /**
     * When any reason is chosen the button is enabled at full opacity; otherwise it is disabled at
     * half opacity. With no button set, nothing changes.
     */
    private fun updateSubmit() {
        val chosen = data.any { it.isChoose }
        rtvSubmit?.isEnabled = chosen
        rtvSubmit?.alpha = if (chosen) 1f else 0.5f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.news_item_report_reason, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(data[position])

    override fun getItemCount(): Int = data.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val reason: CheckedTextView = itemView.findViewById(R.id.ctv_reason)

        fun bind(bean: NewsOrCommentReportBean) {
            reason.text = bean.name
            reason.isChecked = bean.isChoose
            itemView.setOnClickListener {
                // The comparison is by identity, so only the tapped bean object stays chosen, even
                // if another bean holds equal values.
                data.forEach { it.isChoose = it === bean }
                updateSubmit()
                // The whole list is refreshed because the previously chosen row, wherever it sits,
                // must be unchecked too.
                notifyDataSetChanged()
            }
        }
    }
}
