/*
 * Offers help for a forgotten username: tapping the phone number opens the dialer with the
 * customer service number, and the back control closes the screen.
 */
package com.melrotro.viper.activity.login

import android.content.Intent
import android.net.Uri

import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity

class ForgotUsernameActivity : AbstractSmartstartActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_forgot_username
    }

    fun onPhoneNumberClick() {
        val dialString = "tel:" + getString(R.string.customer_service_number)
        // ACTION_DIAL only fills in the number; the user still places the call.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse(dialString)

        startActivity(dialIntent)
    }

    fun onBackClick() {
        finish()
    }
}
