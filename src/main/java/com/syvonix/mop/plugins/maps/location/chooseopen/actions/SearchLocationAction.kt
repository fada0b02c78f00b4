/*
 * Starts a POI keyword search around the controller's current location, or around the page's
 * current coordinate when that is null, and can hide the keyboard.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage

class SearchLocationAction(private val controller: ChooseController, private val page: ChoosePage<*>) {
    fun search(keyword: String, hideKeyboard: Boolean = true, callback: (() -> Unit)? = null) {
        val temp = getCurrentLocation(controller) ?: page.currentLatLng()
        // With neither location known, nothing happens: no search, no keyboard hiding and no
        // callback.
        if (temp != null) {
            searchPoi(controller, keyword, temp, callback)
            if (hideKeyboard) {
                controller.withActivity(HideKeyboardAction::hideKeyboard)
            }
        }
    }
}
