package com.melrotro.viper.utils.bluetooth

import android.bluetooth.BluetoothAdapter

/**
 * True when the phone has a Bluetooth adapter and it is switched on.
 */
fun isPhoneBluetoothOn(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

fun isPhoneBluetoothOff(): Boolean = !isPhoneBluetoothOn()
