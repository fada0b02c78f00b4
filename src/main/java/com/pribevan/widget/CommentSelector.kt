/*
 * A two-tab switch between latest and hot comments, built from two inflated copies of
 * item_comment_select. The news_comment_hot_first flag decides both which tab is placed first and
 * which starts selected. Clicks go through onClick, which ignores a tap on the tab that is already
 * selected. Otherwise it stores the new type, repaints both tabs with refreshStatus and then
 * notifies the listener. selectDefault and selectLatest work by simulating clicks, so they notify
 * the listener only when the selection actually changes.
 */
package com.pribevan.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news.R

class CommentSelector @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayoutCompat(context, attr, defStyle) {
    interface SelectorListener {
        fun selectLatest()
        fun selectHot()
    }

    private var selectorListener: SelectorListener? = null

    /**
     * A var because noShowIndicator replaces it with the theme color.
     */
    private var mSelectedColor = resources.getColor(R.color._222222)
    private val mNormalColor = resources.getColor(R.color.news_topicGroupItemTextColor)
    private val mHotFirst = resources.getBoolean(R.bool.news_comment_hot_first)

    /**
     * The starting selection matches the tab placed first; onClick compares against this, so
     * tapping the starting tab does nothing.
     */
    private var mCommentType: CommentType = if (mHotFirst) CommentType.HOT else CommentType.LATEST
    private var mShowIndicator: Boolean = true

    private val mLatestContainer: View
    private val mLatestItem: RoundTextView
    private val mLatestIndicator: View

    private val mHotContainer: View
    private val mHotItem: RoundTextView
    private val mHotIndicator: View

    init {
        val inflater = LayoutInflater.from(context)
        mLatestContainer = inflater.inflate(R.layout.item_comment_select, this, false)
        mLatestItem = mLatestContainer.findViewById<RoundTextView>(R.id.item_comment_select_tv)
        mLatestItem.text = resources.getString(R.string.news_comment_item_latest)
        mLatestIndicator = mLatestContainer.findViewById<View>(R.id.item_comment_select_divider)

        mHotContainer = inflater.inflate(R.layout.item_comment_select, this, false)
        mHotItem = mHotContainer.findViewById<RoundTextView>(R.id.item_comment_select_tv)
        mHotItem.text = resources.getString(R.string.news_comment_item_hot)
        mHotIndicator = mHotContainer.findViewById<View>(R.id.item_comment_select_divider)

        mLatestContainer.setOnClickListener { onClick(CommentType.LATEST) { it.selectLatest() } }
        mHotContainer.setOnClickListener { onClick(CommentType.HOT) { it.selectHot() } }

        // Uses this view's own layout params if it has any, else margin params built from the XML
        // attributes, else plain wrap-content params. Either way width and height are then forced
        // to WRAP_CONTENT, and the same object is passed to both addView calls.
        var layoutParams = layoutParams ?: if (attr != null) ViewGroup.MarginLayoutParams(context, attr)
                else ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val first: View = if (mHotFirst) mHotContainer else mLatestContainer
        val second: View = if (mHotFirst) mLatestContainer else mHotContainer
        addView(first, layoutParams)
        addView(second, layoutParams)
        // Only the divider between the two tabs is shown, and it is transparent.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ColorDrawable().apply { color = Color.TRANSPARENT }
        dividerPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
        ).toInt()
        // Applies the starting selection's colors, bold text and indicators before any click
        // happens.
        refreshStatus()
    }

    /**
     * block runs only when a listener is set, and after refreshStatus, so the listener sees the
     * view already updated.
     */
    private fun onClick(commentType: CommentType, block: (SelectorListener) -> Unit) {
        if (mCommentType == commentType) {
            return
        }

        mCommentType = commentType
        refreshStatus()

        selectorListener?.let { block(it) }
    }

    /**
     * Repaints both tabs from mCommentType alone. The selected tab gets mSelectedColor, bold text
     * and a visible indicator. The other tab gets mNormalColor, plain text and an INVISIBLE
     * indicator that still keeps its space. The labels set in init from string resources are
     * replaced here by the fixed strings 最新 and 热门.
     */
    private fun refreshStatus() {
        var isLatest = mCommentType == CommentType.LATEST
        mLatestItem.setTextColor(if (isLatest) mSelectedColor else mNormalColor)
        var latestText = SpannableString("最新")
        if (isLatest) {
            latestText.setSpan(StyleSpan(Typeface.BOLD), 0, latestText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mLatestItem.text = latestText
        mLatestIndicator.visibility = if (isLatest) View.VISIBLE else View.INVISIBLE

        mHotItem.setTextColor(if (isLatest) mNormalColor else mSelectedColor)
        var hotText = SpannableString("热门")
        if (!isLatest) {
            hotText.setSpan(StyleSpan(Typeface.BOLD), 0, hotText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mHotItem.text = hotText
        mHotIndicator.visibility = if (isLatest) View.INVISIBLE else View.VISIBLE

        // Runs last so that, after noShowIndicator, it overrides the visibilities set above.
        if (mShowIndicator == false) {
            mHotIndicator.visibility = View.INVISIBLE
            mLatestIndicator.visibility = View.INVISIBLE
        }
    }

    fun setSelectorListener(selectorListener: SelectorListener) {
        this.selectorListener = selectorListener
    }

    /**
     * A one-way switch: nothing turns indicators back on, and the selected color becomes
     * app_theme_color from then on.
     */
    fun noShowIndicator() {
        mShowIndicator = false
        mSelectedColor = resources.getColor(R.color.app_theme_color)
        refreshStatus()
    }

    /**
     * Goes through performClick, so the listener fires only if the default tab isn't already
     * selected; right after construction nothing fires.
     */
    fun selectDefault() {
        if (mHotFirst) {
            mHotContainer.performClick()
        } else {
            mLatestContainer.performClick()
        }
    }

    fun selectLatest() {
        mLatestContainer.performClick()
    }
}
