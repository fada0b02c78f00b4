/*
 * Turns bottom sheet slide and state events into activity actions, keeping the last state and
 * offset for SlideOffsetAction to compare against.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.view.View
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallback(
    private val controller: ChooseController,
    internal val choosePage: ChoosePage<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    internal var state: Int = 0
    internal var slideOffset: Float = 0f

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Peek 200, height 1000, offset 0.5 gives 600; offset 0 gives peekHeight.
        val sheetTop = controller.bottomSheetBehavior.peekHeight + (bottomSheet.height - controller.bottomSheetBehavior.peekHeight) * slideOffset
        controller.withActivity(SlideOffsetAction(this, sheetTop, slideOffset))
        // Stored after dispatch, so an action run at once still sees the previous offset.
        this.slideOffset = slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        controller.withActivity(SheetStateAction(newState))
        state = newState
    }
}
