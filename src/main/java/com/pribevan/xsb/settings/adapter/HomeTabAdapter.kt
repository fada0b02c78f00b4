/*
 * A RecyclerView adapter that shows a list of HomeMainTabBean items and keeps track of one
 * selected tab through each bean's account_default flag. Each item is one fifth of the screen
 * width, and it shows an image, text or both depending on a type number. Clicking an item clears
 * the flag on every bean, sets it on the clicked one, rebinds the changed rows and then calls
 * onItemClick. findSelect reads the same flag to return the current selection. The adapter does
 * not call notify when data is reassigned.
 */
package com.pribevan.xsb.settings.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb.settings.R
import com.pribevan.xsb.settings.databinding.SettingItemHomeTabLayoutBinding
import com.pribevan.xsb.settings.response.HomeMainTabBean
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class HomeTabAdapter : RecyclerView.Adapter<HomeTabViewHolder<SettingItemHomeTabLayoutBinding>>() {
    /**
     * Null means zero items. Clicks change these beans in place.
     */
    var data: List<HomeMainTabBean>? = null
    /**
     * Called after the selection flags have been updated.
     */
    var onItemClick: ((view: View, position: Int, item: HomeMainTabBean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeTabViewHolder<SettingItemHomeTabLayoutBinding> {
        val binding = SettingItemHomeTabLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeTabViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: HomeTabViewHolder<SettingItemHomeTabLayoutBinding>, position: Int) {
        val root = holder.viewBinding.root
        val layoutParams = root.layoutParams
        // The width is set again on every bind, so a recycled view never keeps an older width.
        // Each item gets one fifth of the value from DensityUtil.getScreenWidth.
        layoutParams.width = DensityUtil.getScreenWidth(holder.viewBinding.root.context) / 5
        root.layoutParams = layoutParams
        // The click listener captures this bean and position. Because it is set again on every
        // bind, a rebound view gets the current values.
        data?.get(position)?.let {
            showTabType(it, holder.viewBinding)
            holder.viewBinding.root.setOnClickListener { _ ->
                // Only one tab may be selected at a time
                data?.forEachIndexed { index, homeMainTabBean ->
                    if (homeMainTabBean.account_default == true) {
                        homeMainTabBean.account_default = false
                        // Rebinding the old row switches it back to its default type, image and
                        // transparent background.
                        notifyItemChanged(index)
                    }
                }
                // This is set after the loop, so a click on the row that is already selected
                // clears and then re-sets its flag, and that row is notified twice.
                it.account_default = true
                notifyItemChanged(position)
                // The callback sees the updated flags, so calling findSelect inside it returns
                // this item.
                onItemClick?.invoke(holder.viewBinding.root, position, it)
            }
        }
    }

    private fun showTabType(it: HomeMainTabBean, viewBinding: SettingItemHomeTabLayoutBinding) {
        // selected_type is used only when the tab is selected and the value is non-null. For
        // example, account_default true with selected_type null and default_type 2 shows type 2.
        val show_type = if (it.account_default == true && it.selected_type != null) {
            it.selected_type
        } else {
            it.default_type
        }
        // 3 shows only a 60dp icon, 2 only a 42dp icon, 1 only large text, and 0 a 28dp icon with
        // normal-size text.
        when (show_type) {
            3 -> {
                viewBinding.imgIcon.apply {
                    val lp = layoutParams
                    lp.width = DensityUtil.dip2px(viewBinding.root.context, 60f)
                    lp.height = DensityUtil.dip2px(viewBinding.root.context, 60f)
                    layoutParams = lp
                    isVisible = true
                }
                viewBinding.rtvName.isVisible = false
            }
            2 -> {
                viewBinding.imgIcon.apply {
                    val lp = layoutParams
                    lp.width = DensityUtil.dip2px(viewBinding.root.context, 42f)
                    lp.height = DensityUtil.dip2px(viewBinding.root.context, 42f)
                    layoutParams = lp
                    isVisible = true
                }
                viewBinding.rtvName.isVisible = false
            }
            1 -> {
                viewBinding.imgIcon.isVisible = false
                viewBinding.rtvName.run {
                    isVisible = true
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        XSBCoreApplication.getInstance()
                            .resources.getDimension(R.dimen.setting_main_tabTextSize_big)
                    )
                }
            }
            0 -> {
                viewBinding.imgIcon.apply {
                    val lp = layoutParams
                    lp.width = DensityUtil.dip2px(viewBinding.root.context, 28f)
                    lp.height = DensityUtil.dip2px(viewBinding.root.context, 28f)
                    layoutParams = lp
                    isVisible = true
                }
                viewBinding.rtvName.run {
                    isVisible = true
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        XSBCoreApplication.getInstance()
                            .resources.getDimension(R.dimen.setting_main_tabTextSize)
                    )
                }
            }
            else -> {
                viewBinding.imgIcon.apply {
                    val lp = layoutParams
                    lp.width = DensityUtil.dip2px(viewBinding.root.context, 28f)
                    lp.height = DensityUtil.dip2px(viewBinding.root.context, 28f)
                    layoutParams = lp
                    // A colour resource is used as a placeholder before Glide loads. The text size
                    // is not set in this branch, so it keeps whatever an earlier bind left.
                    setImageResource(R.color.color_img_bg_line)
                    isVisible = true
                }
                viewBinding.rtvName.isVisible = true
            }
        }
        // The image is chosen by the selection flag alone, whatever the show type is. It is loaded
        // even when the icon is hidden.
        Glide.with(viewBinding.imgIcon)
            .load(
                if (
                    it.account_default == true
                ) {
                    it.selected_img
                } else
                    it.default_img
            )
            .into(viewBinding.imgIcon)
        viewBinding.rtvName.text = it.name
        // The selected background marks the active tab, and other tabs get a transparent one.
        viewBinding.viewBg.setBackgroundResource(
            if (
                it.account_default == true
            ) {
                R.drawable.setting_home_tab_select_bg
            } else
                R.color.transparent
        )
    }

    /**
     * Returns the first bean whose flag is true. It returns null when no bean has the flag or when
     * data is null.
     */
    fun findSelect(): HomeMainTabBean? {
        data?.forEach {
            if (it.account_default == true) {
                return it
            }
        }
        return null
    }
}
