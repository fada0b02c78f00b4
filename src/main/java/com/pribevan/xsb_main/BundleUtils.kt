package com.pribevan.xsb_main

import android.os.Bundle
import android.os.Parcel

/**
 * The size of a saved-state bundle once parcelled, to keep it below the binder limit.
 */
object BundleUtils {
    class BundleSize(val totalSize: Int, val keySizes: Map<String, Int>) {
        override fun toString(): String = "total=$totalSize $keySizes"
    }

    fun calculateSize(bundle: Bundle): BundleSize {
        val keys = HashMap<String, Int>()
        for (key in bundle.keySet()) {
            val one = Bundle()
            one.putAll(bundle)
            for (other in bundle.keySet()) if (other != key) one.remove(other)
            keys[key] = parcelSize(one)
        }
        return BundleSize(parcelSize(bundle), keys)
    }

    private fun parcelSize(bundle: Bundle): Int {
        val parcel = Parcel.obtain()
        return try {
            parcel.writeBundle(bundle)
            parcel.dataSize()
        } finally {
            parcel.recycle()
        }
    }
}
