/*
 * Ready-made parts of a reset-runtime notification: its text, tap intent and action buttons.
 */
package com.melrotro.viper.notification.model.reset

import android.app.PendingIntent
import android.support.v4.app.NotificationCompat

interface ResetRuntimeNotification {

    val content: String

    val contentPendingIntent: PendingIntent

    val actions: Array<NotificationCompat.Action>
}
