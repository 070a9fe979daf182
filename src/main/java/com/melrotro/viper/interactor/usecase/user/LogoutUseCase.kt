package com.melrotro.viper.interactor.usecase.user

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.interactor.usecase.CompletableUseCase
import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.VehicleManager
import rx.Completable
import javax.inject.Inject

/**
 * This use case is responsible for performing the logout functionality each time a user chooses to
 * logout of their session
 *
 * Steps to executing this use case:
 * 1. Resetting the vehicle data of the last logged in account in the vehicle manager
 * 2. Removing the session data from the session manager
 * 3. Resetting the bluetooth manager
 */
class LogoutUseCase @Inject
constructor(val subscriberScheduler: SubscriberScheduler,
            val observerScheduler: ObserverScheduler,
            val sessionManager: SessionManager,
            val vehicleManager: VehicleManager,
            val bluetoothManager : BluetoothManager
) : CompletableUseCase(subscriberScheduler, observerScheduler) {

    override fun completable(): Completable = run()

    fun run(): Completable {
        // Runs only when subscribed. If a step throws, the later steps are skipped and the
        // Completable errors.
        return Completable.fromAction ({
            // Vehicle data is reset while the last account id can still be read, before destroy()
            // removes the session data.
            vehicleManager.reset(sessionManager.lastUserLoggedInAccountId)
            sessionManager.destroy()
            bluetoothManager.reset()
        })
    }
}
