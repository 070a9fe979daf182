/*
 * Answers whether a prepared vehicle is reachable over Bluetooth. prepare must run before
 * single(), which chooses the check by vehicle type.
 */
package com.melrotro.viper.interactor.usecase.vehicle

import android.content.Context
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.interactor.usecase.SingleUseCase
import com.melrotro.viper.manager.BluetoothStatus
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.model.`object`.Vehicle
import java.security.InvalidParameterException
import javax.inject.Inject
import rx.Single

class CheckBluetoothInRange @Inject constructor(
        private val context: Context,
        subscriberScheduler: SubscriberScheduler,
        observerScheduler: ObserverScheduler,
        private val ngmmCommandManager: NgmmCommandManager,
        private val btHelper: BluetoothStatusHelper)
    : SingleUseCase<Boolean>(subscriberScheduler, observerScheduler) {


    /**
     * Null until prepare sets it; kept across calls.
     */
    private var vehicle: Vehicle? = null

    fun prepare(vehicle: Vehicle) {
        this.vehicle = vehicle
    }

    /**
     * Without a prior prepare, throws InvalidParameterException at call time rather than as a
     * Single error.
     */
    override fun single(): Single<Boolean> = vehicle?.run {
            when {
                // NGMM devices go through the command manager by address; others run the status
                // helper on subscription, true only for OK.
                isNgmmDevice -> ngmmCommandManager.isSecureDeviceInRange(bluetoothAddress)
                else -> Single.fromCallable { btHelper.getBluetoothStatus(context, vehicle) == BluetoothStatus.OK }
            }
    } ?: throw InvalidParameterException("The bluetooth vehicle to check is empty")
}
