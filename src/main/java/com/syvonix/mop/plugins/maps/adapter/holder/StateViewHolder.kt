/*
 * Renders the footer state row of the search list. The state code decides whether the message
 * text, the progress spinner, or neither is shown. The adapter's data count then chooses the
 * layout. With no data the row fills the parent and offsets its children with top margins.
 * Otherwise it wraps its content with 16dp top and bottom padding.
 */
package com.syvonix.mop.plugins.maps.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.ItemViewHolder
import com.syvonix.mop.plugins.maps.adapter.item.SearchStateItem
import com.syvonix.mop.plugins.maps.util.display.DensityUtils

class StateViewHolder(view: View) : ItemViewHolder<SearchStateItem>(view) {

    private val messageView = itemView.findViewById<TextView>(R.id.stateErrorOrEmpty)
    private val loadingView = itemView.findViewById<ProgressBar>(R.id.stateLoading)

    override fun bind(context: Context, adapter: AnyAdapter, item: SearchStateItem, position: Int) {
        val state = item.data()
        val textVisibility: Int
        val progressVisibility: Int
        var innerPadding: Int
        val outerPadding: Int
        // Code 1 shows only the spinner, 2 shows an empty visible text view, 3 shows the not-found
        // message, and any other code hides both.
        when (state.state()) {
            1 -> {
                messageView.text = ""
                textVisibility = View.GONE
                progressVisibility = View.VISIBLE
            }

            2 -> {
                messageView.text = ""
                textVisibility = View.VISIBLE
                progressVisibility = View.GONE
            }

            3 -> {
                messageView.setText(R.string.fin_mop_plugin_poi_not_found)
                textVisibility = View.VISIBLE
                progressVisibility = View.GONE
            }

            else -> {
                messageView.text = ""
                textVisibility = View.GONE
                progressVisibility = View.GONE
            }
        }

        messageView.visibility = textVisibility
        loadingView.visibility = progressVisibility

        // 列表为空时，显示在布局居中位置
        if (adapter.dataCount() == 0) {
            // Filling the parent lets the 40dp and 80dp top margins place the message and spinner
            // within the whole list area.
            itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.setPadding(0, 0, 0, 0)

            innerPadding = DensityUtils.dp(context, 40)
            (messageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = innerPadding
            innerPadding = DensityUtils.dp(context, 80)
            (loadingView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = innerPadding
        } else {
            // Margins are reset to 0 here because recycled holders may still carry the margins
            // from an earlier empty-list bind.
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            innerPadding = DensityUtils.dp(context, 16)
            outerPadding = DensityUtils.dp(context, 16)
            itemView.setPadding(0, innerPadding, 0, outerPadding)
            (messageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            (loadingView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }

        // Needed because the layout params were changed in place, which alone does not trigger a
        // new layout pass.
        itemView.requestLayout()
    }
}
