/*
 * Turns reset-runtime notification content into the text, tap intent and buttons of a
 * ResetRuntimeNotification. build picks a path by the content's concrete type. A ResetRuntime
 * payload and an error status both get the prompt with yes and no buttons, while expired and
 * success statuses get a plain message with no buttons. Every pending intent comes from
 * NotificationIntentBuilder, and notificationId is handed to the yes and no button intents.
 */
package com.melrotro.viper.notification.model.reset

import android.app.PendingIntent
import android.content.Context
import android.support.v4.app.NotificationCompat
import com.melrotro.viper.R
import com.melrotro.viper.notification.NotificationIntentBuilder
import com.melrotro.viper.notification.model.AlertType

class ResetRuntimeNotificationBuilder(
    private val context: Context,
    private val resetRuntimeNotificationContent: ResetRuntimeNotificationContent,
    private val notificationId: Int
) {

    fun build(): ResetRuntimeNotification {
        // The content type is an open interface, so the else branch throws
        // IllegalArgumentException for any other implementation.
        return when (resetRuntimeNotificationContent) {
            is ResetRuntime -> buildResetRuntimeNotification(resetRuntimeNotificationContent)
            is ResetRuntimeStatus.Error -> buildResetRuntimeStatusErrorNotification(
                    resetRuntimeNotificationContent.deviceId,
                    resetRuntimeNotificationContent.expiration
            )
            is ResetRuntimeStatus.Expired -> buildResetRuntimeStatusExpiredNotification()
            is ResetRuntimeStatus.Success -> buildResetRuntimeStatusSuccessNotification()
            else -> throw IllegalArgumentException("Invalid reset runtime notification content")
        }
    }

    private fun buildResetRuntimeNotification(
        resetRuntime: ResetRuntime
    ): ResetRuntimeNotification {
        // The device name is substituted into the prompt text, and the payload's timestamp becomes
        // the expiration passed on.
        val notificationText = context.getString(
                R.string.reset_runtime_notification_content, resetRuntime.deviceName
        )

        return buildResetRuntimeNotification(
                notificationText,
                resetRuntime.deviceId,
                resetRuntime.timestamp
        )
    }

    /**
     * Shared by the payload and error paths, so an error offers the same yes/no choice again with
     * different text. The returned object's properties are evaluated once, when it is created, so
     * all three pending intents are built here.
     */
    private fun buildResetRuntimeNotification(
        notificationText: String,
        deviceId: String,
        expiration: Long
    ): ResetRuntimeNotification {
        val notificationIntentData = mutableMapOf<String, Any>()
        // The expiration travels in the content intent under extra_runtime_shutdown, together with
        // the device id.
        notificationIntentData["extra_runtime_shutdown"] = expiration

        return object : ResetRuntimeNotification {
            override val content = notificationText

            override val contentPendingIntent: PendingIntent
                = NotificationIntentBuilder.buildActionPendingIntent(
                    context, AlertType.RESET_RUNTIME, deviceId, notificationIntentData
            )

            override val actions: Array<NotificationCompat.Action>
                = arrayOf(
                    NotificationCompat.Action(
                            R.drawable.ic_runtime,
                            context.getString(R.string.yes),
                            getActionPendingIntent(deviceId, expiration)
                    ),
                    NotificationCompat.Action(
                            R.drawable.ic_cancel,
                            context.getString(R.string.no),
                            getCancelNotificationPendingIntent()
                    )
            )
        }
    }

    /**
     * The request code is derived from the device id's hash, so it is the same for every prompt
     * about one device.
     */
    private fun getActionPendingIntent(deviceId: String, expiration: Long): PendingIntent {
        return NotificationIntentBuilder.buildServicePendingIntent(
                context,
                deviceId.hashCode(),
                AlertType.RESET_RUNTIME,
                deviceId,
                expiration,
                notificationId
        )
    }

    /**
     * Status-only notifications have no buttons and pass null as the device to the content intent.
     */
    private fun buildResetRuntimeStatusNotification(
        notificationText: String
    ): ResetRuntimeNotification {
        return object : ResetRuntimeNotification {

            override val content = notificationText

            override val contentPendingIntent: PendingIntent
                = NotificationIntentBuilder.buildContentPendingIntent(
                    context, AlertType.RESET_RUNTIME, null
            )

            override val actions: Array<NotificationCompat.Action> = arrayOf()
        }
    }

    private fun buildResetRuntimeStatusErrorNotification(
        deviceId: String,
        expiration: Long
    ): ResetRuntimeNotification {
        val notificationText = context.getString(R.string.reset_runtime_error_message)

        return buildResetRuntimeNotification(notificationText, deviceId, expiration)
    }

    private fun buildResetRuntimeStatusExpiredNotification(): ResetRuntimeNotification {
        val notificationText = context.getString(R.string.reset_runtime_expired_message)

        return buildResetRuntimeStatusNotification(notificationText)
    }

    private fun buildResetRuntimeStatusSuccessNotification(): ResetRuntimeNotification {
        val notificationText = context.getString(R.string.reset_runtime_success_message)

        return buildResetRuntimeStatusNotification(notificationText)
    }

    /**
     * Used by the no button; it targets this builder's notificationId.
     */
    private fun getCancelNotificationPendingIntent()
        = NotificationIntentBuilder.cancelNotificationPendingIntent(context, notificationId)
}
