package com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.constants.CalAmpConstants;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;
import com.melrotro.viper.utils.Dates;

import javax.inject.Inject;

import rx.Observable;

/**
 * Creates the two server schedules of a scheduled SmartFence: one enabling its alert at the start
 * time and one disabling it at the end time, on the days of the interval, for one year. Emits the
 * status of each creation.
 */
public class CreateSmartFenceScheduleUseCase extends ObservableUseCase<ColtStatus> {
    private final ApiManager apiManager;
    private String assetId;
    private String startTime;
    private String endTime;
    private String interval;
    private SmartFenceOrderType orderType;
    private SmartFenceDirectionType directionType;

    @Inject
    public CreateSmartFenceScheduleUseCase(SubscriberScheduler subscriberScheduler,
                                           ObserverScheduler observerScheduler,
                                           ApiManager apiManager) {
        super(subscriberScheduler, observerScheduler);
        this.apiManager = apiManager;
    }

    /**
     * @param startTime The time the alert turns on, in the user's zone ("HH:mm:ss").
     * @param endTime   The time the alert turns off, in the user's zone.
     * @param interval  The days the schedule runs on.
     */
    public CreateSmartFenceScheduleUseCase prepare(String assetId, String startTime, String endTime, String interval,
                                                   SmartFenceOrderType orderType, SmartFenceDirectionType directionType) {
        this.assetId = assetId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.orderType = orderType;
        this.directionType = directionType;
        return this;
    }

    @Override
    public Observable<ColtStatus> observable() {
        final String startDate = Dates.getStartDateStringForCalamp();
        final String endDate = Dates.getExpiration1YearDateStringForCalamp();
        return Observable.concat(
                apiManager.postCreateAlertSchedule(assetId, Alerts.getEnableSmartFenceCommand(directionType, orderType), "",
                        startDate, endDate, startTime, interval, CalAmpConstants.TYPE_EVERYDAY)
                        .map(Alerts::getStatus),
                apiManager.postCreateAlertSchedule(assetId, Alerts.getDisableSmartFenceCommand(directionType, orderType), "",
                        startDate, endDate, endTime, interval, CalAmpConstants.TYPE_EVERYDAY)
                        .map(Alerts::getStatus));
    }
}
