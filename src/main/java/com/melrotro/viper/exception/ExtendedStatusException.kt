/*
 * An unchecked exception carrying a ColtStatus and an optional AppMessage. @JvmOverloads lets Java
 * callers omit appMessage.
 */
package com.melrotro.viper.exception

import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.interfaces.AppMessage

class ExtendedStatusException @JvmOverloads constructor
(message: String, val coltStatus: ColtStatus, val appMessage: AppMessage? = null): RuntimeException(message)
