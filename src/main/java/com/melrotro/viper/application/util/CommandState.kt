package com.melrotro.viper.application.util

/**
 * This class encapsulates the state of a command
 */
data class CommandState(val command: Byte, val state: Int) {

    /**
     * Nothing restricts state to these three codes, and zero is not one of them.
     */
    companion object {
        const val EXECUTING: Int = 0x01
        const val SUCCESS: Int = 0x02
        const val FAIL: Int = 0x03

    }

}
