/*
 * Supplies medal data to a RecyclerView whose item layout a subclass picks through initVb, and
 * binding branches on the concrete binding type so the same adapter can show either a medal image
 * or a name-and-profile text row. Assigning the list diffs it against the previous one and
 * dispatches item-level changes before storing it. A companion helper builds a Flexbox decoration
 * that spaces items 12dp in both directions. Set the click callback before holders are created,
 * because each holder copies it once.
 */
package com.pribevan.xsb_mine.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxItemDecoration
import com.pribevan.utils.dp
import com.pribevan.xsb_mine.bean.MineMedalBean
import com.pribevan.xsb_mine.binding.MineCertMedalItemBinding
import com.pribevan.xsb_mine.binding.MineMedalImageBinding

abstract class MineMedalRecyclerAdapter<VB : ViewBinding> : RecyclerView.Adapter<MineMedalRecyclerViewHolder<VB>>() {
    /**
     * Copied into each holder in onCreateViewHolder, so replacing it later does not reach holders
     * that already exist.
     */
    var jumToMineMedalUrl: ((View) -> Unit)? = null

    var mineMedalBeanList: List<MineMedalBean>? = null
        set(value) {
            // Captured before field is replaced so the diff callbacks compare the previous list
            // with the incoming one; a null list on either side counts as zero items.
            val old = field
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return old?.size ?: 0
                }

                override fun getNewListSize(): Int {
                    return value?.size ?: 0
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Items are matched by icon alone: entries with equal icons, including two
                    // null icons, count as the same medal and are then checked for content changes
                    // with equals.
                    return old?.get(oldItemPosition)?.icon == value?.get(newItemPosition)?.icon
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return old?.get(oldItemPosition) == value?.get(newItemPosition)
                }
            })
            diffResult.dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemCount(): Int {
        return mineMedalBeanList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MineMedalRecyclerViewHolder<VB>, position: Int) {
        // A null list skips binding instead of throwing.
        val bean = mineMedalBeanList?.get(position) ?: return
        when (val binding = holder.binding) {
            is MineMedalImageBinding -> {
                binding.apply {
                    Glide.with(imgMineMedal)
                        .load(bean.icon)
                        .into(imgMineMedal)
                }

            }
            is MineCertMedalItemBinding -> {
                binding.apply {
                    tvName.text = bean.name.toString()
                    // A null or empty profile leaves tvMsg blank, while a profile "abc" shows as
                    // ":abc".
                    tvMsg.text = if (bean.profile.isNullOrEmpty()) "" else ":" + bean.profile
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineMedalRecyclerViewHolder<VB> {
        return MineMedalRecyclerViewHolder(initVb(parent)).apply {
            this.jumToMineMedalUrl = this@MineMedalRecyclerAdapter.jumToMineMedalUrl
        }
    }

    abstract fun initVb(parent: ViewGroup): VB

    companion object {
        fun getFlexboxItemDecoration(context: Context): FlexboxItemDecoration {
            val decoration = FlexboxItemDecoration(context).apply {
                //间距的dp值
                val space = 12f.dp
                //创建一个GradientDrawable对象，设置size
                val drawable = GradientDrawable().apply {
                    // The decoration uses the drawable's intrinsic size as the gap, so only its
                    // size matters here and no colour is set.
                    setSize(space, space)
                }
                setDrawable(drawable)
                // 横向和纵向都使用该间距
                setOrientation(FlexboxItemDecoration.BOTH)
            }
            return decoration
        }
    }
}
