/*
 * Chains two injected use cases. DeleteSchedulesForAssetsUseCase is prepared with the asset and
 * schedule type, and DisableSmartFenceOnDeviceUseCase with the device, order and direction only.
 * Both are prepared inside observable(), so they take this object's fields as they are at that
 * moment.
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
 * Disables a SmartFence: deletes its schedules, then turns its alert off in the device. Emits the
 * status of each step.
 */
public class DisableSmartFenceUseCase extends ObservableUseCase<ColtStatus> {
    /**
     * Injected instances reused on every observable() call; each call prepares them again.
     */
    private final DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    private final DisableSmartFenceOnDeviceUseCase disableSmartFenceOnDeviceUseCase;
    private String assetId;
    private ScheduledType scheduledType;
    private String deviceId;
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public DisableSmartFenceUseCase(SubscriberScheduler subscriberScheduler,
                                    ObserverScheduler observerScheduler,
                                    DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase,
                                    DisableSmartFenceOnDeviceUseCase disableSmartFenceOnDeviceUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
        this.disableSmartFenceOnDeviceUseCase = disableSmartFenceOnDeviceUseCase;
    }

    /**
     * The fence's position is not needed to turn its alert off; the circle stays in the device.
     */
    public DisableSmartFenceUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                            String latitude, String longitude,
                                            SmartFenceOrderType orderType, SmartFenceDirectionType directionType) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        this.deviceId = deviceId;
        this.orderType = orderType;
        this.directionType = directionType;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Schedules are deleted first, so a remaining enable schedule cannot turn the alert back
        // on after the device command. concat starts the device command only after deletion
        // completes, and an error in deletion ends the stream without touching the device. The
        // three-argument prepare leaves the radius null, so no set-circle command is sent.
        return Observable.concat(
                deleteSchedulesForAssetsUseCase.prepare(assetId, scheduledType).observable(),
                disableSmartFenceOnDeviceUseCase.prepare(deviceId, orderType, directionType).observable());
    }
}
