// Stand-in for the mini-program SDK's stored scope record: one scope and the user's answer.
package com.syvonix.lib.applet.modules.applet_scope.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class AppletScopeBean(
    var scope: String,
    var status: String = STATUS_UNSET
) : Parcelable {

    val isAllow: Boolean
        get() = status == STATUS_ALLOW || status == STATUS_ALLOW_WHEN_USING

    val isLocationScope: Boolean
        get() = scope == SCOPE_USER_LOCATION

    val isLocationBackgroundScope: Boolean
        get() = scope == SCOPE_USER_LOCATION_BACKGROUND

    fun getScopeName(context: Context): String = SCOPE_NAMES[scope] ?: scope

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scope)
        dest.writeString(status)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "AppletScopeBean(scope=$scope, status=$status)"

    companion object {
        const val STATUS_UNSET = "unset"
        const val STATUS_ALLOW = "allow"
        const val STATUS_ALLOW_WHEN_USING = "allowWhenUsing"
        const val STATUS_DISALLOW = "disallow"

        const val SCOPE_USER_LOCATION = "scope.userLocation"
        const val SCOPE_USER_LOCATION_BACKGROUND = "scope.userLocationBackground"

        private val SCOPE_NAMES = linkedMapOf(
            "scope.userInfo" to "用户信息",
            SCOPE_USER_LOCATION to "位置信息",
            SCOPE_USER_LOCATION_BACKGROUND to "后台位置信息",
            "scope.record" to "麦克风",
            "scope.camera" to "摄像头",
            "scope.bluetooth" to "蓝牙",
            "scope.writePhotosAlbum" to "保存到相册",
            "scope.addPhoneContact" to "添加到联系人",
            "scope.addPhoneCalendar" to "添加到日历"
        )

        /** A new record for a scope the SDK knows, or null for an unknown scope. */
        @JvmStatic
        fun getBean(scope: String): AppletScopeBean? =
            if (SCOPE_NAMES.containsKey(scope)) AppletScopeBean(scope) else null

        /** The one status shown for location: always, only while in use, or not at all. */
        @JvmStatic
        fun combineLocationScopeStatus(location: AppletScopeBean?, background: AppletScopeBean?): String = when {
            background?.isAllow == true -> STATUS_ALLOW
            location?.isAllow == true -> STATUS_ALLOW_WHEN_USING
            location == null && background == null -> STATUS_UNSET
            else -> STATUS_DISALLOW
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppletScopeBean> {
            override fun createFromParcel(source: Parcel) =
                AppletScopeBean(source.readString() ?: "", source.readString() ?: STATUS_UNSET)

            override fun newArray(size: Int) = arrayOfNulls<AppletScopeBean>(size)
        }
    }
}
