/*
 * Turns a prepared AlertCommand and Vehicle into one cellular request. observable() sends the
 * command's backend value to the vehicle's device id through ApiManager and maps the answer to its
 * COLT status; the inherited execute adds the schedulers.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.manager.command.AlertCommand;
import com.melrotro.viper.model.object.Vehicle;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sends an alert command (battery, lock down, PowerSport tilt, tow, tamper, water mode…) to a
 * vehicle over the cellular link and emits the COLT status of the answer.
 */
public class SendAlertCommand extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private AlertCommand command;
    private Vehicle vehicle;

    @Inject
    public SendAlertCommand(SubscriberScheduler subscriberScheduler,
                            ObserverScheduler observerScheduler,
                            ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * Returns this so the call chains into observable() or execute. Calling it again replaces both
     * values for streams built afterwards.
     */
    public SendAlertCommand prepare(AlertCommand command, Vehicle vehicle) {
        this.command = command;
        this.vehicle = vehicle;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Dereferences both command and vehicle, so prepare must have been called first.
        return apiManager.sendCommand(command.getBackendValue(), vehicle.getDeviceId())
                .map(SendCommandResponse::getColtStatus);
    }
}
