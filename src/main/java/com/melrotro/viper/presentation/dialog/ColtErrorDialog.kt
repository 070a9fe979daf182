/*
 * Turns failures from vehicle commands into AlertDialogs shown over an Activity. The throwable
 * overload maps exception types either to a ColtStatus or straight to a power-sport dialog. The
 * status overload first checks connectivity, then picks a message string and buttons for each
 * status, usually formatting the numeric status id into the text. The private builders share one
 * pattern: a message, buttons that dismiss the dialog or open the help or web view screen through
 * Henson, and no cancel on outside touch except for the power-sport dialogs. The builders here
 * call create() but never show(), so the caller displays whatever is returned, and some return
 * null when the activity is not running.
 */
package com.melrotro.viper.presentation.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog

import com.melrotro.viper.R
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.exception.ColtException
import com.melrotro.viper.exception.GenericColtException
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingException
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingLocateException
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.model.Region
import com.melrotro.viper.model.SmartStartUrlProvider
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.utils.Activities
import com.melrotro.viper.utils.ConnectivityUtils

import javax.inject.Inject

/**
 * The injected SessionManager is read only when an add-service button is clicked, to pass its
 * username and password to the web view.
 */
class ColtErrorDialog @Inject constructor(private val sessionManager: SessionManager) {

    /**
     * Type checks run in order and the first match wins: a ColtException supplies its own
     * coltStatus, while GenericColtException and any unlisted throwable both become GENERIC_ERROR.
     * The two power-sport sleeping exceptions go straight to their dialogs, skipping the network
     * check in the status overload, and those two paths never return null.
     */
    fun create(
        activity: Activity,
        throwable: Throwable,
        vehicle: Vehicle,
        command: VehicleCommand?
    ): AlertDialog? {
        when (throwable) {
            is ColtException -> return create(activity, throwable.coltStatus, vehicle, command)
            is GenericColtException -> return create(
                activity,
                ColtStatus.GENERIC_ERROR,
                vehicle,
                command
            )
            is PowerSportDeviceIsSleepingException -> return createPowerSportIsAsleepErrorAlertDialog(
                activity
            )
            is PowerSportDeviceIsSleepingLocateException -> return createPowerSportIsAsleepLocateErrorAlertDialog(
                activity
            )
            else -> return create(activity, ColtStatus.GENERIC_ERROR, vehicle, command)
        }
    }

