/*
 * Wraps one ApiManager call. prepare stores the asset id and returns this, and observable() passes
 * that id to the schedule-creation request, so prepare must run first.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.EmptyResult;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Schedules the "enable starter" command of a sleeping PowerSport device on the server, which sends
 * it once the device wakes up.
 */
public class CreatePowerSportScheduleUseCase extends ObservableUseCase<EmptyResult> {
    private final ApiManager apiManager;
    /**
     * Null until prepare is called. Later prepare calls overwrite it, and the value used is the
     * one held when observable() runs.
     */
    private String assetId;

    @Inject
    public CreatePowerSportScheduleUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    public CreatePowerSportScheduleUseCase prepare(String assetId) {
        this.assetId = assetId;
        return this;
    }

    @Override
    public Observable<EmptyResult> observable() {
        // The request's result is passed on unchanged; no status mapping is applied here, unlike
        // the SmartFence schedule use cases.
        return apiManager.postCreatePowerSportAlertSchedule(assetId);
    }
}
