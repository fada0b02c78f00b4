/*
 * Shows or hides the search field's clear icon as the text changes. Empty text hides the icon and
 * refreshes the search adapter, and any other text shows it. Only afterTextChanged does any work.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

class ClearButtonTextWatcher(
    private val binder: SearchListenerBinder,
    private val activity: LocationActivity
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable takes the else branch, so the clear icon is shown in that case too.
        if (editable != null && editable.length == 0) {
            activity.findViewById<ImageView>(R.id.clearIv).visibility = View.GONE
            // The adapter is looked up through the binder's controller on each call, not kept in a
            // field.
            getSearchAdapter(binder.controller).refresh()
        } else {
            activity.findViewById<ImageView>(R.id.clearIv).visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
