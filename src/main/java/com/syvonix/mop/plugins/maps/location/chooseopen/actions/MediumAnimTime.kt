/*
 * Reads the platform's medium animation duration, in milliseconds, from the activity's resources
 * and widens it to Long.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object MediumAnimTime {
    fun getMediumAnimTime(activity: LocationActivity): Long {
        return activity.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }
}
