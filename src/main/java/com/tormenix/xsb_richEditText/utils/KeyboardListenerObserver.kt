/*
 * When its owner is destroyed, this lifecycle observer dismisses the HeightProvider held in the
 * shared reference and clears it; if the reference is already null, the !! throws and the
 * exception is only printed.
 */
package com.tormenix.xsb_richEditText.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class KeyboardListenerObserver(private val heightProvider: Ref.ObjectRef<HeightProvider?>): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            heightProvider.element!!.dismiss()
            heightProvider.element = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
