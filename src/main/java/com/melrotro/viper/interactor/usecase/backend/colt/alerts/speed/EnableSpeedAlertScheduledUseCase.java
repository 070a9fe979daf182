/*
 * Puts a speed alert on a schedule with three steps chained by Observable.concat, each starting
 * only after the one before completes. First the asset's schedules of the given type are deleted.
 * Then the device is sent OFF_THRESHOLD. Last, the new schedules are created from the speed,
 * start, end and interval. The deviceId feeds only the device step, while assetId feeds both the
 * deletion and the creation. An error in any step ends the stream, so later steps do not run.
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
 * Enables a speed alert on a schedule: deletes its old schedules, turns the alert off in the device
 * for now, then creates the schedules that set the threshold at the start time and turn it off at
 * the end time. Emits the status of each step.
 */
public class EnableSpeedAlertScheduledUseCase extends ObservableUseCase<ColtStatus> {
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    private final EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase;
    private final CreateSpeedAlertScheduleUseCase createSpeedAlertScheduleUseCase;
    private String assetId;
    private ScheduledType scheduledType;
    private String deviceId;
    /**
     * Not sent to the device here; it reaches the device only through the created schedules.
     */
    private String speed;
    private String startTime;
    private String endTime;
    /**
     * Passed to schedule creation with startTime and endTime as strings; this class does not parse
     * or check their format.
     */
    private String interval;

    @Inject
    public EnableSpeedAlertScheduledUseCase(SubscriberScheduler subscriberScheduler,
                                            ObserverScheduler observerScheduler,
                                            DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                            EnableSpeedAlertOnDeviceUseCase enableSpeedAlertOnDeviceUseCase,
                                            CreateSpeedAlertScheduleUseCase createSpeedAlertScheduleUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.enableSpeedAlertOnDeviceUseCase = enableSpeedAlertOnDeviceUseCase;
        this.createSpeedAlertScheduleUseCase = createSpeedAlertScheduleUseCase;
    }

    /**
     * Stores all seven values for observable to read, so it must be called first; returns this for
     * chaining.
     */
    public EnableSpeedAlertScheduledUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                    String speed, String startTime, String endTime, String interval) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        this.deviceId = deviceId;
        this.speed = speed;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // The device is set to OFF_THRESHOLD before the schedules exist. If schedule creation
        // fails, the alert stays off rather than keeping its old threshold.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, scheduledType).observable(),
                enableSpeedAlertOnDeviceUseCase.prepare(deviceId, EnableSpeedAlertOnDeviceUseCase.OFF_THRESHOLD)
                        .observable(),
                createSpeedAlertScheduleUseCase.prepare(assetId, speed, startTime, endTime, interval).observable());
    }
}
