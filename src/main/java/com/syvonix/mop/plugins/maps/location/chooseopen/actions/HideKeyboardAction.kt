/*
 * Hides the soft keyboard in two ways: hideKeyboard passes the activity to KeyboardUtils, while
 * invoking the object passes the searchEdt field.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils
import com.syvonix.mop.plugins.maps.widget.SearchEditText

object HideKeyboardAction : (LocationActivity) -> Unit {
    fun hideKeyboard(activity: LocationActivity) {
        KeyboardUtils.hide(activity)
    }

    override fun invoke(activity: LocationActivity) {
        KeyboardUtils.hide(activity.findViewById<SearchEditText>(R.id.searchEdt))
    }
}
