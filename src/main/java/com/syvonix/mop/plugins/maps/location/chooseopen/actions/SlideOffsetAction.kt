/*
 * Shifts the map and the page's bottom padding with the sliding sheet, and flips the collapse
 * button while the sheet settles in one direction.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SlideOffsetAction(
    private val sheet: SheetCallback,
    private val sheetTop: Float,
    private val newOffset: Float
) : (LocationActivity) -> Unit {

    override fun invoke(activity: LocationActivity) {
        // Moves the map up by half the sheet top, e.g. 600 gives -300.
        activity.findViewById<FrameLayout>(R.id.mapLayout).translationY = sheetTop / -2f
        // Truncates before halving: 601.7 becomes 601, then 300.
        sheet.choosePage.setBottomPadding(sheetTop.toInt() / 2)

        // Positive when the sheet is opening, measured against the offset SheetCallback kept from
        // the last slide.
        val diff = newOffset - sheet.slideOffset
        // The button changes here only in STATE_SETTLING.
        if (diff > 0 && activity.findViewById<ImageView>(R.id.collapseBtn).visibility == View.GONE && sheet.state == BottomSheetBehavior.STATE_SETTLING) {
            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.VISIBLE
        } else if (diff < 0 && activity.findViewById<ImageView>(R.id.collapseBtn).visibility == View.VISIBLE && sheet.state == BottomSheetBehavior.STATE_SETTLING) {
            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.GONE
        }
    }

}
