package com.melrotro.viper.interactor.usecase.backend.colt;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sends one command to a device over the cellular link and emits the COLT status of the answer.
 */
public class SendCellularCommandUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private String deviceId;
    private String command;

    @Inject
    public SendCellularCommandUseCase(SubscriberScheduler subscriberScheduler,
                                      ObserverScheduler observerScheduler,
                                      ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * @param deviceId The device to command.
     * @param command  The command's backend value, e.g. "enable_zone3_entry_alert".
     */
    public SendCellularCommandUseCase prepare(String deviceId, String command) {
        this.deviceId = deviceId;
        this.command = command;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // The request is built here, so a later prepare call does not change a stream already
        // handed out.
        return apiManager.sendCommand(command, deviceId)
                .map(SendCommandResponse::getColtStatus);
    }
}
