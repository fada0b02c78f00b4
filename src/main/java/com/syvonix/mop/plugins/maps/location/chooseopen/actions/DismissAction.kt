/*
 * Dismissing only hides the soft keyboard for the activity it receives; no other view changes
 * here.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils

internal object DismissAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        KeyboardUtils.hide(activity)
    }

}
