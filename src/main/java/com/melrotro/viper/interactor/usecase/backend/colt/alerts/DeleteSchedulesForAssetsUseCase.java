/*
 * Reads an asset's schedules through GetSchedulesForAssetsUseCase, then deletes one by one,
 * through ApiManager, each schedule whose action belongs to the prepared ScheduledType. Every
 * answer is folded into one ColtStatus with Alerts.getStatus and Alerts.firstFailure. prepare must
 * run before observable(), which reads both prepared values when it builds the stream.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;

import javax.inject.Inject;

import rx.Observable;

/**
 * Deletes every server schedule of one {@link ScheduledType} for an asset.
 *
 * <p>Always emits exactly one status: OK when all matching schedules were deleted (or there were
 * none), otherwise the first failure, from reading the schedules or from a deletion.
 */
public class DeleteSchedulesForAssetsUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private final GetSchedulesForAssetsUseCase getSchedulesForAssetsUseCase;
    private String assetId;
    private ScheduledType scheduledType;

    @Inject
    public DeleteSchedulesForAssetsUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager,
                                           GetSchedulesForAssetsUseCase getSchedulesForAssetsUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
        this.getSchedulesForAssetsUseCase = getSchedulesForAssetsUseCase;
    }

    public DeleteSchedulesForAssetsUseCase prepare(String assetId, ScheduledType scheduledType) {
        this.assetId = assetId;
        this.scheduledType = scheduledType;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        // Copied to a local so the filter keeps the type prepared at this point; assetId is handed
        // on right away below.
        final ScheduledType type = scheduledType;
        return getSchedulesForAssetsUseCase.prepare(assetId)
                .observable()
                .concatMap(response -> {
                    if (!response.isSuccessful()) {
                        // A failed read deletes nothing and reports the read's first error code,
                        // or GENERIC_ERROR when the answer carries no errors.
                        return Observable.just(Alerts.getStatus(response));
                    }
                    // concatMap sends one delete at a time, in list order. reduce starts from OK,
                    // so an empty match list yields OK. For answers OK, X, Y, the fold gives OK,
                    // then X, then stays at X.
                    return Observable.from(response.getResults().getSchedules())
                            .filter(type::matches)
                            .concatMap(schedule -> apiManager.deleteAlertSchedules(schedule.getId()))
                            .map(Alerts::getStatus)
                            .reduce(ColtStatus.OK, Alerts::firstFailure);
                });
    }
}
