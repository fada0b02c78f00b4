/*
 * Makes the live-room tab Parcelable; writeToParcel and createFromParcel must keep the same field
 * order: name, type, id, tabInfo.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播间底部 tab；type 1 互动评论，其他为富文本（内容由 queryTabInfo 取得）
 */
data class Tab(
    var name: String? = null,
    var type: Int? = null,
    var id: Int? = null,
    var tabInfo: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // writeValue keeps a null type or id as null, which writeInt could not.
        dest.writeValue(type)
        dest.writeValue(id)
        dest.writeString(tabInfo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tab> {
        /**
         * Each readValue returns Any?, which is cast back to a nullable Int.
         */
        override fun createFromParcel(source: Parcel): Tab = Tab(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )

        override fun newArray(size: Int): Array<Tab?> = arrayOfNulls(size)
    }
}
