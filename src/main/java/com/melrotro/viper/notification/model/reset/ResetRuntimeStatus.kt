/*
 * Models a runtime reset outcome: singleton Expired or Success, or an Error carrying device id and
 * expiration.
 */
package com.melrotro.viper.notification.model.reset

sealed class ResetRuntimeStatus : ResetRuntimeNotificationContent {

    object Expired : ResetRuntimeStatus()

    object Success : ResetRuntimeStatus()

    data class Error(
        val deviceId: String,
        val expiration: Long
    ) : ResetRuntimeStatus()

}
