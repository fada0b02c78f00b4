/*
 * Resets a ChoosePage through one method, usable as a function reference.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage

object ClearChooserAction {
    fun clearChooser(page: ChoosePage<*>) {
        page.reset()
    }
}
