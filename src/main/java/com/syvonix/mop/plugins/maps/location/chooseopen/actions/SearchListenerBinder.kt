/*
 * Attaches all search-related listeners to the activity's views in one call, giving each listener
 * this binder so it can reach the shared controller and search action.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.widget.ImageView
import android.widget.TextView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.widget.SearchEditText

// Wires up the listeners of the search box, its clear button and its cancel button
internal class SearchListenerBinder(
    internal val controller: ChooseController,
    internal val searchAction: SearchLocationAction
) : (LocationActivity) -> Unit {

    /**
     * Needs the layout already set, since views are found by id; a second call adds both text
     * watchers again, while click listeners are replaced.
     */
    override fun invoke(activity: LocationActivity) {
        // The search field gets two text watchers, this one and SearchTextWatcher; both see every
        // edit.
        activity.findViewById<SearchEditText>(R.id.searchEdt).addTextChangedListener(ClearButtonTextWatcher(this, activity))
        activity.findViewById<ImageView>(R.id.clearIv).setOnClickListener(ClearSearchClickListener(this, activity))
        activity.findViewById<TextView>(R.id.searchCancelBtn).setOnClickListener(ClearSearchAndReloadListener(this, activity))
        activity.findViewById<SearchEditText>(R.id.searchEdt).setOnSearchListener(SearchQueryHandler(this, activity))
        activity.findViewById<SearchEditText>(R.id.searchEdt).setOnClickListener(SearchEditClickListener(this))
        activity.findViewById<SearchEditText>(R.id.searchEdt).addTextChangedListener(SearchTextWatcher(this))
    }
}
