package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.AssetHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.result.AssetHistoryResult;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.VehicleMetadata;
import com.melrotro.viper.utils.Dates;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;

/**
 * Fetches the alert history of one vehicle's asset since its last successful pull (or the last six
 * months when there is none).
 *
 * <p>Every emitted response carries results whose asset id is the vehicle's asset id, even a
 * failed one, so callers can tell which asset an answer is about.
 */
public class GetAlertHistoryForAssetUseCase extends ObservableUseCase<AssetHistoryResponse> {
    /** How far back the history goes when the asset was never pulled, in months. */
    private static final int DEFAULT_HISTORY_MONTHS = 6;
    /** No limit on the number of entries returned. */
    private static final int NO_LIMIT = 0;

    private final ApiManager apiManager;
    private final SessionManager sessionManager;
    private Vehicle vehicle;
    private boolean includeActions;

    @Inject
    public GetAlertHistoryForAssetUseCase(SubscriberScheduler subscriberScheduler,
                                          ObserverScheduler observerScheduler,
                                          ApiManager apiManager,
                                          SessionManager sessionManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
        this.sessionManager = sessionManager;
    }

    /**
     * @param vehicle        The vehicle whose asset history is fetched.
     * @param includeActions If true, the actions and events of the asset come with its alerts.
     */
    public GetAlertHistoryForAssetUseCase prepare(Vehicle vehicle, boolean includeActions) {
        this.vehicle = vehicle;
        this.includeActions = includeActions;
        return this;
    }

    @Override
    public Observable<AssetHistoryResponse> observable() {
        final String assetId = vehicle.getAssetId();
        final VehicleMetadata metadata =
                VehicleMetadata.getLastUpdateForVehicle(sessionManager.getLastUserLoggedInAccountId(), assetId);

        // The newest stored alert is not asked for again: the history starts one second after it.
        final Date startDate = metadata == null || metadata.getDateLastUpdated() == null
                ? Dates.getMonthsAgoFromNowDate(DEFAULT_HISTORY_MONTHS)
                : Dates.addOneSecondToDate(metadata.getDateLastUpdated());

        return apiManager.getAssetHistory(assetId, startDate, new Date(), NO_LIMIT, includeActions, includeActions)
                .map(response -> {
                    if (response.getResults() == null) {
                        response.setResults(new AssetHistoryResult());
                    }
                    response.getResults().setAssetId(assetId);
                    return response;
                });
    }
}
