package com.melrotro.viper.notification

import android.app.Notification
import android.content.Context
import android.support.v4.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows the app's notifications, each under its own id.
 */
object NotificationPresenter {
    private val nextId = AtomicInteger((System.currentTimeMillis() % Int.MAX_VALUE).toInt())

    /** A new id, so a notification does not replace the previous one. */
    @JvmStatic
    fun createNotificationId(): Int = nextId.incrementAndGet() and Int.MAX_VALUE

    @JvmStatic
    fun show(context: Context, notification: Notification, notificationId: Int) {
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
