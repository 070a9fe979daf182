/*
 * Shows the welcome page from a bundled HTML asset, records the user's agreement and routes
 * onward. onCreate sets up the WebView before loading the asset. onAgreeClick stores the flag,
 * then calls navigateToNextScreen, which looks up the last logged-in account through the injected
 * SessionManager to choose the next screen.
 */
package com.melrotro.viper.activity.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.webkit.WebView
import android.webkit.WebViewClient

import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.model.store.VehicleStore
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : AbstractSmartstartActivity(), InjectableActivity {
    @Inject lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        welcomeWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))

        // Links tapped in the welcome page open in an external viewer
        welcomeWebView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the link itself. The initial loadUrl
            // below does not pass through this method.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)

                return true
            }
        }

        welcomeWebView.loadUrl(welcomeWebContentPath)
    }

    override fun getContentView(): Int = R.layout.activity_welcome

    fun onAgreeClick() {
        // Mode 0 is MODE_PRIVATE, so only this app can read the preferences file.
        val credentialsSharedPrefs = getSharedPreferences("credentials", 0)
        val credentialsSharedPrefsEditor = credentialsSharedPrefs.edit()
        credentialsSharedPrefsEditor.putString("terms", "yes")
        // apply() writes in the background, so the navigation below does not wait for the disk.
        credentialsSharedPrefsEditor.apply()

        navigateToNextScreen()
    }

    private fun navigateToNextScreen() {
        val vipUserId = sessionManager.getLastUserLoggedInAccountId()

        // Users whose vehicles are all power sport go to the notifications prompt; all others go
        // to dashboard selection in tutorial mode.
        if (VehicleStore.hasUserOnlyPowerSportVehicles(vipUserId)) {
            startActivity(Henson.with(this).gotoAllowNotificationsActivity().build())
        } else {
            startActivity(Henson.with(this).gotoSelectDashboardActivity().isTutorial(true).build())
        }
    }

    companion object {
        const val welcomeWebContentPath = "file:///android_asset/html/welcome.html"
    }
}
