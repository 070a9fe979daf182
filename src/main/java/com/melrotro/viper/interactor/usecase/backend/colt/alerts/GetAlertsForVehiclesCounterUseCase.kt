package com.melrotro.viper.interactor.usecase.backend.colt.alerts

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.`object`.alert.Alert
import rx.Single
import javax.inject.Inject

/**
 * The GetAlertsForVehiclesCounterUseCase use case is responsible for returning the amount of
 * non-viewed [Alert]s a User has for all of their [Vehicle]s
 *
 * Steps to executing this use case:
 *
 * 1. Get all [Vehicle]s for the User
 * 2. Filter the [Vehicle]s to only those that have an associated [Colt] device registered
 * 3. Fetch and persist associated [Alert] history for those [Vehicle]s that will be stored locally
 * 4. Get the non-viewed [Alert] count for the currently logged in [User]
 */
class GetAlertsForVehiclesCounterUseCase @Inject constructor(
    private val subscriberScheduler: SubscriberScheduler,
    private val observerScheduler: ObserverScheduler,
    private val fetchAndSaveAlertHistoryForAllAssetsUseCase: FetchAndSaveAlertHistoryForAllAssetsUseCase,
    private val vehicleManager: VehicleManager,
    private val sessionManager: SessionManager) {

    /**
     * Emits the unread count only after any alert history fetch completes, so freshly saved alerts
     * are counted. A failed fetch ends with that error and no count is read.
     */
    fun execute() : Single<Long> {
        // Only the first vehicle list is used, with an empty list if none is emitted. When no
        // vehicle has a device, the fetch is skipped but the count is still read.
        return vehicleManager.getAllVehicles(sessionManager.lastUserLoggedInAccountId)
            .firstOrDefault(emptyList())
            .filter { it.any { it.deviceId != null } }
            .flatMapCompletable { fetchAndSaveAlertHistoryForAllAssetsUseCase.prepare(it).completable() }
            .toCompletable()
            .andThen(Single.fromCallable { Alert.getAlertsNotViewedCount(sessionManager.lastUserLoggedInAccountId) })
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
    }
}
