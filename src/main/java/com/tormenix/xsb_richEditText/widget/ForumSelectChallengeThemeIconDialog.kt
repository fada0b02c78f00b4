/*
 * Shows icon categories in a bottom sheet, each row a titled five-column grid of icons, and hands
 * the tapped icon back with a snapshot of its tile. onCreateView inflates and binds the layout.
 * onViewCreated closes the sheet when there is no callback and otherwise runs initView, which caps
 * the list height and attaches the outer adapter. Each bound row builds its own icon adapter. A
 * tap draws the tile into a bitmap, calls onSelectIcon and then dismisses the sheet.
 */
package com.tormenix.xsb_richEditText.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.DialogTemplateSelectIconBinding
import com.tormenix.xsb_richEditText.response.ChallengeThemeIcon
import com.tormenix.xsb_richEditText.response.ChallengeThemeIconCategory
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.dp
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.ItemDecoration.GridDividerItemDecoration
import com.selrovel.core.common.glide.GlideApp

class ForumSelectChallengeThemeIconDialog(val list: List<ChallengeThemeIconCategory>, val callback: ForumSelectchallengeThemeIconDialogCallback?) : BottomSheetDialogFragment() {
    /** Used by the system to re-create the sheet; without its list and callback that sheet closes at once. */
    constructor() : this(emptyList(), null)
    /**
     * Set in onCreateView; initView reads it, so initView must run after the view is created.
     */
    lateinit var mBinding: DialogTemplateSelectIconBinding

    fun initView() {
        // This only has an effect when an adapter is already attached; the adapter assigned below
        // also receives list through its constructor.
        val adapter = mBinding.rvIcons.adapter as? BaseRecyclerAdapter<ChallengeThemeIconCategory, *>
        adapter?.setData(list)

        mBinding.imgBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val params = mBinding.rvIcons.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the list height between 30% and 70% of DensityUtil.getScreenHeight; for 2000 that is 600 to
        // 1400.
        params.matchConstraintMaxHeight = (0.7f * DensityUtil.getScreenHeight(XSBCoreApplication.getInstance())).toInt()
        params.matchConstraintMinHeight = (0.3f * DensityUtil.getScreenHeight(XSBCoreApplication.getInstance())).toInt()

        mBinding.rvIcons.adapter = object : BaseRecyclerAdapter<ChallengeThemeIconCategory, BaseRecycleViewHolder>(list, R.layout.forum_item_dialog_template_list_select_icon) {

            override fun setViewData(holder: BaseRecycleViewHolder, data: ChallengeThemeIconCategory?, position: Int) {
                holder.setText(R.id.tvCategory, data?.title)
                val rvIcons = holder.getView<RecyclerView>(R.id.rvIcons)
                val context = holder.itemView.context
                // Vertical scrolling is turned off so the inner grid does not scroll on its own
                // inside the outer list.
                val layoutManager = object : GridLayoutManager(context, 5) {

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // 设置列的间隔，复用的列表只添加一次
                if (rvIcons.itemDecorationCount == 0) {
                    rvIcons.addItemDecoration(GridDividerItemDecoration(dp(15f), 0))
                }
                // Each bind gives the recycled row a fresh layout manager.
                rvIcons.layoutManager = layoutManager
                // A null or empty icon list clears the adapter, so a recycled row does not keep
                // showing the icons of the category it held before.
                if (!data?.iconVOList.isNullOrEmpty()) {
                    val adapter = object : BaseRecyclerAdapter<ChallengeThemeIcon, BaseRecycleViewHolder>(data?.iconVOList, R.layout.forum_item_dialog_template_select_icon) {

                        override fun setViewData(holder: BaseRecycleViewHolder, data: ChallengeThemeIcon?, position: Int) {
                            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
                            val cardIcon = holder.getView<CardView>(R.id.cardIcon)
                            // Only the colour is in the try, so a null or unparsable backdropColor
                            // does not skip the image load.
                            try {
                                cardIcon.setCardBackgroundColor(Color.parseColor(data?.backdropColor))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            GlideApp.with(ivIcon).load(data?.iconUrl).into(ivIcon)

                        }

                    }
                    // The tile is copied by drawing the view into an ARGB_8888 bitmap of its
                    // current size; createBitmap throws if the width or height is 0.
                    adapter.setOnItemClickListener { view, data, position ->
                        val width = view.width
                        val height = view.height
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        view.draw(Canvas(bitmap))
                        // The callback runs before dismissal, so it receives the bitmap while the
                        // sheet is still showing.
                        callback?.onSelectIcon(data as ChallengeThemeIcon, bitmap)
                        dismissAllowingStateLoss()
                    }
                    rvIcons.adapter = adapter
                } else {
                    rvIcons.adapter = null
                }
            }
        }
        // Outer rows are separated by 5 dp, and a colour of 0 makes the painted gaps transparent.
        mBinding.rvIcons.addItemDecoration(ForumDivider(dp(5f), 0, 0))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = android.view.View.inflate(context, R.layout.dialog_template_select_icon, null)
        mBinding = DialogTemplateSelectIconBinding.bind(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips initView, so a sheet that is closing gets no adapter or height limits.
        if (callback == null) return dismissAllowingStateLoss()
        initView()
    }
}
