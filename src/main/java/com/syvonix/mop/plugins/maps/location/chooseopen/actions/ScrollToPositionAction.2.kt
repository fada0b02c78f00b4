package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

/**
 * Jumps at once, with no smooth scroll, to this adapter position in the search list.
 */
internal class ScrollToPositionAction(private val position: Int) : (LocationActivity) -> Unit
{
    override fun invoke(activity: LocationActivity)
    {
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(position)
    }
}
