/*
 * An IntentService that acts on two requests coming from notifications: dismissing a notification
 * by ID, and resetting a vehicle's runtime. The companion builders pack the action, device ID,
 * expiration and notification ID into explicit intents, and onHandleIntent dispatches on the
 * action. A reset first cancels the notification the user responded to. It then either shows an
 * Expired notification or sends the RESET_RUNTIME command through commandManager on the io
 * scheduler, and the result is reported as a new Success or Error notification. commandManager is
 * injected in onCreate, so it is ready before any intent is handled.
 */
package com.melrotro.viper.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.melrotro.viper.api.json.response.dccs.SendCommandResponse
import com.melrotro.viper.manager.CommandManager
import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.notification.NotificationBuilder
import com.melrotro.viper.notification.NotificationPresenter
import com.melrotro.viper.notification.model.reset.ResetRuntimeNotificationContent
import com.melrotro.viper.notification.model.reset.ResetRuntimeStatus

import dagger.android.AndroidInjection

import javax.inject.Inject

import rx.schedulers.Schedulers

import timber.log.Timber

class NotificationService : IntentService(NotificationService::class.java.simpleName) {

    /**
     * Assigned by AndroidInjection in onCreate; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var commandManager : CommandManager

    companion object {
        /**
         * The builders and onHandleIntent must use these same action and extra strings, or a
         * request falls through to the unknown-request branch or loses its values.
         */
        private const val ACTION_RESET_RUNTIME_NOTIFICATION = "com.directed.android.smartstart.intent.action.RESET_RUNTIME_NOTIFICATION"
        private const val ACTION_DISMISS_NOTIFICATION = "com.directed.android.smartstart.intent.action.DISMISS_NOTIFICATION"

        private const val EXTRA_DEVICE_ID = "com.directed.android.smartstart.intent.extra.DEVICE_ID"
        private const val EXTRA_EXPIRATION = "com.directed.android.smartstart.intent.extra.EXPIRATION"
        private const val EXTRA_NOTIFICATION_ID = "com.directed.android.smartstart.intent.extra.NOTIFICATION_ID"

        /**
         * An explicit intent aimed at this service; callers add the action and extras.
         */
        private fun getIntent(context: Context): Intent {
            return Intent(context, NotificationService::class.java)
        }

        /**
         * Android matches PendingIntents by request code and intent, not extras, so the
         * notification ID is the request code: FLAG_UPDATE_CURRENT would rewrite the ID in a
         * shared dismiss PendingIntent.
         */
        @JvmStatic
        fun getDismissPendingIntent(context: Context, notificationId: Int): PendingIntent {
            return PendingIntent.getService(
                context,
                notificationId,
                dismissNotification(context, notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Builds the bare dismiss intent that getDismissPendingIntent wraps.
         */
        @JvmStatic
        fun dismissNotification(context: Context, notificationId: Int): Intent {
            val intent = getIntent(context)
            intent.action = ACTION_DISMISS_NOTIFICATION
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            return intent
        }

        /**
         * Creates an intent that will reset the vehicle's runtime.
         * If the [expiration] time has elapsed, then the intent will not reset runtime.
         *
         * @param context The context for the intent
         * @param deviceId The device for which runtime will be reset
         * @param expiration The time in ms after which the intent will not reset runtime; note that the time will be checked when the intent is handled, not when it is created
         * @param notificationId The ID of the notification being responded to, which is dismissed upon receiving the intent
         */
        @JvmStatic
        fun resetRuntime(context: Context, deviceId: String, expiration: Long, notificationId: Int): Intent {
            // expiration is an absolute wall-clock time in ms, later compared with
            // System.currentTimeMillis(); for example, now + 60000 allows the reset to run only if
            // the intent is handled within a minute.
            val intent = getIntent(context)
            intent.action = ACTION_RESET_RUNTIME_NOTIFICATION
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_EXPIRATION, expiration)
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            return intent
        }
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so commandManager is set before any onHandleIntent
        // call.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent carries no action, so it is ignored.
        if (intent == null) return

        // The async command callbacks use this application context, because they can run after
        // onHandleIntent returns and the IntentService stops.
        val context = applicationContext

        when (intent.action) {
            ACTION_DISMISS_NOTIFICATION -> {
                // A missing extra becomes 0, which handleDismissNotification rejects.
                val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
                handleDismissNotification(context, notificationId)
            }
            ACTION_RESET_RUNTIME_NOTIFICATION -> {
                val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
                // A missing expiration becomes 0, which is always in the past, so the reset is
                // reported as expired and no command is sent.
                val expiration = intent.getLongExtra(EXTRA_EXPIRATION, 0)
                val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
                handleResetRuntime(context, deviceId, expiration, notificationId)
            }
            else -> Timber.e("Unknown notification service request")
        }
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun handleDismissNotification(context: Context, notificationId: Int) {
        // IDs of 0 or less are logged and nothing is cancelled.
        if (notificationId <= 0) {
            Timber.e("Invalid notification ID, cannot be canceled")
        } else {
            getNotificationManager(context).cancel(notificationId)
        }
    }

    private fun handleResetRuntime(context: Context, deviceId: String?, expiration: Long, notificationId: Int) {
        // The notification is cancelled whether or not the reset goes ahead.
        handleDismissNotification(context, notificationId) // dismiss the notification that was responded to
        // For example, if expiration was 1000 ms ago, only the Expired notification is shown.
        if (System.currentTimeMillis() >= expiration) {
            showNotification(context, ResetRuntimeStatus.Expired)
        } else {
            // subscribe returns at once; the response or error arrives later on an io thread.
            deviceId?.let {
                commandManager.sendCommand(VehicleCommand.RESET_RUNTIME.serverCommand, it)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response -> handleResetRuntimeCommandResponse(context, it, expiration, response) },
                        { error -> handleResetRuntimeCommandError(context, it, expiration, error) }
                    )
                // Leaves the method so the log line below runs only when deviceId is null.
                return
            }
            Timber.e("Invalid device ID, cannot reset runtime")
        }
    }

    private fun handleResetRuntimeCommandResponse(context: Context, deviceId: String, expiration: Long, commandResponse: SendCommandResponse) {
        if (commandResponse.isSuccessful()) {
            Timber.d("Runtime reset")
            showNotification(context, ResetRuntimeStatus.Success)
        } else {
            // Only the first server error is logged; a null or empty list is skipped.
            commandResponse.errors?.let { errors -> if (errors.isNotEmpty()) Timber.e("Error extending runtime: " + errors[0]) }
            showNotification(context, ResetRuntimeStatus.Error(deviceId, expiration))
        }
    }

    private fun handleResetRuntimeCommandError(context: Context, deviceId: String, expiration: Long, error: Throwable?) {
        // The Error notification is shown whether or not a throwable was supplied.
        if (error != null) Timber.e(error, "Error running reset runtime command")
        showNotification(context, ResetRuntimeStatus.Error(deviceId, expiration))
    }

    private fun showNotification(context: Context, resetRuntimeNotificationContent: ResetRuntimeNotificationContent) {
        // The same ID goes to the builder and the presenter, so the built content and the shown
        // notification match.
        val notificationId = NotificationPresenter.createNotificationId()
        val notification: Notification? = NotificationBuilder.createResetRuntimeNotification(context, resetRuntimeNotificationContent, notificationId)
        // If the builder returns null, nothing is shown.
        notification?.let { n -> NotificationPresenter.show(context, n, notificationId) }
    }
}
