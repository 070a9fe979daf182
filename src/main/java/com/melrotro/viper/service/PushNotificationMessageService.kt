/*
 * Receives Firebase messaging callbacks. A refreshed token is saved to default shared preferences
 * and then passed to Airship. Each incoming data message is routed one of three ways: messages
 * with the Airship push ID go to Airship, messages with a non-empty deviceRealTimeStatus are
 * broadcast through RealTimeStatusReceiver, and all others are built into a notification and
 * shown.
 */
package com.melrotro.viper.service

import android.content.Context
import android.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver
import com.melrotro.viper.notification.NotificationBuilder
import com.melrotro.viper.notification.NotificationPresenter
import com.urbanairship.push.fcm.AirshipFirebaseInstanceIdService
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService

import timber.log.Timber

class PushNotificationMessageService:FirebaseMessagingService() {

    override fun onNewToken(token: String?) {
        token?.let {
            Timber.d("Registration token received")
            val preferences = PreferenceManager.getDefaultSharedPreferences(this as Context)
            // apply() writes in the background; the token is stored under "registration_token".
            preferences.edit().putString("registration_token", token).apply()

            AirshipFirebaseInstanceIdService.processTokenRefresh(this)
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        // Messages without a data payload are dropped.
        if (message?.data == null) {
            return
        }

        // Urban Airship pushes are handed to Airship, everything else is handled here
        if (message.data.containsKey(URBAN_AIRSHIP_PUSH_ID)) {
            AirshipFirebaseMessagingService.processMessageSync(this, message)
        } else {
            handleSnsMessage(message)
        }
    }

    private fun handleSnsMessage(message: RemoteMessage)
    {
        // The value must be non-empty, so an empty deviceRealTimeStatus falls through to a regular
        // push notification.
        if (containsKey(message.data,KEY_REAL_TIME_STATUS))
            // containsKey has already confirmed a non-empty value, so the non-null assertion
            // holds.
            handleRealtimeMessage(message.data[KEY_REAL_TIME_STATUS]!!)
        else
            handlePushMessage(message)
    }

    /**
     * Returns false when the key is absent or its value is an empty string.
     */
    private fun containsKey(data: Map<String, String>, key: String): Boolean =
        data[key]?.isNotEmpty() ?: false

    private fun handleRealtimeMessage(realTimeStatus: String) =
        RealTimeStatusReceiver.broadcast(this, realTimeStatus)

    private fun handlePushMessage(message: RemoteMessage){
        val notificationId = NotificationPresenter.createNotificationId()
        val notification = NotificationBuilder.build(this, message, notificationId)
        // A null result from the builder means no notification is shown.
        notification?.let { NotificationPresenter.show(this, it, notificationId) }
    }

    companion object {
        const val URBAN_AIRSHIP_PUSH_ID = "com.urbanairship.push.PUSH_ID"
        const val KEY_REAL_TIME_STATUS = "deviceRealTimeStatus"
    }
}
