package com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed

import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.interactor.usecase.ObservableUseCase
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType.SPEED
import com.melrotro.viper.model.`object`.alert.SpeedAlert
import com.melrotro.viper.utils.Dates
import rx.Observable
import javax.inject.Inject

/**
 * The SpeedAlertSwitchUseCase is repsonsible for either enabling or disabling a Speed Alert depending
 * on the "switch" associated with it being turned on or off
 *
 * If enabling, this will call the Use Case for creating and enabling a speed alert
 * If disabling, this will call the Use Case for disabling the speed alert
 *
 */
class SpeedAlertSwitchUseCase @Inject constructor(
    val subscriberScheduler: SubscriberScheduler,
    val observerScheduler: ObserverScheduler,
    private val createAndEnableSpeedAlertUseCase: CreateAndEnableSpeedAlertUseCase,
    private val disableSpeedAlertOnDeviceUseCase: DisableSpeedAlertOnDeviceUseCase) : ObservableUseCase<ColtStatus>(subscriberScheduler, observerScheduler) {

    private lateinit var deviceId : String
    private lateinit var assetId : String

    private lateinit var speedAlert: SpeedAlert
    private var enable : Boolean = false

    /**
     * Must be called before observable(), because the lateinit fields throw if they are read while
     * unset. Returns this so calls can be chained.
     */
    fun prepare(deviceId: String, assetId: String, speedAlert: SpeedAlert, enable: Boolean) : SpeedAlertSwitchUseCase {
        this.deviceId = deviceId
        this.assetId = assetId
        this.speedAlert = speedAlert
        this.enable = enable
        return this
    }

    override fun observable(): Observable<ColtStatus> {

        if(enable) {
            // Threshold string, e.g. a maxSpeed of 65 with units "mph" gives "65mph"; %d requires
            // an integral maxSpeed.
            val buffer = String.format("%d%s", speedAlert.maxSpeed, speedAlert.units)
            return if (speedAlert.isAlways) createAndEnableSpeedAlertUseCase.prepare(assetId, SPEED, deviceId, buffer).observable()
            else {
                // Only scheduled alerts send a time window. Both bounds are converted to the
                // user's zone and sent with the interval.
                val convertedTimestamp = Dates.convertLocalHourToUserZoned(speedAlert.effectiveTimestamp)
                val convertedInactiveTimestamp = Dates.convertLocalHourToUserZoned(speedAlert.inactiveTimestamp)
                createAndEnableSpeedAlertUseCase.prepare(assetId, SPEED, deviceId, buffer, convertedTimestamp, convertedInactiveTimestamp, speedAlert.interval).observable()
            }
        }
        // Reached only when enable is false. Disabling needs just the asset and device ids, not
        // the alert itself.
        return disableSpeedAlertOnDeviceUseCase.prepare(assetId, deviceId).observable()
    }
}
