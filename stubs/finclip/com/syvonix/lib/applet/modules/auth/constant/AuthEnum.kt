// Stand-in for the mini-program SDK's scope names as handed to the host's authorization handlers.
package com.syvonix.lib.applet.modules.auth.constant

enum class AuthEnum(val value: String) {
    USER_INFO("scope.userInfo"),
    USER_LOCATION("scope.userLocation"),
    USER_LOCATION_BACKGROUND("scope.userLocationBackground"),
    RECORD("scope.record"),
    CAMERA("scope.camera"),
    BLUETOOTH("scope.bluetooth"),
    WRITE_PHOTOS_ALBUM("scope.writePhotosAlbum"),
    ADD_PHONE_CONTACT("scope.addPhoneContact"),
    ADD_PHONE_CALENDAR("scope.addPhoneCalendar"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun getAuthEnumFromValue(value: String?): AuthEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
