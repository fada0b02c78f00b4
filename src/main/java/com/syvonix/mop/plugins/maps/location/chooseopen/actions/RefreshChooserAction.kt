/*
 * Calls reset on a ChoosePage, which is what ResetChooserAction does as well.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage

object RefreshChooserAction {
    fun refreshChooser(page: ChoosePage<*>) {
        page.reset()
    }
}
