/*
 * On click, empties the search field and then calls closeSearch on the binder's controller.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.widget.EditText
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

class ClearSearchAndReloadListener(
    private val binder: SearchListenerBinder,
    private val activity: LocationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The null cast picks setText's CharSequence overload, and any TextWatchers on the field
        // run before closeSearch.
        activity.findViewById<EditText>(R.id.searchEdt).setText(null as CharSequence?)
        closeSearch(binder.controller)
    }
}
