/*
 * Combines two server reads for one vehicle: FetchPartialPowerSportStatusUseCase gives the status,
 * and GetSchedulesForAssetsUseCase gives the asset's schedules. withPendingStarterCommand then
 * marks the status when a starter schedule is among those schedules. zip pairs the two results, so
 * a status is emitted only once both have answered. An error from either source switches the whole
 * stream to the status that GetDatabasePowerSportStatusUseCase reads for the vehicle. prepare must
 * run before observable().
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport;

import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.Vehicle;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

/**
 * Fetches the complete PowerSport status of a vehicle: the partial status (alert history and
 * stored alerts) plus whether an "enable starter" command is still pending, that is scheduled on
 * the server for when the device wakes up.
 *
 * <p>If the server cannot be reached, the status stored on the phone is emitted instead.
 */
public class FetchCompletePowerSportStatusUseCase extends ObservableUseCase<PowerSportStatus> {
    private final FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;
    private final GetSchedulesForAssetsUseCase getSchedulesForAssetsUseCase;
    private final GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase;
    /**
     * Set by prepare; observable() reads it to prepare all three inner use cases.
     */
    private Vehicle vehicle;

    @Inject
    public FetchCompletePowerSportStatusUseCase(SubscriberScheduler subscriberScheduler,
                                                ObserverScheduler observerScheduler,
                                                FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase,
                                                GetSchedulesForAssetsUseCase getSchedulesForAssetsUseCase,
                                                GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
        this.getSchedulesForAssetsUseCase = getSchedulesForAssetsUseCase;
        this.getDatabasePowerSportStatusUseCase = getDatabasePowerSportStatusUseCase;
    }

    public FetchCompletePowerSportStatusUseCase prepare(Vehicle vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    @Override
    public Observable<PowerSportStatus> observable() {
        // Both inner use cases are prepared here, when the stream is built, not when it is
        // subscribed to. zip pairs the n-th status with the n-th schedules response, so it emits
        // only as many statuses as the shorter source has items.
        return Observable.zip(
                fetchPartialPowerSportStatusUseCase.prepare(vehicle).observable(),
                getSchedulesForAssetsUseCase.prepare(vehicle.getAssetId()).observable(),
                FetchCompletePowerSportStatusUseCase::withPendingStarterCommand)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable, "Couldn't fetch the PowerSport status, using the stored one.");
                    // The stored status comes as a Single and is turned into an Observable so it
                    // can replace the failed stream; an error from this fallback still reaches the
                    // subscriber.
                    return getDatabasePowerSportStatusUseCase.prepare(vehicle).single().toObservable();
                });
    }

    private static PowerSportStatus withPendingStarterCommand(PowerSportStatus status, SearchScheduleResponse schedules) {
        // An unsuccessful schedules answer leaves the status exactly as fetched. With several
        // starter schedules, each one sets the flag, and the start time of the last one in the
        // list is kept.
        if (schedules.isSuccessful()) {
            for (SearchScheduleItem schedule : schedules.getResults().getSchedules()) {
                if (ScheduledType.POWER_SPORT_ENABLE_STARTER.matches(schedule)) {
                    status.setEnableStarterCommandPending(true);
                    status.setLastEnableStarterCommandTimestamp(schedule.getStart());
                }
            }
        }
        return status;
    }
}
