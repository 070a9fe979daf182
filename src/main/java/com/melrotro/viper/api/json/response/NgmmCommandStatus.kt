/*
 * Describes the outcomes of vehicle commands. Each constant pairs a numeric id with a string
 * resource id for the user-facing message, where 0 stands for no message. Two lookups produce a
 * constant: fromId maps an id reported in a response, and fromException classifies a failure
 * thrown while scanning, connecting or sending over Bluetooth. Both return GENERIC_ERROR for
 * anything they do not recognise. The isSuccess and isAnyLevelOfBluetoothDisabled properties group
 * constants so callers can branch without listing them.
 */
package com.melrotro.viper.api.json.response

import co.renrorio.directardware.exception.security.SecurityUnauthorizedException
import com.melrotro.viper.R
import com.melrotro.viper.exception.BluetoothConnectionTimeoutException
import com.melrotro.viper.exception.CommandTimeOutException
import com.polidea.rxandroidble.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble.exceptions.BleDisconnectedException
import com.polidea.rxandroidble.exceptions.BleGattException
import com.polidea.rxandroidble.exceptions.BleScanException
import java.util.concurrent.TimeoutException
import timber.log.Timber

/**
 * Available status for an API response.
 */
enum class NgmmCommandStatus constructor(val id: Int, val errorMessage: Int) {

    OK(0, 0),

    NOT_AUTHORIZED(800, R.string.not_authorized),
    COMMAND_FAILED(801, R.string.ds4_command_failed_error_message),
    CONNECTION_FAILED(802, R.string.ds4_connection_failed_error_message),
    COMMAND_FAILED_CELLULAR_WILL_BE_SENT(803, R.string.send_cellular_command_bluetooth_failed_error_message),
    REMOTE_START_FAILED(804, R.string.ds4_remote_start_failed_error_message),
    PHONE_BLUETOOTH_DISABLED(805, R.string.ds4_phone_bluetooth_disabled_error_message),
    APP_BLUETOOTH_DISABLED(806, R.string.ds4_app_bluetooth_disabled_error_message),
    VEHICLE_BLUETOOTH_DISABLED(807, R.string.ds4_vehicle_bluetooth_disabled_error_message),
    PAIRING_FAILED(810, R.string.ds4_pairing_failed_error_message),
    REACHED_MAXIMUM_AUTHORIZED_PHONES(811, R.string.ds4_reached_maximum_number_authorized_phones_error_message),
    /**
     * The ids mix ranges (0–4, 63, 65, 98–99 and 800–811); fromId matches only the exact number,
     * so the order of declaration does not matter.
     */
    LOCATION_DISABLED(63, R.string.ds4_no_location_error_message),

    BLUETOOTH_COMMAND_NOT_SUPPORTED(65, 0),

    START_OK(1, 0),
    START_FAIL(2, 0),
    STOP_OK(3, 0),
    STOP_FAIL(4, 0),

    GENERIC_ERROR(98, R.string.generic_error_message),
    NETWORK_ERROR(99, R.string.alert_error_message_app_cannot_communicate_with_server);

    val isAnyLevelOfBluetoothDisabled: Boolean
        get() = this == PHONE_BLUETOOTH_DISABLED || this == APP_BLUETOOTH_DISABLED || this == VEHICLE_BLUETOOTH_DISABLED

    /**
     * START_FAIL and STOP_FAIL are not successes, and neither is BLUETOOTH_COMMAND_NOT_SUPPORTED,
     * even though it has no message id.
     */
    val isSuccess: Boolean
        get() = this == OK || this == START_OK || this == STOP_OK

    companion object {

        fun fromId(id: Int): NgmmCommandStatus {
            val status = values().firstOrNull { it.id == id }

            return if (status == null) {
                Timber.w("Unable to map id [%d] to actual enum value, returning GENERIC_ERROR instead.", id)

                GENERIC_ERROR
            } else {
                status
            }
        }

        fun fromException(exception: Throwable): NgmmCommandStatus {
            // Branches are tried from top to bottom, so an exception that is an instance of
            // several listed types gets the earliest match.
            return when (exception) {
                is BleScanException -> {
                    // Only five scan reasons are mapped. A disabled adapter gives
                    // PHONE_BLUETOOTH_DISABLED, while a missing location permission and disabled
                    // location services both give LOCATION_DISABLED.
                    when (exception.reason) {
                        BleScanException.BLUETOOTH_CANNOT_START -> CONNECTION_FAILED
                        BleScanException.BLUETOOTH_DISABLED -> PHONE_BLUETOOTH_DISABLED
                        BleScanException.BLUETOOTH_NOT_AVAILABLE -> CONNECTION_FAILED
                        BleScanException.LOCATION_PERMISSION_MISSING -> LOCATION_DISABLED
                        BleScanException.LOCATION_SERVICES_DISABLED -> LOCATION_DISABLED
                        else -> GENERIC_ERROR
                    }
                }
                is SecurityUnauthorizedException -> NOT_AUTHORIZED
                is BluetoothConnectionTimeoutException -> COMMAND_FAILED // CMD has timed out
                is BleGattException,
                is BleAlreadyConnectedException,
                is BleDisconnectedException,
                is TimeoutException -> {
                    CONNECTION_FAILED
                }
                is CommandTimeOutException -> {
                    // When the vehicle has a Bluetooth link, the timeout maps to the status whose
                    // message says the command will go by cellular; otherwise it is a plain
                    // COMMAND_FAILED.
                    if (exception.vehicle.isBluetoothVehicleLinked)
                        COMMAND_FAILED_CELLULAR_WILL_BE_SENT
                    else
                        COMMAND_FAILED
                }
                else -> GENERIC_ERROR
            }
        }
    }
}
