/*
 * Jumps the search result list to its first item; scrollToPosition moves there at once, with no
 * smooth animation.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object ScrollToTopAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0)
    }
}
