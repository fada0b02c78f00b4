/*
 * Reports whether the search layout is shown; INVISIBLE and GONE both count as hidden, since only
 * VISIBLE returns true.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.widget.LinearLayout
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object IsSearchVisible : (LocationActivity) -> Boolean {
    override fun invoke(activity: LocationActivity): Boolean {
        return activity.findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE
    }
}
