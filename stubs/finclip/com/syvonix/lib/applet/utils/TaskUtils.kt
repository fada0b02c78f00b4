// Stand-in for the mini-program SDK's step before an applet's task goes to the back: hides its soft keyboard.
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun beforeMoveTaskToBack(activity: Activity) {
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
