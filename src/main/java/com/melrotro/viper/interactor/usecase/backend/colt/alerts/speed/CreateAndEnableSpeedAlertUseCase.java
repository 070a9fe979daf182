package com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;

import javax.inject.Inject;

import rx.Observable;

/**
 * Creates and enables a speed alert, either at all times or on a schedule, depending on which
 * prepare was called last. Emits the status of each step.
 */
public class CreateAndEnableSpeedAlertUseCase extends ObservableUseCase<ColtStatus> {
    private final EnableSpeedAlertScheduledUseCase enableSpeedAlertScheduledUseCase;
    private final EnableSpeedAlertAlwaysUseCase enableSpeedAlertAlwaysUseCase;
    /** The use case prepared last; null until a prepare is called. */
    private ObservableUseCase<ColtStatus> preparedUseCase;

    @Inject
    public CreateAndEnableSpeedAlertUseCase(SubscriberScheduler subscriberScheduler,
                                            ObserverScheduler observerScheduler,
                                            EnableSpeedAlertScheduledUseCase enableSpeedAlertScheduledUseCase,
                                            EnableSpeedAlertAlwaysUseCase enableSpeedAlertAlwaysUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.enableSpeedAlertScheduledUseCase = enableSpeedAlertScheduledUseCase;
        this.enableSpeedAlertAlwaysUseCase = enableSpeedAlertAlwaysUseCase;
    }

    /**
     * Prepares a speed alert active at all times.
     *
     * @param speed The threshold with its unit, e.g. "65mph".
     */
    public CreateAndEnableSpeedAlertUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                    String speed) {
        preparedUseCase = enableSpeedAlertAlwaysUseCase.prepare(assetId, scheduledType, deviceId, speed);
        return this;
    }

    /**
     * Prepares a speed alert active from the start time to the end time on the days of the
     * interval.
     */
    public CreateAndEnableSpeedAlertUseCase prepare(String assetId, ScheduledType scheduledType, String deviceId,
                                                    String speed, String startTime, String endTime, String interval) {
        preparedUseCase = enableSpeedAlertScheduledUseCase.prepare(assetId, scheduledType, deviceId, speed, startTime,
                endTime, interval);
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        return preparedUseCase.observable();
    }
}
