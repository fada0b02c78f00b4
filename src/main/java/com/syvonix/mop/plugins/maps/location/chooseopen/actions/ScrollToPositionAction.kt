/*
 * Scrolls searchRv to a position fixed at construction. scrollToPosition and invoke do the same
 * thing, so an instance can be passed either as a method reference or as a function value.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

/**
 * Binds a position so scrollToPosition fits withActivity's activity-only callback.
 */
class ScrollToPositionAction(private val position: Int) : (LocationActivity) -> Unit {
    fun scrollToPosition(activity: LocationActivity) {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(position)
    }

    override fun invoke(activity: LocationActivity)
    {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(position)
    }
}
