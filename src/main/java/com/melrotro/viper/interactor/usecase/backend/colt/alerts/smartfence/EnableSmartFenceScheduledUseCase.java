/*
 * Chains three injected use cases with Observable.concat, each prepared inside observable() from
 * the fields prepare stored. DeleteSchedulesForAssetsUseCase gets the asset and schedule type,
 * DisableSmartFenceOnDeviceUseCase the full fence geometry, and CreateSmartFenceScheduleUseCase
 * the asset, times, interval, order and direction. Each step starts only after the one before
 * completes, and an error in any step ends the stream.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;

import javax.inject.Inject;

import rx.Observable;

/**
 * Enables a SmartFence on a schedule: deletes its old schedules, places its circle in the device
 * with the alert off, then creates the schedules that turn the alert on at the start time and off
 * at the end time. Emits the status of each step.
 */
public class EnableSmartFenceScheduledUseCase extends ObservableUseCase<ColtStatus> {
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    /**
     * Used instead of the enable use case so the circle lands in the device with its alert off.
     * The alert stays off until the created schedule's start time switches it on.
     */
    private final DisableSmartFenceOnDeviceUseCase disableSmartFenceOnDeviceUseCase;
    private final CreateSmartFenceScheduleUseCase createSmartFenceScheduleUseCase;
    private String assetId;
    private ScheduledType scheduledType;
    private String deviceId;
    /**
     * A null radius makes the device step skip the set-circle command and only disable the alert.
     */
    private String radius;
    private String latitude;
    private String longitude;
    private String startTime;
    private String endTime;
    private String interval;
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public EnableSmartFenceScheduledUseCase(SubscriberScheduler subscriberScheduler,
                                            ObserverScheduler observerScheduler,
                                            DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                            DisableSmartFenceOnDeviceUseCase disableSmartFenceOnDeviceUseCase,
                                            CreateSmartFenceScheduleUseCase createSmartFenceScheduleUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.disableSmartFenceOnDeviceUseCase = disableSmartFenceOnDeviceUseCase;
        this.createSmartFenceScheduleUseCase = createSmartFenceScheduleUseCase;
    }

    /**
     * startTime goes to the enable schedule and endTime to the disable schedule. radius, latitude
     * and longitude go only to the device step.
     */
    public EnableSmartFenceScheduledUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                    String radius, String latitude, String longitude,
                                                    String startTime, String endTime, String interval,
                                                    SmartFenceOrderType orderType, SmartFenceDirectionType directionType) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        this.deviceId = deviceId;
        this.radius = radius;
        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.orderType = orderType;
        this.directionType = directionType;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Old schedules are removed first so they do not run alongside the new pair. Schedules are
        // created last, so a failure in an earlier step creates none. Statuses come out as the
        // deletion ones, then set-circle and disable, then one status for each of the two schedule
        // creations.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, scheduledType).observable(),
                disableSmartFenceOnDeviceUseCase.prepare(deviceId, radius, latitude, longitude, orderType, directionType)
                        .observable(),
                createSmartFenceScheduleUseCase.prepare(assetId, startTime, endTime, interval, orderType, directionType)
                        .observable());
    }
}
