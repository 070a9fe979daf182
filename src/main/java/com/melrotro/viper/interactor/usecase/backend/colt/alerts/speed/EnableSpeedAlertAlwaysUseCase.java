/*
 * Turns a speed alert on at all times with two steps chained by Observable.concat: the asset's
 * schedules of the given type are deleted, then the device is sent the caller's threshold. The
 * device step starts only after the deletion completes. If the deletion fails, the error ends the
 * stream and the threshold is not sent. Unlike the disable case, the schedule type comes from the
 * caller, not a fixed SPEED.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;

import javax.inject.Inject;

import rx.Observable;

/**
 * Enables a speed alert at all times: deletes its schedules, then sets the threshold in the device.
 * Emits the status of each step.
 */
public class EnableSpeedAlertAlwaysUseCase extends ObservableUseCase<ColtStatus> {
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    private final EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase;
    private String assetId;
    /**
     * Chosen by the caller and passed to the deletion unchanged.
     */
    private ScheduledType scheduledType;
    private String deviceId;
    /**
     * The threshold with its unit, e.g. "65mph", handed to the device command as is.
     */
    private String speed;

    @Inject
    public EnableSpeedAlertAlwaysUseCase(SubscriberScheduler subscriberScheduler,
                                         ObserverScheduler observerScheduler,
                                         DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                         EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.enableSpeedAlertOnDeviceUseCase = enableSpeedAlertOnDeviceUseCase;
    }

    /**
     * Must be called before observable, which reads these four fields; returns this for chaining.
     */
    public EnableSpeedAlertAlwaysUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                 String speed) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        this.deviceId = deviceId;
        this.speed = speed;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Each ColtStatus from both steps reaches the subscriber, the deletion's first.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, scheduledType).observable(),
                enableSpeedAlertOnDeviceUseCase.prepare(deviceId, speed).observable());
    }
}
