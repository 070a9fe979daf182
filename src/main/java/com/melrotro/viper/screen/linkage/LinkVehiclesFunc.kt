package com.melrotro.viper.screen.linkage

import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.model.`object`.Vehicle

import rx.Completable
import rx.functions.Func1

/**
 * Last step of linking: the linked vehicle is kept and the Bluetooth record it took in is removed
 * (as VehicleManager.saveLinkedDevices does), then the Bluetooth module of the linked vehicle
 * becomes the one the app talks to.
 */
class LinkVehiclesFunc(
    private val bluetoothManager: BluetoothManager,
    private val bluetoothVehicle: Vehicle
) : Func1<Vehicle, Completable> {

    override fun call(linkedVehicle: Vehicle): Completable = Completable.fromAction {
        linkedVehicle.save()
        if (linkedVehicle !== bluetoothVehicle) bluetoothVehicle.delete()
        bluetoothManager.updateSelectedVehicleAddress(bluetoothVehicle.bluetoothAddress ?: "")
    }
}
