package com.tormenix.xsb_richEditText.strategies.styles.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tormenix.xsb_richEditText.AREditText
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem
import com.tormenix.xsb_richEditText.utils.Util

/**
 * The rich-text editor's tool bar: a row of tool items over the edit box, and below it the emoji panel when open.
 * showKeyboard opens the soft keyboard on a field once it is laid out.
 */
open class ARE_ToolbarDefault @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    companion object {
        @JvmStatic
        fun showKeyboard(view: View?) {
            view ?: return
            view.postDelayed({ Util.showSoftInput(view) }, 200)
        }
    }

    private val itemRow = LinearLayout(context)
    private val panel = FrameLayout(context)
    private var weighted = false
    private var editText: AREditText? = null
    private var closeEmojiListener: ((Boolean) -> Unit)? = null
    val toolItems = mutableListOf<IARE_ToolItem>()
    var isEmojiPanelOpen = false
        private set

    init {
        orientation = VERTICAL
        addView(itemRow, LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(context, 44)))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(context, 220)))
        panel.visibility = View.GONE
    }

    /** Items share the row's width equally when weighted. */
    fun weightItem(weighted: Boolean) {
        this.weighted = weighted
    }

    fun removeContainerChild() {
        itemRow.removeAllViews()
        toolItems.clear()
    }

    fun addToolbarItem(item: IARE_ToolItem?) {
        item ?: return
        toolItems.add(item)
        editText?.let { item.setEditText(it) }
        val params = if (weighted) LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        else LayoutParams(Util.dp2px(context, 44), LayoutParams.MATCH_PARENT)
        itemRow.addView(item.getView(context), params)
    }

    fun setEditText(editText: AREditText) {
        this.editText = editText
        toolItems.forEach { it.setEditText(editText) }
    }

    /** Opening hides the keyboard; closing tells the listener to bring the keyboard back. */
    fun openOrCloseEmojiPanel(open: Boolean) {
        if (open == isEmojiPanelOpen) return
        isEmojiPanelOpen = open
        if (open) {
            if (panel.childCount == 0) {
                toolItems.filterIsInstance<ARE_ToolItem_Emoji>().firstOrNull()?.createPanel(context)?.let { panel.addView(it) }
            }
            (context as? android.app.Activity)?.let { Util.hideSoftInput(editText, it) }
            panel.visibility = View.VISIBLE
        } else {
            panel.visibility = View.GONE
            closeEmojiListener?.invoke(true)
        }
    }

    /** The editor has no voice input: nothing opens, and closing has nothing to hide. */
    fun openOrCloseVoicePanel(@Suppress("UNUSED_PARAMETER") open: Boolean) {
    }

    fun setCloseEmojiListener(listener: (Boolean) -> Unit) {
        closeEmojiListener = listener
    }
}
