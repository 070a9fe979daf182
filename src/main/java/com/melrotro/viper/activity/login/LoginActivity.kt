/*
 * Signs the user in with the typed username and password and then opens the next screen. onCreate
 * fills the fields from the session manager, or from the username field when that is set.
 * onLoginClick, also reached through the keyboard Go action, checks connectivity and blank input,
 * disables the button and shows a progress dialog. It then chains session init with loading the
 * account's devices on an IO thread. Results come back on the main thread: redirectUserAfterLogin
 * picks a destination and finishes, while handleLoginException shows errors or opens registration.
 * Both paths call dismissDialogAndEnableLoginButton to restore the screen.
 */
package com.melrotro.viper.activity.login

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.exception.FetchVehicleException
import com.melrotro.viper.exception.ForbiddenLoginException
import com.melrotro.viper.exception.LoginException
import com.melrotro.viper.manager.LoginManager
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.SettingsManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.utils.AppUtils
import com.melrotro.viper.utils.ConnectivityUtils
import com.melrotro.viper.widget.WidgetHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import org.apache.commons.lang3.StringUtils

import retrofit2.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class LoginActivity : AbstractSmartstartActivity(), InjectableActivity {

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var vehicleManager: VehicleManager

    /**
     * When non-empty, onCreate uses this instead of the session's stored username and empties the
     * password field.
     */
    @JvmField
    var username: String? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Built fresh on each read, so it reflects the current settings. If onboarding is not done,
     * the welcome screen is returned early without flags. Otherwise it is the map or the dashboard
     * (marked as coming from login), with clear-top and new-task flags.
     */
    private val nextActivityIntent: Intent
        get() {
            val isOnBoardingDone = settingsManager.isOnBoardingDone()
            val isMapHomeScreen = settingsManager.isMapHomeScreen()

            if (isOnBoardingDone.not()) {
                return Henson.with(this).gotoWelcomeActivity().build()
            }

            val intent: Intent = if (isMapHomeScreen) {
                Henson.with(this).gotoMapsActivity().build()
            } else {
                Henson.with(this).gotoDashboardActivity().isFromLoginPage(true).build()
            }

            return intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    override fun getContentView(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var username: String? = this.sessionManager.username
        var password: String? = this.sessionManager.password

        // Example: the session holds "a" with a saved password and this.username is "c". The
        // fields then show "c" and an empty password, not the saved one.
        if (TextUtils.isEmpty(this.username).not()) {
            username = this.username
            password = ""
        }

        // A null value leaves that field as the layout defined it.
        username?.let {
            this.loginUsernameEditText.setText(username)
        }
        password?.let {
            this.loginPasswordEditText.setText(password)
        }

        this.loginPasswordEditText.setHint(R.string.password_hint)
        this.loginUsernameEditText.setHint(R.string.username_hint)

        // Created once here and reused by every later login attempt. Non-cancelable, so the user
        // cannot dismiss it while the request is still running.
        progressDialog = ProgressDialog(this)
        progressDialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setMessage(resources.getString(R.string.login))
        }

    }

    /**
     * Returns true for every action id, so the event counts as handled even when it is not Go.
     */
    fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onLoginClick()
        }

        return true
    }

    /**
     * Shared by the success and failure paths. It re-enables the button that onLoginClick
     * disabled.
     */
    private fun dismissDialogAndEnableLoginButton() {
        progressDialog?.dismiss()
        val loginButton = findViewById<View>(R.id.loginButton) as Button
        loginButton.isEnabled = true
    }

    private fun displayErrorMessage(throwable: Throwable) {
        // Branches are tested in order, so a throwable matching both exception types gets the
        // installer-account message. A LoginException sets the inline text and also opens a dialog
        // chosen by its code. For example, a code equal to USER_LOGIN_LOCKED.id shows the
        // too-many-attempts text formatted with that code.
        when (throwable) {
            is ForbiddenLoginException -> displayErrorMessage(LoginErrorCode.INSTALLER_ACCOUNT)
            is LoginException -> {
                displayErrorMessage(LoginErrorCode.LOGIN_FAILED)
                val error = when (throwable.code) {
                    ColtStatus.NETWORK_ERROR.id -> {
                        getString(R.string.please_check_network)
                    }
                    ColtStatus.USER_LOGIN_LOCKED.id -> {
                        getString(R.string.login_too_many_attempts, throwable.code)
                    }
                    else -> {
                        getString(R.string.alert_error_message_login_failed, throwable.code)
                    }
                }
                showLoginFailedDialog(error)
            }
            else -> displayErrorMessage(LoginErrorCode.LOGIN_FAILED)
        }
    }

    private fun displayErrorMessage(loginErrorCode: LoginErrorCode) {
        // Every branch sets the header to the failure text and shows both the error text and the
        // forgot row. These stay visible until hideErrorMessage or a new attempt.
        loginWelcomeTextView.setText(R.string.login_failed)
        when (loginErrorCode) {
            LoginErrorCode.NO_INTERNET -> loginErrorTextView.setText(R.string.no_internet)
            LoginErrorCode.INSTALLER_ACCOUNT -> loginErrorTextView.setText(R.string.login_failed_invalid_account)
            LoginErrorCode.LOGIN_FAILED -> loginErrorTextView.setText(R.string.login_failed_message)
            LoginErrorCode.EMPTY_FIELDS -> loginErrorTextView.setText(R.string.please_enter_your_username_and_password)
        }

        loginErrorTextView.visibility = View.VISIBLE
        forgotRow.visibility = View.VISIBLE
    }

    private fun showLoginFailedDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }.create().show()
    }

    fun onLoginClick() {

        AppUtils.hideSoftKeyboard(this)

        // Reset before validation so the header no longer shows an earlier failure.
        loginWelcomeTextView.setText(R.string.welcome_back)

        if (ConnectivityUtils.isNetworkAvailable(this).not()) {
            displayErrorMessage(LoginErrorCode.NO_INTERNET)
            return
        }

        // Removes leading and trailing characters up to the space character. The password is not
        // trimmed, so " pw " is sent as is, while an all-space password counts as blank.
        val username = loginUsernameEditText.text.toString().trim { it <= ' ' }
        val password = loginPasswordEditText.text.toString()

        if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
            loginWelcomeTextView.setText(R.string.login_failed)
            displayErrorMessage(LoginErrorCode.EMPTY_FIELDS)
            return
        }

        val loginButton = findViewById<View>(R.id.loginButton) as Button
        // Disabled before the request starts so a second tap cannot start a parallel login.
        loginButton.isEnabled = false
        hideErrorMessage()
        progressDialog?.show()

        // flatMap starts the device load only after init emits. The account id is read from
        // UserStore at that moment, not when the chain is built.
        val subscription = sessionManager.init(username, password).flatMap { vehicleManager.loadDevices(UserStore.getInstance().userAccountId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::redirectUserAfterLogin,
                this::handleLoginException
            )

        addSubscription(subscription)
    }

    private fun redirectUserAfterLogin(vehicles: List<Vehicle>) {
        // The widget is refreshed before navigation. An empty list leads to registration-complete,
        // and finish removes login from the back stack.
        WidgetHelper.updateWidget(this)
        if (vehicles.isEmpty()) {
            //No vehicles to display, redirect to RegistrationComplete Activity
            startActivity(Henson.with(this).gotoRegistrationCompleteActivity().build())
        } else {
            startActivity(nextActivityIntent)
        }
        dismissDialogAndEnableLoginButton()
        finish()
    }

    private fun handleLoginException(throwable: Throwable) {
        Timber.e(throwable)
        when (throwable) {
            is FetchVehicleException -> {
                Timber.e(throwable, "Error fetching vehicles.")
                startActivity(Henson.with(this).gotoRegistrationCompleteActivity().build())
                dismissDialogAndEnableLoginButton()
            }

            else -> {
                if (throwable is HttpException)
                    Timber.e(throwable, "Http Error ------[ THIS POINT SHOULD NEVER BE REACHED ]------")

                displayErrorMessage(throwable)
                dismissDialogAndEnableLoginButton()
                // A forbidden login also gets a toast, on top of the inline installer-account
                // text.
                if (throwable is ForbiddenLoginException) {
                    Toast.makeText(this, R.string.login_failed_installer_account, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun hideErrorMessage() {
        // INVISIBLE keeps the view's space in the layout, so nothing shifts when the text
        // reappears.
        loginErrorTextView.visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour by opening the startup screen and closing this one.
        startActivity(Henson.with(this).gotoStartupActivity().build())
        finish()
    }

    /**
     * These navigation handlers do not finish, so login stays underneath the opened screen.
     */
    fun onCreateAccountClick() {
        startActivity(Henson.with(this).gotoCreateAccountActivity().build())
    }

    fun onForgotPasswordClick() {
        startActivity(Henson.with(this).gotoForgotPasswordActivity().build())
    }

    fun onForgotUsernameClick() {
        startActivity(Henson.with(this).gotoForgotUsernameActivity().build())
    }

}
