package com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.utils.measurement.speed.SpeedUnit;
import com.melrotro.viper.utils.measurement.speed.SpeedUnitExtensions;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sets the speed threshold of a device's speed alert over the cellular link and emits the status of
 * the answer. The threshold {@link #OFF_THRESHOLD} ("200mph", the INVALID speed) turns the alert
 * off.
 */
public class EnableSpeedAlertOnDeviceUseCase extends ObservableUseCase<ColtStatus> {
    /** The threshold no vehicle reaches, which the app uses for "speed alert off". */
    public static final String OFF_THRESHOLD = String.format(Locale.US, "%dmph",
            Math.round(SpeedUnitExtensions.getINVALID().getSpeed(SpeedUnit.MILES_PER_HOUR)));

    private final ApiManager apiManager;
    private String deviceId;
    private String speed;

    @Inject
    public EnableSpeedAlertOnDeviceUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * @param speed The threshold with its unit, e.g. "65mph".
     */
    public EnableSpeedAlertOnDeviceUseCase prepare(String deviceId, String speed) {
        this.deviceId = deviceId;
        this.speed = speed;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        return apiManager.sendSpeedCommand(deviceId, speed)
                .map(SendCommandResponse::getColtStatus);
    }
}
