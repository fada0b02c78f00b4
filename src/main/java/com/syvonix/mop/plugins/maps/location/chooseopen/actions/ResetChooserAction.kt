/*
 * Calls reset on the given ChoosePage, as a target for method references.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage

object ResetChooserAction {
    fun resetChooser(page: ChoosePage<*>) {
        page.reset()
    }
}
