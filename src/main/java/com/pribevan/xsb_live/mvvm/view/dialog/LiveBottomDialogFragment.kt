/*
 * Bottom sheet that lists a live room's goods. Once the view is inflated, an adapter is bound to
 * items and load() fetches the first page. show() then replaces items and refreshes the list.
 * Tapping a row reports the click when the item has an id and opens the item in
 * LiveBottomWebDialogFragment. Subclasses reuse the layout, adapter and show(). They override
 * load() to change the title and request, and onItemClick() to change click handling;
 * LiveHistoryRecommendDialogFragment does this.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.BaseListResponse
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network

/**
 * 直播间商品列表；点击商品上报并打开商品页
 */
open class LiveBottomDialogFragment() : BottomSheetDialogFragment() {

    // The live id goes through arguments, so the list is restored when the fragment is recreated.
    constructor(liveId: String) : this() {
        arguments = bundleOf(ARG_LIVE_ID to liveId)
    }

    /**
     * Requires the liveId constructor. With the no-arg constructor requireArguments() throws, and
     * a missing key fails on !!.
     */
    protected val liveId: String get() = requireArguments().getString(ARG_LIVE_ID)!!

    /**
     * Backing list for the adapter; only show() changes it.
     */
    protected val items = mutableListOf<Right>()
    /**
     * Set in onViewCreated before load() runs, because load() and show() use these views.
     */
    protected lateinit var title: TextView
    protected lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_live_bottom_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.tv_title)
        list = view.findViewById(R.id.rv_list)
        view.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter reads items directly, so it must be notified after items change.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_bottom_goods, parent, false)) {}

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
                Glide.with(holder.itemView).load(item.img).into(holder.itemView.findViewById<ImageView>(R.id.iv_img))
                // The click captures this row's item, not its position.
                holder.itemView.setOnClickListener { onItemClick(item) }
            }
        }
        // Called only after title and list are assigned.
        load()
    }

    protected open fun load() {
        title.setText(R.string.live_goods_title)
        // Requests page 1 only. A failure uses the no-op handler, so the list stays as it was.
        Network().goWithHeader(ApiService.api.getLiveGoodsList(liveId, 1), { page: BaseListResponse<Right>? -> show(page) })
    }

    /**
     * Replaces rather than appends: a null page or null list leaves items empty.
     */
    protected fun show(page: BaseListResponse<Right>?) {
        items.clear()
        page?.list?.let { items.addAll(it) }
        list.adapter?.notifyDataSetChanged()
    }

    protected open fun onItemClick(item: Right) {
        // With a null id no click is reported, but the web page opens either way.
        item.id?.let { Network().goWithHeader(ApiService.api.getProductClick(it.toString())) }
        LiveBottomWebDialogFragment(item).show(parentFragmentManager, "LiveBottomWebDialogFragment")
    }

    companion object {
        const val ARG_LIVE_ID = "arg_live_id"
    }
}
