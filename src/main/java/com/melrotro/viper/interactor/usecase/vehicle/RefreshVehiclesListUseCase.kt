/*
 * Reloads the signed-in account's vehicles by delegating to VehicleManager; the schedulers pass
 * straight through to SingleUseCase.
 */
package com.melrotro.viper.interactor.usecase.vehicle

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.interactor.usecase.SingleUseCase
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.UserStore
import javax.inject.Inject
import rx.Single

class RefreshVehiclesListUseCase  @Inject constructor(val subscriberScheduler: SubscriberScheduler,
                                                      val observerScheduler: ObserverScheduler,
                                                      val vehicleManager: VehicleManager) : SingleUseCase<List<Vehicle>>(subscriberScheduler, observerScheduler) {

    override fun single(): Single<List<Vehicle>> {
        // The account id is read from the UserStore singleton on every single() call, so a user
        // switch between calls loads the new account's list.
        return vehicleManager.loadDevices(UserStore.getInstance().userAccountId)
    }

}
