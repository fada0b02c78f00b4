/*
 * Resetting the panel only hides the soft keyboard for the activity it is invoked with.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils

internal object ResetPanelAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        KeyboardUtils.hide(activity)
    }
}
