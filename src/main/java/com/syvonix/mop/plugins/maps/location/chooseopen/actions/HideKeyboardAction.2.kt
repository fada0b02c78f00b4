package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils
import com.syvonix.mop.plugins.maps.widget.SearchEditText

internal object HideKeyboardAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        // Hides the keyboard through the search box view, not the whole activity.
        KeyboardUtils.hide(activity.findViewById<SearchEditText>(R.id.searchEdt))
    }
}
