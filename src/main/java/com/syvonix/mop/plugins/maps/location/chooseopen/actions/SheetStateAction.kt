/*
 * Shows the collapse button once the bottom sheet is expanded, and hides it along with the
 * keyboard once collapsed.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.widget.ImageView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetStateAction(private val newState: Int) : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) {
        // Dragging, settling and other states leave the button and keyboard untouched.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.VISIBLE
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.GONE
            KeyboardUtils.hide(activity)
        }
    }
}