    /**
     * Connectivity is checked before the status, so every status yields the no-network dialog
     * while offline. Statuses whose dialog names the vehicle or links to its account throw
     * IllegalArgumentException on a null vehicle; the others accept null.
     */
    fun create(
        activity: Activity,
        coltStatus: ColtStatus,
        vehicle: Vehicle?,
        command: VehicleCommand?
    ): AlertDialog? {
        if (!ConnectivityUtils.isNetworkAvailable(activity)) {
            return ConnectivityUtils.showNoNetWorkConnectionDialog(activity)
        }
        // Any status not listed falls to else, which shows the same generic message as the long
        // list of statuses below.
        when (coltStatus) {
            // Only these two statuses go to ApplicationErrorDialog, and deviceId is passed as null
            // when vehicle is null.
            ColtStatus.GENERIC_ERROR, ColtStatus.NETWORK_ERROR -> return ApplicationErrorDialog.create(
                activity,
                R.string.generic_error_message,
                vehicle?.deviceId
            )
            ColtStatus.BAD_REQUEST, ColtStatus.BAD_JSON, ColtStatus.MISSING_ARGUMENT, ColtStatus.NOT_AUTHORIZED, ColtStatus.WRONG_METHOD, ColtStatus.IN_USE, ColtStatus.INVALID_DEVICE, ColtStatus.DEVICE_ACTIVE, ColtStatus.RECORD_DELETED, ColtStatus.DEVICE_INACTIVE, ColtStatus.ASSET_INACTIVE, ColtStatus.NOT_IMPLEMENTED, ColtStatus.INTERNAL_ERROR, ColtStatus.INVALID_NUMBER -> return createAlertDialog(
                activity,
                coltStatus.id,
                R.string.alert_error_message_generic_error_message
            )
            ColtStatus.DEVICE_NOT_RESPONDING, ColtStatus.DEVICE_NOT_REACHABLE, ColtStatus.HISTORIC_DATA -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                // The resource receives the vehicle name first and the code second;
                // LAST_KNOWN_DATA and EXTENDED_COMMAND_POLL_ERROR reuse this builder with other
                // strings.
                return createVehicleNotRespondingAlertDialog(
                    activity,
                    coltStatus.id,
                    R.string.alert_error_message_vehicle_not_responding,
                    vehicle.name
                )
            }
            ColtStatus.DEVICE_INACTIVE_ACCOUNT_ACTIVE -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                // The vehicle's grace-period flags decide which of two messages
                // create204ErrorDialog shows.
                return create204ErrorDialog(activity, coltStatus.id, vehicle)
            }
            ColtStatus.CMD_RECEIVED_BUT_FAILED_TO_EXEC_D2D, ColtStatus.CMD_RECEIVED_BUT_FAILED_TO_EXEC_ESP2 -> return createAlertDialog(
                activity,
                coltStatus.id,
                R.string.alert_error_message_cmd_received_failed_to_exec
            )
            ColtStatus.LAST_KNOWN_DATA -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                return createVehicleNotRespondingAlertDialog(
                    activity,
                    coltStatus.id,
                    R.string.alert_error_message_cannot_return_fresh_location,
                    vehicle.name
                )
            }
            ColtStatus.FAILED_VALIDATION -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                // The comparison ignores case, so "DMP" also matches; any other externalType gets
                // the plan-expired dialog.
                return if ("dmp".equals(
                        vehicle.externalType,
                        ignoreCase = true
                    )
                ) {
                    createCommandNotValidForDeviceDialog(activity, coltStatus.id)
                } else {
                    createPlanExpiredAlertDialog(
                        activity,
                        coltStatus.id,
                        R.string.alert_error_message_service_plan_expired,
                        vehicle
                    )
                }
            }
            // Uses the same dialog and message as FAILED_VALIDATION for devices that don't match.
            ColtStatus.NO_ACTIONS_ON_DEVICE -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                return createPlanExpiredAlertDialog(
                    activity,
                    coltStatus.id,
                    R.string.alert_error_message_service_plan_expired,
                    vehicle
                )
            }
            ColtStatus.EXTENDED_COMMAND_POLL_ERROR -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                return createVehicleNotRespondingAlertDialog(
                    activity,
                    coltStatus.id,
                    R.string.alert_error_message_no_response,
                    vehicle.name
                )
            }
            ColtStatus.COMMAND_DISABLED -> {
                if (vehicle == null) {
                    throw IllegalArgumentException("Vehicle cannot be null")
                }
                // Only this branch uses command, which picks the aux number shown in the message.
                return createAuxDisableAlertDialog(
                    activity,
                    coltStatus.id,
                    R.string.alert_error_message_aux_disabled,
                    vehicle.name,
                    command
                )
            }
            ColtStatus.NETWORK_TIMEOUT -> return createAlertDialog(
                activity,
                coltStatus.id,
                R.string.alert_error_message_app_request_timed_out
            )
            ColtStatus.USER_LOGIN_LOCKED -> return createAlertDialog(
                activity,
                coltStatus.id,
                R.string.alert_error_message_login_locked
            )
            // The same dialog the throwable overload shows for
            // PowerSportDeviceIsSleepingException.
            ColtStatus.POWER_SPORT_DEVICE_IS_ASLEEP -> return createPowerSportIsAsleepErrorAlertDialog(
                activity
            )
            else -> return createAlertDialog(
                activity,
                coltStatus.id,
                R.string.alert_error_message_generic_error_message
            )
        }
    }

    private fun createAlertDialog(activity: Activity, code: Int, stringId: Int): AlertDialog? {
        // Returning early skips resource lookup for an activity that isn't running;
        // createHelpDialogForMessage repeats the same check.
        if (!Activities.isRunning(activity)) {
            return null
        }

        // set message string into AlertDialog message
        val message = activity.resources.getString(stringId, code)
        return createHelpDialogForMessage(activity, message)
    }

    private fun createVehicleNotRespondingAlertDialog(
        activity: Activity,
        code: Int,
        stringId: Int,
        carName: String
    ): AlertDialog? {
        if (!Activities.isRunning(activity)) {
            return null
        }

        // set message string into AlertDialog message
        val message: String = activity.resources.getString(
            stringId, carName, code
        )
        return createHelpDialogForMessage(activity, message)
    }

    /**
     * There is no running check here, so this always returns a dialog: Help opens the help screen
     * and then dismisses, while Cancel only dismisses.
     */
    private fun createCommandNotValidForDeviceDialog(activity: Activity, code: Int): AlertDialog {
        val message = activity.resources.getString(
            R.string.command_requested_not_valid_for_this_device,
            code
        )
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(
                R.string.help
            ) { di, w ->
                // start help activity
                activity.startActivity(Henson.with(activity).gotoHelpActivity().build())
                di.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
            .create()
        // Only the buttons close it; this call does not stop the back key from cancelling.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun createPlanExpiredAlertDialog(
        activity: Activity,
        code: Int,
        stringId: Int,
        vehicle: Vehicle
    ): AlertDialog {
        val message: String =
            activity.resources.getString(stringId, code)
        // configId!! throws NullPointerException when the vehicle has no configId. The URL is
        // built when the dialog is created, not when the button is clicked.
        val accountUrl: String = SmartStartUrlProvider.vehicleUrl(
            Region.fromConfigId(vehicle.configId!!),
            vehicle.deviceId,
            "react"
        )
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(
                R.string.add_service
            ) { di, w ->
                activity.startActivity(
                    Henson.with(activity).gotoWebViewActivity().titleId(R.string.add_service)
                        .url(accountUrl).username(sessionManager.getUsername())
                        .password(sessionManager.getPassword()).build()
                )
                di.dismiss()
            }
            .setNegativeButton(R.string.alert_dialog_not_now) { dialog, which -> dialog.dismiss() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun create204ErrorDialog(activity: Activity, code: Int, vehicle: Vehicle): AlertDialog {
        // Both flags must be true. A grace period that is still running, or no grace period at
        // all, falls through to the deactivated message with a Help button.
        if (vehicle.isGracePeriod && vehicle.isExpiredGracePeriod) {
            val message: String =
                activity.resources.getString(R.string.error_device_grace_period_ended, code)
            // Same URL builder as the plan-expired dialog, but with "act" as the third argument
            // instead of "react".
            val accountUrl: String = SmartStartUrlProvider.vehicleUrl(
                Region.fromConfigId(vehicle.configId!!),
                vehicle.deviceId,
                "act"
            )
            val dialog = AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(
                    R.string.add_service
                ) { di, w ->
                    activity.startActivity(
                        Henson.with(activity).gotoWebViewActivity().titleId(R.string.add_service)
                            .url(accountUrl).username(sessionManager.getUsername())
                            .password(sessionManager.getPassword()).build()
                    )
                    di.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                .create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
        val message =
            activity.resources.getString(R.string.error_device_deactivated, code)
        // Unlike the grace-ended dialog, this one offers Help instead of an add-service link.
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(
                R.string.help
            ) { di, w ->
                // start help activity
                activity.startActivity(Henson.with(activity).gotoHelpActivity().build())
                di.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun createAuxDisableAlertDialog(
        activity: Activity,
        code: Int,
        messageId: Int,
        carName: String,
        command: VehicleCommand?
    ): AlertDialog? {
        if (!Activities.isRunning(activity)) {
            return null
        }
        // The aux number defaults to 0. For example, AUX2 gives 2, while null or any other command
        // gives 0, which is still formatted into the message.
        var auxId = 0
        // Identity comparison works here because each VehicleCommand constant has a single
        // instance.
        if (command === VehicleCommand.AUX1) {
            auxId = 1
        } else if (command === VehicleCommand.AUX2) {
            auxId = 2
        }
        // set message string into AlertDialog message
        val message: String = activity.getResources().getString(
            messageId, auxId, carName, code
        )
        return createHelpDialogForMessage(activity, message)
    }


    /**
     * Shared by three builders. The positive button only dismisses, and the neutral Help button
     * starts the help activity before dismissing.
     */
    private fun createHelpDialogForMessage(activity: Activity, message: String): AlertDialog? {
        if (!Activities.isRunning(activity)) {
            return null
        }
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes) { di, w -> di.dismiss() }
            .setNeutralButton(R.string.help) { di, w ->
                // start help activity
                activity.startActivity(Henson.with(activity).gotoHelpActivity().build())
                di.dismiss()
            }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun createPowerSportIsAsleepLocateErrorAlertDialog(context: Context): AlertDialog {
        // Locate variant: only the message string differs from the other power-sport dialog.
        return createPowerSportErrorDialog(context, R.string.all_power_sport_is_asleep_locate_error)
    }

    private fun createPowerSportIsAsleepErrorAlertDialog(context: Context): AlertDialog {
        return createPowerSportErrorDialog(context, R.string.all_power_sport_is_asleep_error)
    }

    /**
     * Builds on the companion chain, which adds a dismissing positive button and the Help button
     * passed in here.
     */
    private fun createPowerSportErrorDialog(context: Context, @StringRes message: Int): AlertDialog {
        val dialog = createOkHelpAlertDialog(
            context,
            message,
            DialogInterface.OnClickListener { di, w ->
                // start help activity
                context.startActivity(Henson.with(context).gotoHelpActivity().build())
                di.dismiss()
            }
        ).create()
        // Unlike every other dialog in this class, a touch outside cancels this one.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * These helpers return AlertDialog.Builder instead of a dialog, so callers can add buttons
     * before calling create().
     */
    companion object {
        private fun createSimpleAlertDialog(
            context: Context,
            messageStringId: Int,
            buttonStringId: Int
        ): AlertDialog.Builder {
            // The message is given as a resource id and resolved by the builder, not formatted
            // with a code.
            return AlertDialog.Builder(context)
                .setMessage(messageStringId)
                .setPositiveButton(buttonStringId) { dialog, _ -> dialog.dismiss() }
        }

        private fun createOkAlertDialog(
            context: Context,
            messageStringId: Int
        ): AlertDialog.Builder {
            // Uses the platform's yes string as the label of the dismissing button.
            return createSimpleAlertDialog(context, messageStringId, android.R.string.yes)
        }

        private fun createOkHelpAlertDialog(
            context: Context,
            messageStringId: Int,
            onHelpClickListener: DialogInterface.OnClickListener
        ): AlertDialog.Builder {
            // The help listener comes from the caller, so what Help does is decided by
            // createPowerSportErrorDialog.
            return createOkAlertDialog(context, messageStringId)
                .setNeutralButton(R.string.help, onHelpClickListener)
        }
    }
}
