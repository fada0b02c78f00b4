/*
 * On click, empties the search field, hides the soft keyboard from it and refreshes the search
 * adapter. Unlike ClearSearchAndReloadListener, it does not call closeSearch.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.widget.EditText
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils
import com.syvonix.mop.plugins.maps.widget.SearchEditText

class ClearSearchClickListener(
    private val binder: SearchListenerBinder,
    private val activity: LocationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Setting the text fires the field's TextWatchers at once, so their empty-text handling
        // runs before the refresh below.
        activity.findViewById<EditText>(R.id.searchEdt).setText(null as CharSequence?)
        KeyboardUtils.hide(activity.findViewById<SearchEditText>(R.id.searchEdt))
        getSearchAdapter(binder.controller).refresh()
    }
}
