package com.melrotro.viper.interactor.usecase.backend.colt;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.Vehicle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * Fetches the partial PowerSport status of a vehicle right away and then at a fixed period, until
 * the use case is unsubscribed.
 */
public class FetchPartialPowerSportStatusRegularlyUseCase extends ObservableUseCase<PowerSportStatus> {
    /** Time between two fetches. */
    static final long PERIOD_IN_SECONDS = 30;

    private final FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;
    private Vehicle vehicle;

    @Inject
    public FetchPartialPowerSportStatusRegularlyUseCase(SubscriberScheduler subscriberScheduler,
                                                        ObserverScheduler observerScheduler,
                                                        FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
        super(subscriberScheduler, observerScheduler);
        this.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
    }

    public FetchPartialPowerSportStatusRegularlyUseCase prepare(Vehicle vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    @Override
    public Observable<PowerSportStatus> observable() {
        final Vehicle polled = vehicle;
        // Ticks that arrive while a fetch is still running are dropped, so fetches never overlap.
        return Observable.interval(0, PERIOD_IN_SECONDS, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .concatMap(tick -> fetchPartialPowerSportStatusUseCase.prepare(polled).observable());
    }
}
