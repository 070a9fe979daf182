/*
 * Stores the user's push notification choice locally and mirrors it to the server. Enabling or
 * disabling first writes "yes" or "no" to the notifications preference. It then sets the flag on
 * the stored user and sends it through ApiManager on an IO thread, and only a successful response
 * saves that user back through UserStore. isEnabled reads only the local preference, so it
 * reflects the last choice even when the server update failed.
 */
package com.melrotro.viper.manager

import android.content.SharedPreferences
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.model.`object`.User
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.rx.RetryWithDelay
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class PushNotificationManager @Inject constructor(@param:Named("CarPreferences")
                                                  val sharedPreferences: SharedPreferences,
                                                  val apiManager: ApiManager) {

    /**
     * Each access opens a new Editor, so a write must be applied through the same returned
     * instance, as saveSharedPreference does.
     */
    private val sharedPreferenceEditor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    private fun saveSharedPreference(value: String) {
        sharedPreferenceEditor.putString("notifications", value).apply()
    }

    private fun syncPushNotificationSetting(isPushNotificationEnabled: Boolean) {
        val user = UserStore.get()
        user.isPushNotificationEnabled = isPushNotificationEnabled

        apiManager.updatePushNotificationSetting(user.accountId, user.id, isPushNotificationEnabled)
                .retryWhen(RetryWithDelay(3, 2000, SocketTimeoutException::class.java))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { handleUpdateSuccess(user) },
                        { handleUpdateError(it) }
                )
    }

    private fun handleUpdateSuccess(user: User) {
        Timber.d("Push notification setting updated on server")
        UserStore.edit(user)
    }

    /**
     * A failure is only logged, and the preference already written is not reverted.
     */
    private fun handleUpdateError(error: Throwable) {
        Timber.e(error, "Could not update push notification setting on server")
    }

    fun enablePushNotifications() {
        saveSharedPreference("yes")
        syncPushNotificationSetting(true)
    }

    fun disablePushNotifications() {
        saveSharedPreference("no")
        syncPushNotificationSetting(false)
    }

    fun isEnabled(): Boolean {
        // A missing key gives null, so an unset preference counts as disabled, and any value other
        // than exactly "yes" is also false.
        val notificationEnabled = sharedPreferences.getString("notifications", null)
        return "yes" == notificationEnabled
    }
}
