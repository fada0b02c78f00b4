/*
 * A generic view holder that keeps the view binding that built its root view.
 */
package com.pribevan.xsb.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class HomeTabViewHolder<T : ViewBinding>(val viewBinding: T) : RecyclerView.ViewHolder(viewBinding.root)
