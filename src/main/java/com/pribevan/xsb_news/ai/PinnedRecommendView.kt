/*
 * Shows a collapsible card of assistant recommendations, sending item taps and the refresh button
 * to the activity-scoped ChatViewModel. The card starts hidden and only becomes visible once
 * setRecommendData gets a non-empty list. Expanded shows the list and refresh row; collapsed shows
 * only the show-all button. The hosting context must be an AppCompatActivity, or the lazy view
 * model lookup throws on first use.
 */
package com.pribevan.xsb_news.ai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.pribevan.LayoutManager.NonScrollLayoutManager
import com.pribevan.xsb_news.ItemDecoration.HorizontalDivider
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

class PinnedRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Starts expanded, and the init block applies this state through adjustVisibility.
     */
    private var isExpand: Boolean = true

    private val adapter by lazy {
        AssistantRecommendAdapter { text ->
            chatViewModel.startChat(text)
        }
    }

    /**
     * Scoped to the activity, so other views in the same activity share this ChatViewModel
     * instance.
     */
    internal val chatViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(ChatViewModel::class.java)
    }

    /**
     * attachToRoot is true, so inflate returns this card itself, and the lookups below search its
     * new children.
     */
    private val root: View = LayoutInflater.from(context)
        .inflate(R.layout.widget_ai_recommend, this, true)

    private var rcvRecommend: RecyclerView = root.findViewById(R.id.rcv_recommend)
    private val refreshBtn = root.findViewById<LinearLayout>(R.id.ll_refresh)
    private var expandBtn = root.findViewById<LinearLayout>(R.id.ll_show_all)
    private val refreshRl: RelativeLayout = root.findViewById(R.id.rl_refresh)
    private val refreshIv: ImageView = root.findViewById(R.id.iv_refresh)
    private val titleLl: LinearLayout = root.findViewById(R.id.ll_title)

    init {
        setupRecycler()
        refreshBtn.setOnClickListener {
            chatViewModel.fetchRecommend(true)
        }
        adjustVisibility()
        expandBtn.setOnClickListener {
            toggleExpand(true)
        }
        // Hidden until setRecommendData receives at least one item.
        visibility = GONE
    }

    private fun adjustVisibility() {
        expandBtn.isVisible = !isExpand
        refreshRl.isVisible = isExpand
        rcvRecommend.isVisible = isExpand
        (titleLl.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (isExpand) {
            0
        } else {
            NewsCommonUtils.dp2px(12f)
        }
    }

    private fun setupRecycler() {
        rcvRecommend.layoutManager = NonScrollLayoutManager(context)
        // The divider is 0.5dp thick, converted to pixels.
        rcvRecommend.addItemDecoration(
            HorizontalDivider(
                NewsCommonUtils.dp2px(0.5f).toFloat(),
                0f,
                0f,
            )
        )
        rcvRecommend.adapter = adapter
    }

    fun setRecommendData(recommends: List<AssistantRecommendBean>) {
        adapter.setData(recommends)
        // An empty list hides the whole card, though the adapter still receives the empty data.
        visibility = if (recommends.isNotEmpty()) VISIBLE else GONE
    }

    fun toggleExpand(expand: Boolean) {
        // Returns early when the state is unchanged. The show-all button only ever expands, so
        // collapsing has to come from a caller passing false.
        if (expand == isExpand) return
        isExpand = expand
        adjustVisibility()
    }
}
