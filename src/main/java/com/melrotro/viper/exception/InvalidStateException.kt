/*
 * An unchecked exception whose message must be given and is non-null.
 */
package com.melrotro.viper.exception

class InvalidStateException(override val message: String): RuntimeException(message)
