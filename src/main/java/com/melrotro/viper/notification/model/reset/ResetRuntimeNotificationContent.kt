/*
 * Marker interface with no members; ResetRuntimeNotificationBuilder.build dispatches on its
 * concrete implementations.
 */
package com.melrotro.viper.notification.model.reset

interface ResetRuntimeNotificationContent
