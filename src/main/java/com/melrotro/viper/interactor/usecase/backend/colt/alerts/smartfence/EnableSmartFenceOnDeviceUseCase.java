/*
 * Sends two device commands in order for one fence. The first is the ApiManager set-circle
 * request, with the status taken from each SendCommandResponse. The second is the enable command
 * for the direction and order, sent through the injected SendCellularCommandUseCase. prepare
 * stores the fields, and observable() reads them when it is called.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.SendCellularCommandUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;

import javax.inject.Inject;

import rx.Observable;

/**
 * Turns a SmartFence on in the device: places the fence's circle, then enables its enter or exit
 * alert. Emits the status of each of the two commands.
 */
public class EnableSmartFenceOnDeviceUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private final SendCellularCommandUseCase sendCellularCommandUseCase;
    private String deviceId;
    private String radius;
    private String latitude;
    private String longitude;
    /**
     * Supplies the set-circle command through getSetCircleCommand and, together with
     * directionType, picks the enable command. It is dereferenced, so it must not be null.
     */
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public EnableSmartFenceOnDeviceUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager,
                                           SendCellularCommandUseCase sendCellularCommandUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
        this.sendCellularCommandUseCase = sendCellularCommandUseCase;
    }

    /**
     * Nothing is checked here. A null radius is sent as is, unlike in
     * DisableSmartFenceOnDeviceUseCase, where it skips the circle.
     */
    public EnableSmartFenceOnDeviceUseCase prepare(String deviceId, String radius, String latitude, String longitude,
                                                   SmartFenceOrderType orderType, SmartFenceDirectionType directionType) {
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
        // concat enables the alert only after the set-circle response completes, so the alert
        // applies to the circle just placed. If placing the circle errors, the enable command is
        // not sent. Preparing SendCellularCommandUseCase here overwrites any earlier preparation
        // of that shared instance.
        return Observable.concat(
                apiManager.sendSmartFenceCommand(deviceId, orderType.getSetCircleCommand(), latitude, longitude, radius)
                        .map(SendCommandResponse::getColtStatus),
                sendCellularCommandUseCase.prepare(deviceId, Alerts.getEnableSmartFenceCommand(directionType, orderType))
                        .observable());
    }
}
