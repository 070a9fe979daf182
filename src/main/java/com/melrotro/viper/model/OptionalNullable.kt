package com.melrotro.viper.model

/**
 * A value that may be sent as an explicit null: a null wrapper leaves the field out, a wrapper
 * holding null clears it.
 */
data class OptionalNullable<T>(val value: T? = null)
