/*
 * On each edit it clears the results, refreshes the search view and resets the map chooser. Empty
 * text then refreshes the adapter and cancels the keyword search, and other text searches at once.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val binder: SearchListenerBinder) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable skips all of this.
        editable?.toString()?.let { key ->
            getSearchAdapter(binder.controller).clearItems()
            binder.controller.refreshSearchView()
            binder.controller.withPicker(ClearChooserAction::clearChooser)

            if (key.isEmpty()) {
                getSearchAdapter(binder.controller).refresh()
                getPoiSearcher(binder.controller)?.cancelKeyword()
            } else {
                // false keeps the keyboard open while the user is typing.
                binder.searchAction.search(key, false)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
