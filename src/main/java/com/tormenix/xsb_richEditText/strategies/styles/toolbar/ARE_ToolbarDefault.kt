package com.tormenix.xsb_richEditText.strategies.styles.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tormenix.xsb_richEditText.utils.Util

/** The rich-text editor's tool bar; showKeyboard opens the soft keyboard on a field once it is laid out. */
open class ARE_ToolbarDefault @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    companion object {
        @JvmStatic
        fun showKeyboard(view: View?) {
            view ?: return
            view.postDelayed({ Util.showSoftInput(view) }, 200)
        }
    }
}
