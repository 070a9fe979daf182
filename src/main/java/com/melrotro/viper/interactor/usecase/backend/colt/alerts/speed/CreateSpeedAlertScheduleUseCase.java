package com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.constants.CalAmpConstants;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts;
import com.melrotro.viper.utils.Dates;

import javax.inject.Inject;

import rx.Observable;

/**
 * Creates the two server schedules of a scheduled speed alert: one setting the threshold at the
 * start time and one setting the "off" threshold at the end time, on the days of the interval, for
 * one year. Emits the status of each creation.
 */
public class CreateSpeedAlertScheduleUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private String assetId;
    private String speed;
    private String startTime;
    private String endTime;
    private String interval;

    @Inject
    public CreateSpeedAlertScheduleUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * @param speed     The threshold with its unit, e.g. "65mph".
     * @param startTime The time the alert turns on, in the user's zone ("HH:mm:ss").
     * @param endTime   The time the alert turns off, in the user's zone.
     * @param interval  The days the schedule runs on.
     */
    public CreateSpeedAlertScheduleUseCase prepare(String assetId, String speed, String startTime, String endTime,
                                                   String interval) {
        this.assetId = assetId;
        this.speed = speed;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        final String startDate = Dates.getStartDateStringForCalamp();
        final String endDate = Dates.getExpiration1YearDateStringForCalamp();
        final String action = CalAmpConstants.Actions.SET_SPEED_ALERT;
        return Observable.concat(
                apiManager.postCreateAlertSchedule(assetId, action, speed, startDate, endDate, startTime, interval,
                        CalAmpConstants.TYPE_EVERYDAY)
                        .map(Alerts::getStatus),
                apiManager.postCreateAlertSchedule(assetId, action, EnableSpeedAlertOnDeviceUseCase.OFF_THRESHOLD,
                        startDate, endDate, endTime, interval, CalAmpConstants.TYPE_EVERYDAY)
                        .map(Alerts::getStatus));
    }
}
