/*
 * Finds the bottomSheet LinearLayout in a LocationActivity and returns the BottomSheetBehavior
 * attached to it.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.widget.LinearLayout
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

object BottomSheetProvider {
    fun provide(activity: LocationActivity): BottomSheetBehavior<LinearLayout> {
        // The !! throws if the layout has no bottomSheet view, and BottomSheetBehavior.from throws
        // unless that view has a BottomSheetBehavior.
        return BottomSheetBehavior.from<LinearLayout>(activity.findViewById(R.id.bottomSheet)!!)
    }
}
