package com.pribevan.xsb_mine.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A medal item; a tap opens the medal page through jumToMineMedalUrl.
 */
class MineMedalRecyclerViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    var jumToMineMedalUrl: ((View) -> Unit)? = null

    init {
        binding.root.setOnClickListener { jumToMineMedalUrl?.invoke(it) }
    }
}
