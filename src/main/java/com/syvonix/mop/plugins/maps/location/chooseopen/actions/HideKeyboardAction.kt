package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.keyboard.KeyboardUtils2

object HideKeyboardAction {
    /**
     * Takes LocationActivity so it can be passed as a withActivity callback.
     */
    fun hideKeyboard(activity: LocationActivity) {
        KeyboardUtils2.hide(activity)
    }
}
