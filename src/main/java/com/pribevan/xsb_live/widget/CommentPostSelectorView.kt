/*
 * Shows a tappable check icon that flips a selected flag and swaps between the checked and
 * unchecked drawables to match. Both a tap on the surrounding frame and setSelect go through
 * updateSelectImage, so the icon always follows the flag. No listener is told about changes, so
 * callers read the state with isSelect.
 */
package com.pribevan.xsb_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.pribevan.xsb_live.R

class CommentPostSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val selectedImageRes = R.drawable.choice_view_ic_checked
    private val unselectedImageRes = R.drawable.icon_choice_unselected

    /**
     * Starts true, so a newly inflated view shows the checked drawable before any tap.
     */
    private var isSelected = true

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_post_selector, this, true)
        iconView = findViewById(R.id.iv_select_icon)
        findViewById<View>(R.id.fl_select_icon).apply {
            setOnClickListener {
                isSelected = !isSelected
                updateSelectImage()
            }
        }
        updateSelectImage()
    }

    private fun updateSelectImage() {
        if (isSelected) {
            iconView.setImageResource(selectedImageRes)
        } else {
            iconView.setImageResource(unselectedImageRes)
        }
    }

    fun isSelect(): Boolean {
        return isSelected
    }

    fun setSelect(select: Boolean) {
        isSelected = select
        updateSelectImage()
    }

}
