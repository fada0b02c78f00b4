/*
 * An expandable AI summary panel. Tapping imgOpen toggles the selected state of imgStatus and
 * imgOpen and shows or hides llContent. setContent fills a list with one numbered row per
 * paragraph of the given text.
 */
package com.pribevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.ViewNewsAisummaryViewLayoutBinding

class NewsAISummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :FrameLayout(context,attrs) {

    /**
     * Inflated with attachToParent false, then added by hand in init.
     */
    private val binding = ViewNewsAisummaryViewLayoutBinding.inflate(LayoutInflater.from(context),this,false)

    init {
        addView(binding.root)
        binding.imgOpen.setOnClickListener {
            binding.imgStatus.isSelected = !binding.imgStatus.isSelected
            binding.imgOpen.isSelected = !binding.imgOpen.isSelected
            // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes GONE.
            binding.llContent.visibility = if (!(binding.llContent.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        }
    }

    fun setContent(text:String?){
        // Splits on runs of newlines and drops empty pieces, so "a\n\nb" gives two rows; a null
        // text passes null to the adapter. Each call replaces the adapter.
        binding.rcvContent.adapter = object : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(
            text?.split("\n+".toRegex())?.filter { it.isNotEmpty() }?.toMutableList(),
            R.layout.news_item_news_ai_summary_text_view
        ) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: String?, position: Int) {
                // Numbers are 1-based and zero-padded to two digits: position 0 shows 01, position
                // 9 shows 10.
                holder.getView<RoundTextView>(R.id.rtvPosition).text = "${if (position+1 < 10) "0" else ""}${position+1}"
                holder.getView<RoundTextView>(R.id.rtvContentText).text = data
            }

        }
    }
}
