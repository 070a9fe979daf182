/*
 * Produces a power sport status for one vehicle by first running the alert-history fetch-and-save
 * step for that vehicle and then reading the status back from the database use case. The vehicle
 * set by prepare is the only state shared between the two steps, so prepare must be called before
 * observable. The database read starts only once the fetch completes, so it sees whatever that
 * fetch has saved.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.Vehicle;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;

/**
 * Fetches Alert History and returns the status with a {@link PowerSportStatus} object.
 *
 * <p>This call will always return a partial result.
 */
public class FetchPartialPowerSportStatusUseCase extends ObservableUseCase<PowerSportStatus> {
    private final FetchAndSaveAlertHistoryForAllAssetsUseCase fetchAndSaveAlertHistoryForAllAssetsUseCase;
    private final GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase;
    /**
     * Set only by prepare and read unchecked in observable, so calling observable first hands a
     * null vehicle to both prepared steps.
     */
    private Vehicle vehicle;

    @Inject
    public FetchPartialPowerSportStatusUseCase(SubscriberScheduler subscriberScheduler,
                                               ObserverScheduler observerScheduler,
                                               FetchAndSaveAlertHistoryForAllAssetsUseCase fetchAndSaveAlertHistoryForAllAssetsUseCase,
                                               GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.fetchAndSaveAlertHistoryForAllAssetsUseCase = fetchAndSaveAlertHistoryForAllAssetsUseCase;
        this.getDatabasePowerSportStatusUseCase = getDatabasePowerSportStatusUseCase;
    }

    /**
     * Prepares the UseCase.
     *
     * @param vehicle Vehicle to fetch Power Sport Status for.
     */
    public FetchPartialPowerSportStatusUseCase prepare(Vehicle vehicle) {
        // Replaces any vehicle from an earlier prepare; returning this lets the caller chain
        // straight into the run call.
        this.vehicle = vehicle;
        return this;
    }

    @Override
    public Observable<PowerSportStatus> observable() {
        // The singleton list limits the history fetch to this one vehicle, and andThen subscribes
        // to the database read only after that completable finishes, so a fetch error ends the
        // stream and no status is emitted; the result is turned back into an Observable to match
        // the base class.
        return fetchAndSaveAlertHistoryForAllAssetsUseCase
                .prepare(Collections.singletonList(vehicle), true)
                .completable()
                .andThen(getDatabasePowerSportStatusUseCase.prepare(vehicle).single())
                .toObservable();
    }
}
