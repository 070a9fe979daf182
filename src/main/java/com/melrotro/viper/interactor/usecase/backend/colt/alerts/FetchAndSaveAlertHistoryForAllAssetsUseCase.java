/*
 * Fetches alert history for each given vehicle that is neither Bluetooth-only nor on a one-way
 * plan, records per vehicle the date of its first sorted alert, and saves all alerts as one batch
 * when the completable is subscribed. One of the prepare methods must run before execution,
 * because completable() reads the vehicle list it stores. Each request goes through the injected
 * per-asset use case, failed responses are logged and skipped, and the merged alerts go to
 * sortAndSave.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import android.text.TextUtils;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.melrotro.viper.api.ColtApiDatabaseConverter;
import com.melrotro.viper.exception.EmptyAlertDescriptionException;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.CompletableUseCase;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.model.object.alert.VehicleMetadata;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

import timber.log.Timber;

public class FetchAndSaveAlertHistoryForAllAssetsUseCase extends CompletableUseCase {
  private final GetAlertHistoryForAssetUseCase getAlertHistoryForAssetUseCase;
  private final SessionManager sessionManager;
  private List<Vehicle> vehicles;
  /** If true, actions are requested along with the alert history, and actions without a description trigger a
   * retry. */
  private boolean includeActions;

  @Inject
  public FetchAndSaveAlertHistoryForAllAssetsUseCase(final SubscriberScheduler subscriberScheduler,
                                                     final ObserverScheduler observerScheduler,
                                                     final GetAlertHistoryForAssetUseCase getAlertHistoryForAssetUseCase,
                                                     final SessionManager sessionManager) {
    super(subscriberScheduler, observerScheduler);
    this.getAlertHistoryForAssetUseCase = getAlertHistoryForAssetUseCase;
    this.sessionManager = sessionManager;
    this.includeActions = false;
  }

  /**
   * includeActions stays on the instance, so a later call to the one-argument prepare keeps the
   * last value passed here instead of resetting it to false.
   */
  public FetchAndSaveAlertHistoryForAllAssetsUseCase prepare(final List<Vehicle> vehicles, boolean includeActions) {
    this.includeActions = includeActions;
    return prepare(vehicles);
  }

  public FetchAndSaveAlertHistoryForAllAssetsUseCase prepare(final List<Vehicle> vehicles) {
    // Copies the list so later changes by the caller do not alter which vehicles are fetched.
    this.vehicles = Lists.newArrayList(vehicles);
    return this;
  }

  @Override
  public Completable completable() {
    final FetchAndSaveAlertHistoryForAllAssetsUseCase useCase = this;

    return Observable.from(vehicles)
                     .filter(vehicle -> !vehicle.isBluetoothVehicleOnly() && !vehicle.isOneWayPlan())
                     .flatMap(vehicle -> getAlertHistoryForAssetUseCase.prepare(vehicle, includeActions).observable())
                     .flatMap(response -> {
                              // The asset id is read before the success check so that a failed
                              // response can still be logged by id.
                              final String assetId = response.getResults().getAssetId();

                              // On failure, just log this and skip this vehicle.
                              if (!response.isSuccessful()) {
                                Timber.w("We couldn't retrieve the alerts for vehicle id [%s].", assetId);
                                return Observable.empty();
                              }

                              // Each history entry is converted to a database Alert and sorted in
                              // reverse natural order, within this vehicle only.
                              final List<Alert> data = FluentIterable.from(response.getResults().getHistory())
                                                                     .transform(ColtApiDatabaseConverter::convertAlertHistoryToAlertDatabase)
                                                                     .toSortedList(Ordering.natural().reverse());

                              // Results are sorted, so update the last pull date with the first element.
                              if (data.size() > 0) {
                                if (includeActions) {
                                  for (Alert a : data) {
                                    // An Action with an empty description errors the chain before
                                    // this vehicle's date is saved; the retry below resubscribes
                                    // from the vehicle list, so every vehicle is fetched again.
                                    if ("Action".equals(a.getType()) && TextUtils.isEmpty(a.getDescription())) {
                                      return Observable.error(new EmptyAlertDescriptionException());
                                    }
                                  }
                                }

                                final Date updatedDate = data.get(0).getDate();
                                saveUpdateVehicleAlertSuccessDate(sessionManager.getLastUserLoggedInAccountId(),assetId, updatedDate);
                              }

                              // An empty history emits nothing and leaves the saved date
                              // untouched. The retry predicate only accepts
                              // EmptyAlertDescriptionException, so any other error fails the
                              // completable.
                              return Observable.from(data);
                              // retry if action had empty description
                     }).retry((retryCount, throwable) -> retryCount < 3 && throwable instanceof EmptyAlertDescriptionException)
                    .toList() // bring back to a regular list
                    .flatMap(list -> useCase.sortAndSave(list))
                    .toCompletable();
  }

  /**
   * Looks up the metadata row for this account and asset, creates one if none exists, then
   * overwrites its date and saves it, so each account and asset pair keeps a single last-update
   * date. The first parameter receives the logged-in account id.
   */
  private void saveUpdateVehicleAlertSuccessDate(final String sessionId, final String assetId, final Date dateLastUpdated) {
    VehicleMetadata metaData = VehicleMetadata.getLastUpdateForVehicle(sessionId, assetId);

    if (metaData == null) {
      metaData = new VehicleMetadata();
    }

    metaData.setAccountId(sessionId);
    metaData.setAssetId(assetId);
    metaData.setDateLastUpdated(dateLastUpdated);
    metaData.save();
  }

  /**
   * Receives the alerts of all vehicles concatenated in arrival order, so they are sorted again
   * across vehicles; null and non-savable alerts are dropped before the batch save.
   */
  private Observable<Void> sortAndSave(List<Alert> result) {
    Alert.saveAlerts(FluentIterable.from(result)
                                   .filter(alert -> (alert != null && alert.isSavable()))
                                   .toSortedList(Ordering.natural().reverse()));

    return null;
  }
}
