package com.melrotro.viper.ngmm

/**
 * An NGMM module seen in a Bluetooth scan: its address, the name it advertises and the signal
 * strength it was seen with.
 */
data class NgmmDeviceDescriptor(val macAddress: String, val broadcastName: String, val rssi: Int) {

    /**
     * Strongest signal first.
     */
    class SignalStrengthComparator : Comparator<NgmmDeviceDescriptor> {
        override fun compare(first: NgmmDeviceDescriptor, second: NgmmDeviceDescriptor): Int =
                second.rssi.compareTo(first.rssi)
    }
}
