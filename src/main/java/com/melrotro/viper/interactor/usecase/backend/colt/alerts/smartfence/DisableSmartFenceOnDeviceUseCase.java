/*
 * Composes one or two device commands into a single stream. prepare stores the target and fence
 * fields. observable() then prepares the injected SendCellularCommandUseCase with the disable
 * command for the direction and order. Only when a radius was given does it put the ApiManager
 * set-circle request ahead of that command with Observable.concat. The short prepare routes
 * through the long one with null geometry, which selects the disable-only path.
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
 * Turns a SmartFence's enter or exit alert off in the device. When prepared with a circle, the
 * circle is placed first, so that a schedule can later enable the alert on it. Emits the status of
 * each command sent.
 */
public class DisableSmartFenceOnDeviceUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private final SendCellularCommandUseCase sendCellularCommandUseCase;
    private String deviceId;
    /**
     * A null radius is the only marker of the disable-only path; latitude and longitude are not
     * checked on their own.
     */
    private String radius;
    private String latitude;
    private String longitude;
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public DisableSmartFenceOnDeviceUseCase(SubscriberScheduler subscriberScheduler,
                                            ObserverScheduler observerScheduler,
                                            ApiManager apiManager,
                                            SendCellularCommandUseCase sendCellularCommandUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
        this.sendCellularCommandUseCase = sendCellularCommandUseCase;
    }

    /**
     * Only disables the alert; the circle in the device stays as it is.
     */
    public DisableSmartFenceOnDeviceUseCase prepare(String deviceId, SmartFenceOrderType orderType,
                                                    SmartFenceDirectionType directionType) {
        return prepare(deviceId, null, null, null, orderType, directionType);
    }

    /**
     * Places the circle, then disables the alert.
     */
    public DisableSmartFenceOnDeviceUseCase prepare(String deviceId, String radius, String latitude, String longitude,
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
        // Built before the branch so both paths send the same disable command. Preparing the
        // shared SendCellularCommandUseCase here overwrites whatever it was prepared with before.
        final Observable<ColtStatus> disable = sendCellularCommandUseCase
                .prepare(deviceId, Alerts.getDisableSmartFenceCommand(directionType, orderType))
                .observable();
        // For example, prepare(deviceId, orderType, directionType) leaves radius null, so the
        // stream is just the disable command's statuses.
        if (radius == null) {
            return disable;
        }
        // concat subscribes to the disable command only after the set-circle response completes,
        // so the alert is turned off on the newly placed circle. If the set-circle call errors,
        // the disable command is never sent. The first emitted status is the set-circle one.
        return Observable.concat(
                apiManager.sendSmartFenceCommand(deviceId, orderType.getSetCircleCommand(), latitude, longitude, radius)
                        .map(SendCommandResponse::getColtStatus),
                disable);
    }
}
