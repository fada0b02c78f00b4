/*
 * Turns edits into keyword callbacks on the main looper. Each text change cancels the pending
 * callback and schedules a new one, so only the last change in a burst is reported. The search key
 * runs the callback at once, and detaching from the window drops a pending one.
 */
package com.syvonix.mop.plugins.maps.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The chooser's search box. The keyword listener hears the trimmed text once typing pauses
 * (300 ms), or at once when the search key is pressed.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var keywordListener: ((String) -> Unit)? = null
    /**
     * Reads the text when it runs, not when it was scheduled. With no listener set it does
     * nothing, and empty text reports an empty string.
     */
    private val notifyTask = Runnable { keywordListener?.invoke(text?.toString()?.trim().orEmpty()) }

    init {
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        isSingleLine = true
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(notifyTask)
                // For example, typing three letters 100 ms apart reports once, 300 ms after the
                // third.
                handler.postDelayed(notifyTask, DELAY_MS)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                handler.removeCallbacks(notifyTask)
                // Removing the pending run first keeps one search from being reported twice.
                notifyTask.run()
                true
            } else {
                false
            }
        }
    }

    fun setOnKeywordChangedListener(listener: (String) -> Unit) {
        keywordListener = listener
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(notifyTask)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DELAY_MS = 300L
    }
}
