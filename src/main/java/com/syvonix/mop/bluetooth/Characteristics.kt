/*
 * Tests a characteristic's property bit mask for each GATT capability; isWritable accepts either
 * write mode.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGattCharacteristic

/** What a characteristic allows, from its property bits. */
fun BluetoothGattCharacteristic.isReadable(): Boolean = has(BluetoothGattCharacteristic.PROPERTY_READ)

fun BluetoothGattCharacteristic.isWritableDefault(): Boolean = has(BluetoothGattCharacteristic.PROPERTY_WRITE)

fun BluetoothGattCharacteristic.isWritableNoResponse(): Boolean = has(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

fun BluetoothGattCharacteristic.isWritable(): Boolean = isWritableDefault() || isWritableNoResponse()

fun BluetoothGattCharacteristic.isNotifiable(): Boolean = has(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

fun BluetoothGattCharacteristic.isIndicatable(): Boolean = has(BluetoothGattCharacteristic.PROPERTY_INDICATE)

/**
 * Parsed as (properties and flag) != 0; with properties 0x0A and PROPERTY_WRITE 0x08 the masked
 * value is 8, so the result is true.
 */
private fun BluetoothGattCharacteristic.has(flag: Int): Boolean = properties and flag != 0
