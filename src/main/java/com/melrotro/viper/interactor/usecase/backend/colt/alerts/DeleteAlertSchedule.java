package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.ResponseBase;
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Deletes the server schedules of an asset that run a given action.
 *
 * <p>Emits, for each matching schedule, whether its deletion succeeded; emits false once if the
 * schedules could not be read. With no matching schedule it completes without emitting.
 */
public class DeleteAlertSchedule extends ObservableUseCase<Boolean> {
    private final ApiManager apiManager;
    private String assetId;
    private String action;

    @Inject
    public DeleteAlertSchedule(SubscriberScheduler subscriberScheduler,
                               ObserverScheduler observerScheduler,
                               ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * @param assetId The asset whose schedules are deleted.
     * @param action  The action of the schedules to delete, e.g. "enable_battery_alert".
     */
    public DeleteAlertSchedule prepare(String assetId, String action) {
        this.assetId = assetId;
        this.action = action;
        return this;
    }

    @Override
    public Observable<Boolean> observable() {
        final String scheduledAction = action;
        return apiManager.getAlertSchedules(assetId)
                .concatMap(response -> {
                    if (!response.isSuccessful()) {
                        return Observable.just(false);
                    }
                    return Observable.from(response.getResults().getSchedules())
                            .filter(schedule -> scheduledAction != null && scheduledAction.equals(schedule.getAction()))
                            .map(SearchScheduleItem::getId)
                            .concatMap(apiManager::deleteAlertSchedules)
                            .map(ResponseBase::isSuccessful);
                });
    }
}
