package com.syvonix.mop.bluetooth

/**
 * A device found by a Bluetooth scan, in the fields onBluetoothDeviceFound and getBluetoothDevices
 * answer.
 */
data class Device(
    val name: String,
    val deviceId: String,
    val RSSI: Int,
    val advertisData: String?,
    val advertisServiceUUIDs: ArrayList<String>?,
    val localName: String?,
    val serviceData: Map<String, ByteArray>?
)
