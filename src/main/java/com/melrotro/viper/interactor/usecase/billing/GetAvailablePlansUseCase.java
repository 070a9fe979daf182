/*
 * Emits one plan list taken from PlanMockDataProvider, after checking that prepare has supplied a
 * device id.
 */
package com.melrotro.viper.interactor.usecase.billing;

import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.api.json.plan.PlanMockDataProvider;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.utils.Preconditions;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetAvailablePlansUseCase extends ObservableUseCase<List<Plan>> {

    private String deviceId;

    @Inject
    public GetAvailablePlansUseCase(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
        super(subscriberScheduler, observerScheduler);
    }

    @Override
    public Observable<List<Plan>> observable() {
        // Checked when observable() is called, before any Observable is built, so a missing
        // prepare shows up at that call rather than inside the stream.
        Preconditions.checkState(deviceId != null, "Device Id must be set, did you forget to call prepare?");

        // Observable.just emits the list once and then completes.
        return Observable.just(PlanMockDataProvider.getMockPlanList());
    }

    /**
     * Get available plans for the device id.
     *
     * @param deviceId Device Id.
     */
    public GetAvailablePlansUseCase prepare(String deviceId) {
        // Because null is rejected here, the state check in observable() can only fail when
        // prepare was never called.
        this.deviceId = Preconditions.checkNotNull(deviceId, "Device Id must be set.");
        return this;
    }

}
