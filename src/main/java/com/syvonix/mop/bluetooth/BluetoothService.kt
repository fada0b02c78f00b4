/*
 * Holds a GATT service description as the applet sends it: a UUID plus characteristics, each with
 * optional property flags, permissions, a Base64 value and descriptors.
 */
package com.syvonix.mop.bluetooth

/**
 * The service an applet adds to its peripheral server (addBLEPeripheralService), as the applet sends it.
 */
class BluetoothService(
    val uuid: String = "",
    val characteristics: List<Characteristic> = emptyList()
) {
    /**
     * Every field has a default, so it can be built with fields missing; a null flag or permission
     * means the applet left it out.
     */
    class Characteristic(
        val uuid: String = "",
        val properties: Properties? = null,
        val permission: Permission? = null,
        /** Base64. */
        val value: String? = null,
        val descriptors: List<Descriptor>? = null
    )

    /**
     * The GATT property bits the applet may ask for, one flag each.
     */
    class Properties(
        val write: Boolean? = null,
        val writeNoResponse: Boolean? = null,
        val read: Boolean? = null,
        val notify: Boolean? = null,
        val indicate: Boolean? = null
    )

    class Permission(
        val readable: Boolean? = null,
        val writeable: Boolean? = null,
        val readEncryptionRequired: Boolean? = null,
        val writeEncryptionRequired: Boolean? = null
    )

    class Descriptor(
        val uuid: String = "",
        val permission: DescriptorPermission? = null,
        /** Base64. */
        val value: String? = null
    )

    class DescriptorPermission(
        val read: Boolean? = null,
        val write: Boolean? = null
    )
}
