/*
 * Shows two labelled radio options, where index 0 marks the first and 1 marks the second. init
 * sets the labels and the starting index. A tap on either icon frame changes the index only when
 * it differs, and updateSelectImage then redraws both icons and passes the index to the registered
 * listener. getCurrentSelection reads the same index.
 */
package com.pribevan.xsb_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pribevan.xsb_live.R

class OptionSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val firstText: TextView
    private val secondText: TextView
    private val firstImage: ImageView
    private val secondImage: ImageView
    private val selectedImageRes = R.drawable.icon_radio_select
    private val unselectedImageRes = R.drawable.icon_radio_unselect

    // 选中索引 firstIndex:0, secondIndex:1
    private var selectIndex = 0
    private var onOptionSelectedListener: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_option_switcher, this, true)
        firstImage = findViewById(R.id.iv_first_icon)
        secondImage = findViewById(R.id.iv_second_icon)
        firstText = findViewById(R.id.rtv_first)
        secondText = findViewById(R.id.rtv_second)
        findViewById<View>(R.id.fl_first_icon).apply {
            setOnClickListener {
                // Tapping the option that is already selected does nothing, so the listener fires
                // only on a real change.
                if (selectIndex!=0){
                    selectIndex = 0
                    updateSelectImage()
                }
            }
        }
        findViewById<View>(R.id.fl_second_icon).apply {
            setOnClickListener {
                if (selectIndex!=1){
                    selectIndex = 1
                    updateSelectImage()
                }
            }
        }
    }

    private fun updateSelectImage(notify: Boolean = true) {
        // Any index other than 0 marks the second option as selected. For example, 2 passed to
        // init is stored as is and returned by getCurrentSelection, while the second icon shows as
        // checked.
        if (selectIndex == 0) {
            firstImage.setImageResource(selectedImageRes)
            secondImage.setImageResource(unselectedImageRes)
        } else {
            firstImage.setImageResource(unselectedImageRes)
            secondImage.setImageResource(selectedImageRes)
        }
        onOptionSelectedListener?.invoke(selectIndex)
    }

    fun getCurrentSelection(): Int {
        return selectIndex
    }

    fun init(
        firstText: String,
        secondText: String,
        selectIndex: Int,
    ) {
        this.firstText.text = firstText
        this.secondText.text = secondText
        this.selectIndex = selectIndex

        updateSelectImage(false)
    }

    /**
     * Replaces any earlier listener. Taps pass it 0 or 1.
     */
    fun setOnOptionSelectedListener(listener: (Int) -> Unit) {
        onOptionSelectedListener = listener
    }

}
