package com.pribevan.xsb_mine.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.response.WorkNotifyBean

/**
 * A work notification row: its title and time here, its body in the subclass (comment or forum
 * post).
 */
open class BaseWorkNotifyHolder(itemView: View, viewType: Int) : BaseRecycleViewHolder(itemView, viewType) {
    protected val mContext: Context = itemView.context
    private val mTitleTv: TextView = itemView.findViewById(R.id.tv_title)
    private val mTimeTv: TextView = itemView.findViewById(R.id.tv_time)
    private val mUnreadDot: View = itemView.findViewById(R.id.red_point)

    open fun bindData(workNotifyBean: WorkNotifyBean, position: Int) {
        mTitleTv.text = workNotifyBean.title
        mTimeTv.text = workNotifyBean.created_at
        mUnreadDot.visibility = if (workNotifyBean.read == 0) View.VISIBLE else View.GONE
    }

    /** The notification's text in the given view, hidden when there is none. */
    protected fun bindText(workNotifyBean: WorkNotifyBean, textView: TextView) {
        textView.text = workNotifyBean.content
        textView.visibility = if (workNotifyBean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
