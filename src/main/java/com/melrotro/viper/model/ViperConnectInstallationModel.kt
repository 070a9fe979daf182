package com.melrotro.viper.model

import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection

import com.polidea.rxandroidble.RxBleConnection

import javax.inject.Inject

import rx.Subscription

/**
 * Class to wrap all the data related to the vehicle installation of a ViperConnect.
 */
class ViperConnectInstallationModel @Inject constructor() {

  /**
   * Type of installation of the device.
   */
  var usage = ViperConnectUsage.STAND_ALONE

  /**
   * Connection state of the device.
   */
  var connectionState = ConnectionState.REGULAR

  /**
   * Information about the ViperConnect
   */
  var deviceInfo: ViperConnectInfoModel = ViperConnectInfoModel()

  /**
   * Information about the vehicle.
   */
  var vehicleInfo: VehicleInfoModel? = null

  /**
   * DS4's name.
   */
  var ds4Name: String? = null

  /**
   * DS4's device Id
   */
  var ds4DeviceId: String? = null

  /**
   * DS4's mac address
   */
  var ds4MacAddress: String? = null

  /**
   * Bluetooth connection of the DS4
   */
  var ds4Connection: NgmmDeviceConnection? = null

  /**
   * Bluetooth connection subscription of the DS4
   */
  var ds4BluetoothConnectionSubscription: Subscription? = null

  /**
   * Indicates if a DS4 has bluetooth connection established.
   */
  val isDs4ConnectionEstablished: Boolean
    get() = ds4Connection?.rxBleDevice?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

  /**
   * RSSI of the DS4
   */
  var rssi: Int? = null

  /**
   * Indicates if the current connection with the ViperConnect comes from
   * the vehicle settings.
   */
  var isNewConnectionFromVehicleSettings = false

  var ds4UnlinkedDevices: Array<String>? = null
  var resetPairingInstructions = false

  var viperConnectDeviceId: String? = null

  /**
   * Unsubscribes before dropping the reference, so the BLE subscription is not left running. RSSI
   * and the unlinked-device list are kept. Connection state goes back to REGULAR.
   */
  fun clearDs4Info() {
    ds4Name = null
    ds4Connection = null
    ds4BluetoothConnectionSubscription?.unsubscribe()
    ds4BluetoothConnectionSubscription = null
    ds4DeviceId = null
    ds4MacAddress = null
    connectionState = ConnectionState.REGULAR
  }

  /**
   * Returns false for both null and an empty array.
   */
  fun hasUnlinkedDs4s(): Boolean = ds4UnlinkedDevices != null && ds4UnlinkedDevices!!.isNotEmpty()
}
