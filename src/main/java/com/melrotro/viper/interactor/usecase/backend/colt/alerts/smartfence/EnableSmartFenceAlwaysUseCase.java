/*
 * Chains DeleteSchedulesForAssetsUseCase and EnableSmartFenceOnDeviceUseCase. prepare only stores
 * the values. observable() prepares both inner use cases with them and joins their streams with
 * Observable.concat, so the emitted statuses are the deletion ones followed by the set-circle and
 * enable-command ones.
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
 * Enables a SmartFence at all times: deletes its schedules, then turns it on in the device. Emits
 * the status of each step.
 */
public class EnableSmartFenceAlwaysUseCase extends ObservableUseCase<ColtStatus> {
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    private final EnableSmartFenceOnDeviceUseCase enableSmartFenceOnDeviceUseCase;
    private String assetId;
    private ScheduledType scheduledType;
    private String deviceId;
    /**
     * radius, latitude and longitude are passed unchanged to the set-circle command of the device
     * step. Unlike the disable path, no null check decides whether the circle is placed.
     */
    private String radius;
    private String latitude;
    private String longitude;
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public EnableSmartFenceAlwaysUseCase(SubscriberScheduler subscriberScheduler,
                                         ObserverScheduler observerScheduler,
                                         DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                         EnableSmartFenceOnDeviceUseCase enableSmartFenceOnDeviceUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.enableSmartFenceOnDeviceUseCase = enableSmartFenceOnDeviceUseCase;
    }

    /**
     * Each call replaces all eight fields. Nothing is validated here, so a null orderType fails
     * only when observable() builds the device commands.
     */
    public EnableSmartFenceAlwaysUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                 String radius, String latitude, String longitude,
                                                 SmartFenceOrderType orderType, SmartFenceDirectionType directionType) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        this.deviceId = deviceId;
        this.radius = radius;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderType = orderType;
        this.directionType = directionType;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Deletion runs first, so a schedule left from a scheduled setup cannot later switch the
        // alert off. concat subscribes to the device step only after deletion completes, and a
        // deletion error ends the stream before any device command is sent.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, scheduledType).observable(),
                enableSmartFenceOnDeviceUseCase.prepare(deviceId, radius, latitude, longitude, orderType, directionType)
                        .observable());
    }
}
