/*
 * Handles a submitted query in one of three ways and then collapses the bottom sheet. It shows the
 * loaded results again if the field still holds the last keyword, waits for a search already
 * running, or starts a new search.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.widget.SearchEditText
import kotlin.math.max

class SearchQueryHandler(private val binder: SearchListenerBinder, private val activity: LocationActivity) {
    fun onSearchChanged(s: String) {
        val historyAction = HistoryAction(this@SearchQueryHandler)
        // Same keyword with results already loaded: restore the previous selection
        if (activity
                .findViewById<SearchEditText>(R.id.searchEdt).text.toString() == getSearchState(
                binder.controller
            ).keyword() && getSearchAdapter(binder.controller).itemCount() > 0
        ) {
            // max turns a negative selectedIndex, such as -1, into 0, so the history view and the
            // scroll go to the first row.
            max(0, getSearchAdapter(binder.controller).selector().selectedIndex()).run {
                historyAction.show(this)
                binder.controller.withActivity(ScrollToPositionAction(this)::scrollToPosition)
            }
        } else if (getSearchAdapter(binder.controller).isSearching()) {
            // Because a search is still running, the history action is stored on the controller
            // and not run here.
            binder.controller.setPendingCallback(PendingHistoryAction(historyAction))
        } else {
            // The branches above compare the field's text, but the new search uses s, and true
            // hides the keyboard.
            binder.searchAction.search(s, true, SearchDoneCallback(historyAction))
        }
        binder.controller.collapseBottomSheet()
    }
}
