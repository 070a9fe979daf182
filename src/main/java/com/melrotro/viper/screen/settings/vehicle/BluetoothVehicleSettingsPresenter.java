/*
 * onRemoveConfirmed shows progress, gives the vehicle to the range check and subscribes to it.
 * Only a true result goes on to removeVehicle, which subscribes to the remove-or-unlink use case.
 * Each outcome hides the progress first, then shows out-of-range, a removal error, or
 * vehicleRemoved. All view calls go through withView.
 */
package com.melrotro.viper.screen.settings.vehicle;

import com.melrotro.viper.interactor.subscriber.DefaultCompletableSubscriber;
import com.melrotro.viper.interactor.usecase.vehicle.CheckBluetoothInRange;
import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.mvp.LoadDataBasePresenter;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Removes a Bluetooth vehicle, or unlinks it from its cellular vehicle, once its module is found
 * in range.
 */
public class BluetoothVehicleSettingsPresenter extends LoadDataBasePresenter<BluetoothVehicleSettingsView> {

  private final SessionManager sessionManager;
  private final RemoveOrUnlinkVehicleUseCase removeOrUnlinkVehicleUseCase;
  private final CheckBluetoothInRange checkBluetoothInRange;

  @Inject
  public BluetoothVehicleSettingsPresenter(SessionManager sessionManager,
      RemoveOrUnlinkVehicleUseCase removeOrUnlinkVehicleUseCase,
      CheckBluetoothInRange checkBluetoothInRange) {
    this.sessionManager = sessionManager;
    this.removeOrUnlinkVehicleUseCase = removeOrUnlinkVehicleUseCase;
    this.checkBluetoothInRange = checkBluetoothInRange;
  }

  void onRemoveConfirmed(Vehicle vehicle) {
    withView(BluetoothVehicleSettingsView::showRemovingProgress);
    // The check is given the vehicle here and is then passed itself to subscribe, so prepare must
    // come first.
    checkBluetoothInRange.prepare(vehicle);
    subscribe(checkBluetoothInRange, new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean inRange) {
        if (inRange) {
          removeVehicle(vehicle);
        } else {
          withView(BluetoothVehicleSettingsView::hideRemovingProgress);
          withView(BluetoothVehicleSettingsView::showVehicleOutOfRange);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        // A failed check is logged, then reported to the user exactly as an out-of-range result.
        Timber.e(throwable, "Error checking that [%s] is in range", vehicle);
        withView(BluetoothVehicleSettingsView::hideRemovingProgress);
        withView(BluetoothVehicleSettingsView::showVehicleOutOfRange);
      }
    });
  }

  private void removeVehicle(Vehicle vehicle) {
    subscribe(removeOrUnlinkVehicleUseCase.prepare(vehicle), new DefaultCompletableSubscriber() {
      @Override
      public void onCompleted() {
        // Counted only after removal completes, for the account that last logged in. Example:
        // removing the only vehicle gives an empty list, so hasVehiclesLeft is false and the view
        // opens registration.
        final boolean hasVehiclesLeft =
            !VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()).isEmpty();
        withView(BluetoothVehicleSettingsView::hideRemovingProgress);
        withView(view -> view.vehicleRemoved(hasVehiclesLeft));
      }

      @Override
      public void onError(Throwable throwable) {
        // A removal error closes the progress and shows its own message; the screen stays open.
        Timber.e(throwable, "Error removing [%s]", vehicle);
        withView(BluetoothVehicleSettingsView::hideRemovingProgress);
        withView(BluetoothVehicleSettingsView::showErrorRemovingVehicle);
      }
    });
  }
}
