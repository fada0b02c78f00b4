/*
 * Moves searchRv straight to position 0, with the same effect as ScrollResultsToTop under another
 * method name.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object ScrollSearchToTop {
    fun scrollToTop(activity: LocationActivity) {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0)
    }
}
