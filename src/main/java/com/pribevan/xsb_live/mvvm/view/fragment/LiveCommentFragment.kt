/*
 * Interactive-comment tab page. It shows the top comment first, then one page of comments for the
 * current live room. The view model is shared with the host activity, which supplies the live id
 * and the live data used to style each row. initView builds the list; initData then fetches both
 * parts and fills it.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.model.net.PAGE_SIZE
import com.pribevan.xsb_live.mvvm.setTextStyle
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 * 互动 tab：置顶评论加上按时间分页的评论
 */
class LiveCommentFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this is the same PortViewModel instance the activity holds. It is
     * lazy because requireActivity() needs the fragment to be attached.
     */
    private val portVM by lazy { ViewModelProvider(requireActivity()).get(PortViewModel::class.java) }
    /**
     * Backing list for the adapter; index 0 is the top comment when one exists.
     */
    private val comments = mutableListOf<CommentContent>()
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_live_comment, container, false)

    override fun initView() {
        list = requireView().findViewById(R.id.rv_comment)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_comment, parent, false)) {}

            override fun getItemCount(): Int = comments.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Passes the current live data value, which may be null, to setTextStyle with the
                // comment and its TextView.
                portVM.liveData.value.setTextStyle(comments[position], holder.itemView.findViewById<TextView>(R.id.tv_comment))
            }
        }
    }

    override fun initData() {
        // Read once, so both requests use the same live id.
        val liveId = portVM.currentLiveId
        // The page request, sized PAGE_SIZE, starts only inside the top-comment success callback.
        // The list fills only after both succeed; a failure of either uses the no-op handler.
        Network().goWithHeader(ApiService.api.getTopComment(liveId), { top: CommentContent? ->
            Network().goWithHeader(ApiService.api.pageComment(mapOf("liveId" to liveId, "size" to PAGE_SIZE.toString())), { page: List<CommentContent>? ->
                comments.clear()
                // Clearing first means a repeat call replaces rather than duplicates. The top
                // comment goes first, followed by the page.
                top?.let { comments.add(it) }
                page?.let { comments.addAll(it) }
                // Full refresh, because the whole list was rebuilt.
                list.adapter?.notifyDataSetChanged()
            })
        })
    }
}
