/*
 * Decides whether a new location fix should replace the current best one. It weighs how much newer
 * the fix is, then how its accuracy compares, then whether both fixes came from the same provider.
 */
package com.syvonix.mop.plugins.modules.location

import android.location.Location

object LocationUtils2 {

    /**
     * Returns true if [location] is better than [currentBestLocation]
     */
    fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        if (currentBestLocation == null) {
            return true
        }

        // A positive delta means the new fix is newer; 120000 ms is two minutes. A fix 150000 ms
        // newer wins outright, and one 150000 ms older loses outright, whatever its accuracy.
        val timeDelta = location.time - currentBestLocation.time
        val isSignificantlyNewer = timeDelta > 120000
        val isSignificantlyOlder = timeDelta < -120000
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // 检查精度是否相同
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        val isFromSameProvider = areProvidersEqual(location.provider, currentBestLocation.provider)
        // Within the two-minute window a more accurate fix always wins. A newer fix wins if it is
        // no less accurate, or if it is at most 200 less accurate and the providers are equal (two
        // nulls count as equal).
        return when {
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    /**
     * Checks whether two providers are the same
     */
    private fun areProvidersEqual(provider1: String?, provider2: String?): Boolean {
        return provider1 == provider2
    }

}
