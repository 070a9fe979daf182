/*
 * Supplies the pairing name; it may be null when none is available.
 */
package com.melrotro.viper.screen.pairing

interface ViperConnectPairingProvider {

    fun getViperConnectPairingName(): String?

}
