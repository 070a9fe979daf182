/*
 * Turns a device's speed alert off in two steps chained by Observable.concat: the asset's SPEED
 * schedules are deleted first, and only after that stream completes is the device sent
 * OFF_THRESHOLD. An error in the deletion ends the stream, so the device command is never sent.
 * The asset and device ids are stored by prepare and read by observable, so prepare must run
 * first. The last pair given stays on the instance.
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
 * Disables a speed alert: deletes its schedules, then sets the "off" threshold in the device. Emits
 * the status of each step.
 */
public class DisableSpeedAlertOnDeviceUseCase extends ObservableUseCase<ColtStatus> {
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    private final EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase;
    /**
     * Set by prepare and read when observable builds the chain; null until prepare has been
     * called.
     */
    private String assetId;
    private String deviceId;

    @Inject
    public DisableSpeedAlertOnDeviceUseCase(SubscriberScheduler subscriberScheduler,
                                            ObserverScheduler observerScheduler,
                                            DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                            EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.enableSpeedAlertOnDeviceUseCase = enableSpeedAlertOnDeviceUseCase;
    }

    /**
     * Returns this so a caller can write prepare(assetId, deviceId).observable(); a later call
     * replaces both ids.
     */
    public DisableSpeedAlertOnDeviceUseCase prepare(String assetId, String deviceId) {
        this.assetId = assetId;
        this.deviceId = deviceId;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // The inner prepare calls run when observable is called, not at subscription, so they
        // capture the ids held at that moment.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, ScheduledType.SPEED).observable(),
                enableSpeedAlertOnDeviceUseCase.prepare(deviceId, EnableSpeedAlertOnDeviceUseCase.OFF_THRESHOLD)
                        .observable());
    }
}
