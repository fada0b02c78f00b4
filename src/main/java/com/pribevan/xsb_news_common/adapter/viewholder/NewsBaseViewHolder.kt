package com.pribevan.xsb_news_common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row that keeps the view binding of its layout.
 */
open class NewsBaseViewHolder<VB : ViewBinding>(private val mBinding: VB?) : RecyclerView.ViewHolder(mBinding!!.root) {
    fun getMBinding(): VB? = mBinding
}
