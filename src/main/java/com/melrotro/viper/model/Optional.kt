package com.melrotro.viper.model

/**
 * A value that is sent when present: a null Optional leaves the field out of a request.
 */
data class Optional<T>(val value: T? = null)
