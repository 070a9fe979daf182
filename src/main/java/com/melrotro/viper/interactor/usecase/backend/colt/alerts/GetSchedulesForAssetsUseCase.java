package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Reads the server schedules (alert, speed, SmartFence and PowerSport starter schedules) of an
 * asset. A failed call is emitted as an unsuccessful response carrying its error.
 */
public class GetSchedulesForAssetsUseCase extends ObservableUseCase<SearchScheduleResponse> {
    private final ApiManager apiManager;
    private String assetId;

    @Inject
    public GetSchedulesForAssetsUseCase(SubscriberScheduler subscriberScheduler,
                                        ObserverScheduler observerScheduler,
                                        ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    public GetSchedulesForAssetsUseCase prepare(String assetId) {
        this.assetId = assetId;
        return this;
    }

    @Override
    public Observable<SearchScheduleResponse> observable() {
        return apiManager.getAlertSchedules(assetId);
    }
}
