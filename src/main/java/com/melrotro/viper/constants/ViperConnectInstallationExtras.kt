/*
 * Holds a shared string key for an installation intent extra.
 */
package com.melrotro.viper.constants

object ViperConnectInstallationExtras {
    const val EXTRA_POP_TO_SCREEN = "extra_pop_to_screen"
}
