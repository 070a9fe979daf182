package com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.SingleUseCase;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.notification.model.AlertType;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Reads the PowerSport status of a vehicle from the alerts stored on the phone, without any
 * network call.
 *
 * <p>The newest starter action tells whether the starter is enabled ("Enable starter" cancels the
 * starter disable, "Disable starter" activates it); the newest asleep/awake event tells whether the
 * device sleeps. With no stored event the device counts as awake.
 */
public class GetDatabasePowerSportStatusUseCase extends SingleUseCase<PowerSportStatus> {
    private Vehicle vehicle;

    @Inject
    public GetDatabasePowerSportStatusUseCase(SubscriberScheduler subscriberScheduler,
                                              ObserverScheduler observerScheduler) {
        super(subscriberScheduler, observerScheduler);
    }

    public GetDatabasePowerSportStatusUseCase prepare(Vehicle vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    @Override
    public Single<PowerSportStatus> single() {
        final String accountId = vehicle.getAccountId();
        final String assetId = vehicle.getAssetId();

        // Read on subscription, so the status reflects alerts saved just before.
        return Single.fromCallable(() -> {
            final List<Alert> starterAlerts = Alert.getStarterAlerts(accountId, assetId);
            AlertType starterState = null;
            if (!starterAlerts.isEmpty()) {
                starterState = Alert.DESCRIPTION_ENABLE_STARTER.equals(starterAlerts.get(0).getDescription())
                        ? AlertType.POWER_SPORT_STARTER_DISABLE_CANCELED
                        : AlertType.POWER_SPORT_STARTER_DISABLE_ACTIVATED;
            }

            final Alert lastPowerAction = Alert.getLastPowerAction(accountId, assetId);
            final boolean asleep = lastPowerAction != null
                    && lastPowerAction.getAlertType() == AlertType.POWER_SPORT_IS_ASLEEP;

            return new PowerSportStatus(starterState, asleep);
        });
    }
}
