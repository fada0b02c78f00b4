/*
 * Rebuilds the under-floor's floating icons from scratch on each call. It empties the bound root
 * FrameLayout and hides it when the icons are not to be shown or the list is empty. Otherwise it
 * stacks one 56dp ImageView per item down one side; each loads its picture through Glide and opens
 * its link when tapped.
 */
package com.pribevan.widget.underFloor

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsIncludeUnderfloorFloatViewBinding
import com.pribevan.xsb_news.fragment.NewsFragment

/**
 * The under-floor's floating icons: shown while [show], at [position] (1 right, else left), each
 * opening its link; [showClose] 1 adds a close mark that hides them. [titleBg] is the view they sit below.
 */
fun NewsIncludeUnderfloorFloatViewBinding.setFloatViewData(
    list: List<FloatItemBean>?,
    show: Boolean,
    position: Int?,
    showClose: Int?,
    titleBg: View?,
    newsFragment: NewsFragment<*>?
) {
    val root = getRoot()
    // Clearing first keeps a repeated call from adding a second set of icons.
    root.removeAllViews()
    if (!show || list.isNullOrEmpty()) {
        root.visibility = View.GONE
        return
    }
    root.visibility = View.VISIBLE
    val context = root.context
    val size = DensityUtil.dip2px(context, 56f)
    val gravity = (if (position == 1) Gravity.END else Gravity.START) or Gravity.TOP
    // Puts the column below titleBg. With a null view, or one not yet laid out (height 0), the
    // column starts at the top.
    val top = titleBg?.height ?: 0
    list.forEachIndexed { i, item ->
        val image = ImageView(context)
        val lp = FrameLayout.LayoutParams(size, size, gravity)
        // Each icon sits 56dp plus an 8dp gap below the one before: the third (i = 2) is 2 × 64dp
        // below the start, converted to pixels.
        lp.topMargin = top + i * (size + DensityUtil.dip2px(context, 8f))
        image.setOnClickListener {
            // Opens the link through the fragment when there is one, otherwise through the view's
            // context.
            if (newsFragment != null) JumpUtils.activityJump(newsFragment, item.link)
            else JumpUtils.activityJump(context, item.link)
        }
        Glide.with(image).load(item.image).placeholder(R.color.color_img_bg_line).into(image)
        root.addView(image, lp)
    }
    if (showClose == 1) {
        val close = TextView(context)
        close.text = "×"
        close.gravity = Gravity.CENTER
        val lp = FrameLayout.LayoutParams(DensityUtil.dip2px(context, 20f), DensityUtil.dip2px(context, 20f), gravity)
        // The mark shares the first icon's top and side, so it lies over that icon's outer top
        // corner.
        lp.topMargin = top
        // This only hides the root; a later call shows it again if show is true.
        close.setOnClickListener { root.visibility = View.GONE }
        root.addView(close, lp)
    }
}
