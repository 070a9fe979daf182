/*
 * Lets a user request a password reset by email. The keyboard GO action and the send click both
 * lead to one submission path, which checks the address, shows a cancelable loading dialog and
 * subscribes to apiManager.forgotPassword. The subscription is registered through addSubscription,
 * and its success or failure callback reports the outcome in errorTextView. The
 * isProcessingRequest flag blocks overlapping submissions: it is set before the call and cleared
 * only by the failure handler. The progress dialog is dismissed on either outcome and again in
 * onDestroy.
 */
package com.melrotro.viper.activity.login

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.utils.ConnectivityUtils
import com.melrotro.viper.utils.ValidationUtils

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_forgot_password.*

import retrofit2.HttpException

import rx.functions.Action0
import rx.functions.Action1

import timber.log.Timber

class ForgotPasswordActivity : AbstractSmartstartActivity(), InjectableActivity {

    /**
     * Filled in by injection and must be set before any valid submission, or reading the lateinit
     * property throws.
     */
    @Inject
    internal lateinit var apiManager: ApiManager

    /**
     * True from the moment a valid request is sent until handleFail runs; while true,
     * onForgotPasswordSubmission returns at once.
     */
    private var isProcessingRequest: Boolean = false
    /**
     * Null until the first valid submission, then kept so both result handlers and onDestroy can
     * dismiss the loading dialog.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getContentView(): Int {
        return R.layout.activity_forgot_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        emailEditText.requestFocus()
    }

    /**
     * Only IME_ACTION_GO submits and hides the keyboard, but true is returned for every action, so
     * each editor action counts as handled.
     */
    fun onEmailEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onForgotPasswordSubmission()

            // Hide the keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Requires a focused view, since currentFocus!! throws when nothing has focus.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        return true
    }

    private fun onForgotPasswordSubmission() {
        // Check to make sure the forgot password request isn't already being processed
        if (isProcessingRequest) {
            return
        }

        // Parse the email from the edit text field and ensure it is valid
        val email = emailEditText.text.toString()
        // An invalid address shows an error and sends nothing, leaving isProcessingRequest false
        // so the user can correct it and retry.
        if (!ValidationUtils.isEmailAddressValid(email)) {
            displayErrorMessage(R.string.email_invalid_error)
            return
        }

        // Set before the request starts, so a second tap or GO during the call is ignored.
        isProcessingRequest = true

        // Display a loading indicator
        progressDialog = ProgressDialog.show(this, "", getString(R.string.status_loading), true, true)

        // Subscribe to the forgot password call
        addSubscription(apiManager.forgotPassword(email)
            .subscribe(Action0 { this.handleSuccess() },
                       Action1<Throwable> { e -> this.handleFail(e) }))
    }

    private fun handleSuccess() {
        // Shows the success text and dismisses the dialog, but isProcessingRequest stays true, so
        // later submissions return early.
        displaySuccessMessage(R.string.password_reset_success)

        progressDialog?.dismiss()
    }

    private fun handleFail(throwable: Throwable) {
        Timber.e(throwable)

        // A 404 gets its own message. Any other HTTP code shows the generic text with the code
        // appended, so a 500 ends in " (500)". When the device reports no network, the
        // cannot-communicate message is shown instead.
        if (throwable is HttpException) {
            // A 404 means the email is not associated with an account
            if (throwable.code() == 404) {
                displayErrorMessage(R.string.email_not_associated_with_smartstart)
            } else {
                // check for device connectivity
                if (ConnectivityUtils.isNetworkAvailable(this)) {
                    // Generic HTTP Exception, display the error along with the code
                    displayErrorMessage(resources.getString(R.string.forgot_password_error_message) + " (" + throwable.code() + ")")
                } else {
                    // No Network to perform a Http Request
                    displayErrorMessage(R.string.alert_error_message_app_cannot_communicate_with_server)
                }
            }
        } else if (throwable is SocketTimeoutException ||
                   throwable is UnknownHostException) {
            // A timeout occurred or network is unreachable/unavailable
            displayErrorMessage(R.string.alert_error_message_app_cannot_communicate_with_server)
        } else {
            // Generic error message
            displayErrorMessage(R.string.forgot_password_error_message)
        }

        // Cleared only after a failure, so the user can submit again.
        isProcessingRequest = false

        progressDialog?.dismiss()
    }

    /**
     * Resolves the resource to text and delegates to the String overload.
     */
    private fun displayErrorMessage(@StringRes stringId: Int) {
        val resources = resources
        val errorMessage = resources.getString(stringId)
        displayErrorMessage(errorMessage)
    }

    private fun displayErrorMessage(errorMessage: String) {
        errorTextView.text = errorMessage
        errorTextView.visibility = View.VISIBLE
    }

    /**
     * Sets the text by resource id directly, while the error path resolves the string first.
     */
    private fun displaySuccessMessage(@StringRes stringId: Int) {
        // The error message textview is used to display success as well
        errorTextView!!.setText(stringId)
        errorTextView!!.visibility = View.VISIBLE
    }

    /**
     * Send-button handler that shares the guarded path used by the GO key.
     */
    fun onSendRequestClick() {
        onForgotPasswordSubmission()
    }

    fun onBackArrowClick() {
        finish()
    }

    /**
     * Dismisses any dialog still showing so it is not left attached to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismiss()
    }
}
