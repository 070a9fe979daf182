/*
 * Onboarding step that records the user's push-notification choice and moves on. Either answer
 * calls the injected PushNotificationManager, then the shared navigateToNextScreen, which picks
 * the next screen.
 */
package com.melrotro.viper.activity.onboarding

import android.content.Intent

import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.manager.PushNotificationManager
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

class AllowNotificationsActivity : AbstractSmartstartActivity(), InjectableActivity {

    @Inject lateinit var pushNotificationManager: PushNotificationManager

    override fun getContentView(): Int = R.layout.activity_allow_notifications

    private fun navigateToNextScreen() {
        if ("directed".toLowerCase().contains("viper")) {
            // NEW_TASK combined with CLEAR_TASK empties the back stack, so after finish() the Back
            // button cannot return to onboarding.
            val dashboardIntent = Henson.with(this).gotoDashboardActivity().build().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(dashboardIntent)
            finish()
        } else {
            // This screen is not finished here, so Back from brand selection returns to it.
            startActivity(Henson.with(this@AllowNotificationsActivity).gotoSelectBrandActivity().build())
        }
    }

    fun onYesClick() {
        pushNotificationManager.enablePushNotifications()

        navigateToNextScreen()
    }

    fun onNoClick() {
        pushNotificationManager.disablePushNotifications()

        navigateToNextScreen()
    }
}
