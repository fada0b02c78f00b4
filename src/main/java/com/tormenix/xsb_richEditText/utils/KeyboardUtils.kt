package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/** Soft keyboard show/hide listener of the forum editors, measured by a HeightProvider that is dismissed with the activity. */
object KeyboardUtils {

    interface OnKeyboardListener {
        fun onKeyboardShown(keyboardHeight: Int, contentHeight: Int, keyboardOrientation: Int)
        fun onKeyboardHidden()
    }

    @JvmStatic
    fun setOnKeyboardListener(activity: Activity, onlyChange: Boolean, listener: OnKeyboardListener) {
        val decor = activity.window.decorView
        listen(activity, onlyChange) { visible, height ->
            if (visible) listener.onKeyboardShown(height, decor.height - height, activity.resources.configuration.orientation)
            else listener.onKeyboardHidden()
        }
    }

    @JvmStatic
    fun setOnKeyboardListener(activity: Activity, onlyChange: Boolean, listener: (Boolean, Int) -> Unit) =
        listen(activity, onlyChange, listener)

    @JvmStatic
    fun setOnKeyboardListener(activity: Activity, onlyChange: Boolean, listener: (Boolean) -> Unit) =
        listen(activity, onlyChange) { visible, _ -> listener(visible) }

    /** With onlyChange, a height report that keeps the keyboard's visibility is not passed on. */
    private fun listen(activity: Activity, onlyChange: Boolean, listener: (Boolean, Int) -> Unit) {
        val ref = Ref.ObjectRef<HeightProvider?>()
        var last: Boolean? = null
        ref.element = HeightProvider(activity).setHeightListener { height, visible ->
            if (!onlyChange || last != visible) listener(visible, if (visible) height else 0)
            last = visible
        }
        activity.window.decorView.post { if (!activity.isFinishing) ref.element?.show() }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(KeyboardListenerObserver(ref))
    }
}
