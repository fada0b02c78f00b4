/*
 * Carries a place across a Parcel. writeToParcel and CREATOR must keep the same field order (name,
 * address, latitude, longitude, scale), because a Parcel holds values without names.
 */
package com.syvonix.mop.plugins.maps.location.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The place openLocation shows: name, address, position and the map scale to show it at.
 */
class LocationInfo(
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val scale: Float? = 16f
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // A null scale is written as 16, so a LocationInfo that is read back always has a scale.
        dest.writeFloat(scale ?: 16f)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationInfo> {
            // Reads the values in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel) = LocationInfo(
                source.readString(), source.readString(), source.readDouble(), source.readDouble(), source.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationInfo>(size)
        }
    }
}
