/*
 * Shows a vehicle on a map and lets the user mark the vehicle as parked at the user's own current
 * position. The smart-park toggle and the sliding drawer both lead to setParked or clearParked.
 * These update the shared vehicle record, vehicleLatLng and the map marker, and save the vehicle.
 * Map readiness and location updates decide, through two flags, whether the map is centered once
 * on the parked vehicle or on the user. The directions and share actions build intents from
 * vehicleLatLng. The views are bound in onCreateView, and onViewCreated and every handler rely on
 * them being bound.
 */
package com.melrotro.viper.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melrotro.viper.R;
import com.melrotro.viper.fragment.map.VehicleMapPageBaseFragment;
import com.melrotro.viper.manager.GeocoderManager;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.TimeExtensionKt;
import com.melrotro.viper.utils.maps.AddressExtensionsKt;
import com.melrotro.viper.view.WrappingSlidingDrawer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ViperVehicleMapNonGpsFragment extends VehicleMapPageBaseFragment implements LocationListener, OnMapReadyCallback {

  private static final String EXTRA_LATITUDE = "extra_latitude";
  private static final String EXTRA_LONGITUDE = "extra_longitude";
  private static final String LAT_LONG_STRING_FORMAT = "%f, %f";

  ImageButton locateUserButton;
  ImageButton locateVehicleButton;
  ToggleButton toggleMapTypeButton;
  TextView addressTextView;
  TextView timeTextView;
  ViewGroup meterRunningLayout;
  TextView txtVehicleDescription;
  ToggleButton toggleSmartPark;
  WrappingSlidingDrawer slidingDrawer;
  ViewGroup smartParkLayout;
  /**
   * Once zoomToCarIfAvailable has centered on the vehicle, the next location update sets
   * hasInitializedMapCenterToUser. A later user fix therefore never pulls the map away from the
   * vehicle.
   */
  private boolean hasCenteredMapToVehicle = false;
  private boolean hasInitializedMapCenterToUser = false;

  /**
   * Coordinates travel as strings and are parsed only in onCreate. A non-numeric value therefore
   * leaves vehicleLatLng null instead of failing here.
   */
  public static ViperVehicleMapNonGpsFragment newInstance(String deviceId, String latitude, String longitude) {
    Bundle bundle = new Bundle();
    bundle.putString("extra_device_id", deviceId);
    bundle.putString(EXTRA_LATITUDE, latitude);
    bundle.putString(EXTRA_LONGITUDE, longitude);
    ViperVehicleMapNonGpsFragment fragment = new ViperVehicleMapNonGpsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * setParked and clearParked call setChecked themselves, which fires this method again. Their
   * isParked guards stop that re-entry at the first line.
   */
  void onSmartParkToggleButtonCheckChanged(boolean isChecked) {
    if (isChecked) {
      setParked();
    } else {
      clearParked();
    }
  }

  /**
   * Uses the user's current fix as the parking spot and stores the position, address and time in
   * the vehicle record. Without a fix, it shows a toast and returns the toggle and drawer to the
   * unparked state. Any exception inside the try is caught and dropped.
   */
  private void setParked() {
    if (vehicle.isParked()) {
      return;
    }
    LatLng userLatLng = getUserLatLng();
    if (userLatLng == null) {
      Toast.makeText(getActivity(), R.string.error_locating_user, Toast.LENGTH_SHORT).show();
      if (toggleSmartPark.isChecked()) {
        toggleSmartPark.setChecked(false);
      }
      if (slidingDrawer.isOpened()) {
        slidingDrawer.close();
      }
      return;
    }
    try {
      // isParked is set before the drawer is opened and the toggle is checked. Any call back into
      // setParked from those steps then returns at the guard.
      vehicle.setIsParked(true);
      vehicle.setParkedTime();
      if (!slidingDrawer.isOpened()) {
        slidingDrawer.open();
      }
      if (!toggleSmartPark.isChecked()) {
        toggleSmartPark.setChecked(true);
      }
      setLocateVehicleButtonEnabled(true);
      // The user fix was checked above, before any state changed.
      vehicleLatLng = userLatLng;
      String address = getLocationAddress(vehicleLatLng);
      vehicle.setLatitude(String.valueOf(vehicleLatLng.latitude));
      vehicle.setLongitude(String.valueOf(vehicleLatLng.longitude));
      vehicle.setAddress(address);
      vehicle.save();

      addressTextView.setText(address);
      if (vehicle.isParked()) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          timeTextView.setText(TimeExtensionKt.getRelativeTimeSpanString(vehicle.getParkedTime(), activity));
        }
      }

      // With no ready map the marker is skipped here. onMapReady later draws it through
      // zoomToCarIfAvailable, since the vehicle is parked and vehicleLatLng is set.
      if (isMapReady()) {
        setVehicleMarker(vehicle, vehicleLatLng);
      }
    } catch (Exception ignored) {}
  }

  /**
   * Reverses setParked in the opposite order: isParked is cleared first, so the toggle callback
   * triggered by setChecked(false) returns early. map.clear removes every overlay, including the
   * vehicle marker.
   */
  private void clearParked() {
    if (!vehicle.isParked()) {
      return;
    }
    vehicle.setIsParked(false);
    vehicle.clearParkedTime();
    vehicle.save();
    if (slidingDrawer.isOpened()) {
      slidingDrawer.close();
    }
    if (toggleSmartPark.isChecked()) {
      toggleSmartPark.setChecked(false);
    }
    setLocateVehicleButtonEnabled(false);
    if (map != null) {
      map.clear();
    }
  }

  void onResetTextViewClicked() {
    clearParked();
  }

  void onGetDirectionTextViewClicked() {
    if (vehicleLatLng == null) {
      Toast.makeText(getActivity(), R.string.error_locating_user, Toast.LENGTH_SHORT).show();
    } else {
      // Locale.US keeps a dot as the decimal separator. For example, 48.5 and 2.25 become
      // "48.500000, 2.250000".
      String daddr = String.format(Locale.US, LAT_LONG_STRING_FORMAT, vehicleLatLng.latitude, vehicleLatLng.longitude);
      // Only the destination is given, so the maps page routes from the current location to the vehicle.
      String saddr = "";
      Uri uri = Uri.parse(String.format(Locale.US, "http://maps.google.com/maps?saddr=%s&daddr=%s", saddr, daddr));
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    }
  }

  /**
   * Needs a network connection. The address is geocoded on the io scheduler, turned into a full
   * address string and delivered on the main thread to handleLocationAddress. Errors are only
   * logged.
   */
  void onShareLocationTextViewClicked() {
    if (vehicleLatLng == null) {
      Toast.makeText(getActivity(), R.string.error_locating_user, Toast.LENGTH_SHORT).show();
    } else {
      Activity activity = getActivity();
      if (activity != null) {
        Context applicationContext = activity.getApplicationContext();
        if (ConnectivityUtils.isNetworkAvailable(applicationContext)) {
          addSubscription(GeocoderManager.getFirstAddress(activity, vehicleLatLng)
            .map(AddressExtensionsKt::getFullAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleLocationAddress, Timber::e));
        } else {
          Toast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  private void handleLocationAddress(String address) {
    // A null or empty address gives a toast instead of an empty share sheet.
    if (!TextUtils.isEmpty(address)) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, address);
      sendIntent.setType("text/plain");
      startActivity(sendIntent);
    } else {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        Toast.makeText(activity, R.string.error_address_not_found, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // vehicleLatLng is taken from the arguments only while vehicle is still null after the base
    // onCreate runs.
    if (vehicle == null && getArguments() != null) {
      Bundle arguments = getArguments();
      vehicleLatLng = getLatLngFromString(arguments.getString(EXTRA_LATITUDE), arguments.getString(EXTRA_LONGITUDE));
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    txtVehicleDescription.setText(vehicle.getName());
    if (vehicle.isParked()) {
      // Restoring the checked state fires the toggle listener. setParked then returns at once
      // because the vehicle is already parked.
      toggleSmartPark.setChecked(true);
      FragmentActivity activity = getActivity();
      if (activity != null) {
        timeTextView.setText(TimeExtensionKt.getRelativeTimeSpanString(vehicle.getParkedTime(), activity));
      }
    }
    // The locate-vehicle button is enabled only while a parking spot is stored.
    setLocateVehicleButtonEnabled(vehicle.isParked());
    locateVehicleButton.setImageBitmap(getVehicleLocationIcons(vehicle));
    displayMeterRunningLayout();
  }

  @Override
  protected WrappingSlidingDrawer getSlidingDrawer() {
    return slidingDrawer;
  }

  @Override
  protected void onDrawerOpened() {
    // Opening the drawer records the parking spot just as checking the toggle does.
    setParked();
  }

  @Override
  protected void onDrawerClosed() { }

  @Override
  public void onMapReady(GoogleMap map) {
    super.onMapReady(map);
    // Decides the first map position once the map exists.
    zoomToCarIfAvailable();
  }

  @Override
  public void onLocationChanged(Location location) {
    super.onLocationChanged(location);
    // If the map was already centered on the vehicle, user-centering is treated as done so it is
    // skipped.
    if (hasCenteredMapToVehicle) {
      hasInitializedMapCenterToUser = true;
    }
    // Centers on the user at most once: on the first fix that arrives after the map is ready, if
    // onMapReady had no fix to use.
    if (!hasInitializedMapCenterToUser && isMapReady()) {
      hasInitializedMapCenterToUser = true;
      moveMapTo(getUserLatLng());
    }
  }

  /**
   * A parked vehicle with known coordinates takes priority: its stored address is shown, the
   * marker is drawn and the map centers on it. Otherwise the map centers on the user's fix if
   * there is one; with neither, nothing moves and onLocationChanged handles the first fix.
   */
  private void zoomToCarIfAvailable() {
    if (vehicleLatLng != null && vehicle.isParked()) {
      addressTextView.setText(vehicle.getAddress());
      setVehicleMarker(vehicle, vehicleLatLng);
      moveMapTo(vehicleLatLng);
      hasCenteredMapToVehicle = true;
    } else if (getUserLatLng() != null) {
      hasInitializedMapCenterToUser = true;
      moveMapTo(getUserLatLng());
    }
  }

  private Unbinder unbinder;

  private void displayMeterRunningLayout() {
    meterRunningLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Only NumberFormatException is caught. A non-numeric string such as "abc" in either coordinate
   * logs the error and returns null, and the latitude is checked before the longitude is parsed.
   */
  private LatLng getLatLngFromString(String latitudeString, String longitudeString) {
    double latitude;
    double longitude;
    try {
      latitude = Double.parseDouble(latitudeString);
    } catch (NumberFormatException e) {
      Timber.e(e, "Unable to parse latitude.");
      return null;
    }
    try {
      longitude = Double.parseDouble(longitudeString);
    } catch (NumberFormatException e) {
      Timber.e(e, "Unable to parse longitude.");
      return null;
    }
    return new LatLng(latitude, longitude);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map_non_gps, container, false);
    // Binding must come before the drawer setup, because slidingDrawer and toggleSmartPark are
    // filled in by this call.
    unbinder = ButterKnife.bind(this, view);
    slidingDrawer.setChildClickable(toggleSmartPark);
    slidingDrawer.addOnLayoutChangeListener(onLayoutChangeListener);
    return view;
  }

  @Override
  protected View getLocateUserButton() {
    return locateUserButton;
  }

  @Override
  protected ToggleButton getMapTypeToggleButton() {
    return toggleMapTypeButton;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is set only in onCreateView, so the null check covers a fragment whose view was
    // never created.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  protected View getLocateVehicleButton() {
    return locateVehicleButton;
  }

  @Override
  protected void onLocateVehicleButtonClicked() {
    // Before the map is ready the click does nothing. Afterwards it shows an error if there is no
    // vehicle position, or animates the map to that position.
    if (!isMapReady()) {
      return;
    }
    if (vehicleLatLng == null) {
      showVehicleLocationError();
    } else {
      animateMapTo(vehicleLatLng);
    }
  }

  @Override
  public List<View> getViewsLocation() {
    // Builds a new list on each call, holding the two locate buttons and the drawer handle layout.
    List<View> views = new ArrayList<>();
    views.add(locateUserButton);
    views.add(locateVehicleButton);
    views.add(smartParkLayout);
    return views;
  }

    @Override
    protected GoogleMapOptions getGoogleMapOptions() {
        return null;
    }

    @Override
    protected int getMapContainerLayout() {
        // Returns the id of a view in the layout, not a layout resource.
        return R.id.fragment_viper_map;
    }

}
