/*
 * Base for a vehicle map page. At creation it reads a device id from the arguments and loads the
 * vehicle and its position from VehicleStore, throwing when the arguments or the id are missing.
 * When the map is ready it centers on the vehicle, or on the user for (0, 0) vehicle coordinates.
 * If no center existed then, the first location update centers on the user. The sliding drawer's
 * open and close events go to subclass hooks.
 */
package com.melrotro.viper.fragment.map;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.view.WrappingSlidingDrawer;

import timber.log.Timber;

public abstract class VehicleMapPageBaseFragment extends VehicleMapBaseFragment {

  protected static final String EXTRA_DEVICE_ID = "extra_device_id";

  protected Vehicle vehicle;

  protected String deviceId;

  protected LatLng vehicleLatLng;

  /**
   * Once true, later location updates no longer move the camera.
   */
  private boolean hasInitiallyCenteredMap = false;

  FrameLayout mapFragment;

  protected View viewDrawerHandle;

  protected abstract WrappingSlidingDrawer getSlidingDrawer();
  protected abstract void onDrawerOpened();
  protected abstract void onDrawerClosed();

  FrameLayout screenContent;

  /**
   * Resizes only when the height changed, for example from 800 to 640. Width-only changes are
   * ignored.
   */
  protected final View.OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
    if (v.getHeight() != (oldBottom - oldTop)) {
      refreshMapFragmentHeight();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() == null) {
      throw new IllegalStateException("Fragments extending DashboardMapBaseFragment must provide arguments");
    }
    initializeVehicleInformation(getArguments().getString(EXTRA_DEVICE_ID));
  }

  private void initializeVehicleInformation(String deviceId) {
    this.deviceId = deviceId;
    if (deviceId == null) {
      throw new IllegalStateException("Cannot have a null deviceId!");
    }
    // The vehicle's getLatLng is called directly. A null position only logs here, and
    // onViewCreated later disables the locate-vehicle button.
    vehicle = VehicleStore.getDeviceById(deviceId);
    vehicleLatLng = vehicle.getLatLng();

    if (vehicleLatLng == null) {
      Timber.w("Failed to parse vehicle LatLng information!");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Disable locate vehicle button if vehicleLatLng is empty
    if (vehicleLatLng == null) {
      setLocateVehicleButtonEnabled(false);
    }

    getSlidingDrawer().setOnDrawerOpenListener(this :: onDrawerOpened);
    getSlidingDrawer().setOnDrawerCloseListener(this :: onDrawerClosed);
  }

  /**
   * Uses the full display width, and the height of screenContent minus the drawer handle, for
   * example 1600 - 120 = 1480. screenContent and viewDrawerHandle must be set whenever mapFragment
   * is.
   */
  public void refreshMapFragmentHeight() {
    int width = getResources().getDisplayMetrics().widthPixels;
    if (mapFragment != null) {
      FrameLayout.LayoutParams paramsMapFragment = new FrameLayout.LayoutParams(width, screenContent.getHeight() - viewDrawerHandle.getHeight());
      mapFragment.setLayoutParams(paramsMapFragment);
    }
  }

  @Override
  protected LatLng getVehicleLatLng() {
    return vehicleLatLng;
  }

  @Override
  public void onMapReady(GoogleMap map) {
    super.onMapReady(map);

    if (vehicleLatLng != null) {
      // The fallback user position may still be null, in which case moveMapTo does nothing.
      LatLng centerLocation = areCoordinatesValid(vehicleLatLng) ? vehicleLatLng : getUserLatLng();
      moveMapTo(centerLocation);
      // Marked centered only when a target existed, so a later location update can still
      // center the map.
      hasInitiallyCenteredMap = centerLocation != null;
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    super.onLocationChanged(location);

    // Runs at most once, and only after the map exists.
    if (!hasInitiallyCenteredMap && isMapReady()) {
      hasInitiallyCenteredMap = true;
      LatLng userLocation = getUserLatLng();
      moveMapTo(userLocation);
    }
  }
}
