package com.melrotro.viper.exception

/**
 * A Colt (DCCS) call that failed without a usable status.
 */
class GenericColtException(message: String? = null) : Exception(message)
