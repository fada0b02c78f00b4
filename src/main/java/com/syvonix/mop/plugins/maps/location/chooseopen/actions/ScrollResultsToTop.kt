/*
 * Moves the searchRv list straight to position 0 with scrollToPosition, which jumps instead of
 * scrolling smoothly.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object ScrollResultsToTop {
    fun scrollResultsToTop(activity: LocationActivity) {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0)
    }
}
