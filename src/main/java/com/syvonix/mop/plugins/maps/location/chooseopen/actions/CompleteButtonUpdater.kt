/*
 * Enables the complete button only while the search list's inner adapter reports a selection,
 * reading the adapter back from the RecyclerView.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.FooterAdapter
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object CompleteButtonUpdater : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        (activity.findViewById<RecyclerView>(R.id.searchRv).adapter as? FooterAdapter)?.let {
            // If the list's adapter is not a FooterAdapter, the as? cast gives null and the button
            // keeps its current state.
            activity.findViewById<TextView>(R.id.completeBtn).isEnabled = it.innerAdapter().hasSelect()
        }
    }
}
