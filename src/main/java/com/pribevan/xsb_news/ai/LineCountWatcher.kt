/*
 * Tracks the line count of edited text and calls the callback with the old and new counts only
 * when an edit changes it.
 */
package com.pribevan.xsb_news.ai

import android.text.Editable
import android.text.TextWatcher

class LineCountWatcher(private val onLineCountChanged: (Int, Int) -> Unit) : TextWatcher {
    /**
     * Starts at 1 because lines() on empty text returns one element, so an empty field does not
     * fire the callback.
     */
    private var previousLineCount = 1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val newLineCount = it.lines().size
            if (newLineCount != previousLineCount) {
                onLineCountChanged(previousLineCount, newLineCount)
                previousLineCount = newLineCount
            }
        }
    }
}
