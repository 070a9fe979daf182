/*
 * Hosts a Google Map in a child SupportMapFragment and tracks the user's location, while
 * subclasses supply the container, map options and control buttons. onViewCreated adds the map and
 * subscribes to the last known location. onResume checks location settings unless the user
 * declined the settings dialog, and on success subscribes to high-accuracy updates and then calls
 * onConnected. Location results land in userLatLng, and each update enables the locate button and
 * calls onLocationChanged. onMapReady stores the map and sets isMapReady before it wires the
 * toggle and locate listeners, so clicks reach their handlers only after map is set.
 */
package com.melrotro.viper.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrotro.viper.R;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.fragment.dashboard.ViewsLocationProviderBaseFragment;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.maps.CoordinateExtensionKt;
import com.melrotro.viper.utils.maps.GoogleMapExtensionsKt;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import timber.log.Timber;

/**
 * Provides a base implementation for using a Google Map within an application.
 */
public abstract class MapBaseFragment extends ViewsLocationProviderBaseFragment
    implements OnMapReadyCallback, FragmentInjectable {

  /**
   * Used by setViewEnabled, which dims disabled views to 30% opacity.
   */
  private static final float VIEW_ENABLED_ALPHA = 1.0f;
  private static final float VIEW_DISABLED_ALPHA = .3f;

  /**
   * Passed to startResolutionForResult and matched in onActivityResult.
   */
  private static final int REQUEST_CHECK_SETTINGS = 1001;
  /**
   * Requested interval between location updates, one second.
   */
  private static final int LOCATION_REQUEST_INTERVAL_MS = 1000;

  /**
   * Returned by getCameraOffset unless a subclass overrides it.
   */
  private static final LatLng DEFAULT_LAT_LNG_OFFSET = new LatLng(0, 0);

  /**
   * Null until onMapReady runs.
   */
  protected GoogleMap map;

  @Inject ReactiveLocationProvider reactiveLocationProvider;

  private SupportMapFragment mapFragment;

  protected abstract ToggleButton getMapTypeToggleButton();

  protected abstract View getLocateUserButton();

  protected abstract int getMapContainerLayout();

  protected abstract GoogleMapOptions getGoogleMapOptions();

  /**
   * Set in onMapReady, and the locate handlers return early while it is false.
   */
  private boolean isMapReady = false;
  /**
   * Set to false when the settings dialog returns anything but RESULT_OK, which stops onResume
   * from running the settings check again.
   */
  private boolean checkSettings = true;

  // The last known user LatLng.
  private LatLng userLatLng;

  /**
   * Runs only with location permission. A null result leaves userLatLng unchanged, and errors go
   * to handleException.
   */
  private void getLastLocation() {
    if (AppUtils.hasLocationPermissions(getActivity())) {
      addSubscription(reactiveLocationProvider.getLastKnownLocation()
          .subscribe(this :: saveLocation, this :: handleException));
    }
  }

  /**
   * Null locations are ignored, so the previous known position is kept.
   */
  private void saveLocation(Location location) {
    if (location != null) {
      userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    }
  }

  /**
   * Shared error handler for all three location subscriptions. Every error is logged, and only a
   * ResolvableApiException opens the system dialog, whose result returns through onActivityResult.
   */
  private void handleException(Throwable e) {
    Timber.e(e);

    if (e instanceof ResolvableApiException) {
      // Location settings are not satisfied, but this can be fixed
      // by showing the user a dialog.
      try {
        // Show the dialog by calling startResolutionForResult(),
        // and check the result in onActivityResult().
        ResolvableApiException resolvable = (ResolvableApiException) e;
        resolvable.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
      } catch (IntentSender.SendIntentException sendEx) {
        // Ignore the error.
      }
    }
  }

  /**
   * Builds one high-accuracy request and asks the provider whether device settings satisfy it. The
   * same request is reused for updates if they do.
   */
  private void checkLocationSettings() {
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(LOCATION_REQUEST_INTERVAL_MS);

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(locationRequest);

    // Captured before subscribing and passed on for the permission check in getLocationUpdates.
    final Context appContext = getActivity().getApplicationContext();

    addSubscription(reactiveLocationProvider
        .checkLocationSettings(builder.build())
        .subscribe(locationSettingsResult -> handleLocationSettingsResponse(locationSettingsResult,
            locationRequest, appContext), this :: handleException));
  }

  private void handleLocationSettingsResponse(LocationSettingsResult locationSettingsResult,
      LocationRequest locationRequest, Context appContext) {
    // A null states object counts as unusable, and in that case the code only logs.
    if (locationSettingsResult.getLocationSettingsStates() != null &&
        locationSettingsResult.getLocationSettingsStates().isLocationUsable()) {
      getLocationUpdates(locationRequest, appContext);
      // Subclasses are notified only after the update subscription exists.
      onConnected();
    } else {
      Timber.e("Location is not enabled yet!");
    }
  }

  /**
   * Only the settings dialog's request code is handled here.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CHECK_SETTINGS) {
      checkSettings = resultCode == Activity.RESULT_OK;
    }
  }

  /**
   * Without location permission nothing subscribes, so no updates or onLocationChanged calls
   * occur.
   */
  @SuppressWarnings("MissingPermission") private void getLocationUpdates(LocationRequest locationRequest,
      Context context) {
    if (AppUtils.hasLocationPermissions(context)) {
      addSubscription(reactiveLocationProvider.getUpdatedLocation(locationRequest)
          .subscribe(this :: updateLocation, this :: handleException));
    } else {
      Timber.e("Location permission was denied");
    }
  }

  /**
   * userLatLng is refreshed before the hook runs, so getUserLatLng inside onLocationChanged
   * returns the new position when the location is non-null.
   */
  private void updateLocation(Location location) {
    saveLocation(location);

    if(getLocateUserButton() != null) {
      setViewEnabled(getLocateUserButton(), true);
    }

    onLocationChanged(location);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupMap();
    setupGetUserLocationButton(AppUtils.isLocationEnabled(getActivity()));
    // This overrides the state set on the line above, so the locate-user button always starts
    // disabled and the first location update enables it.
    setViewEnabled(getLocateUserButton(), false);
  }

  /**
   * The map arrives asynchronously in onMapReady on this fragment.
   */
  private void setupMap() {
    mapFragment = SupportMapFragment.newInstance(getGoogleMapOptions());
    getChildFragmentManager().beginTransaction().replace(getMapContainerLayout(), mapFragment)
        .commit();
    mapFragment.getMapAsync(this);
    MapsInitializer.initialize(getActivity().getApplicationContext());
    getLastLocation();
  }

  @Override public void onResume() {
    super.onResume();

    // If the user declined to allow I.Q to use the location in the past do not ask again.
    if (checkSettings) {
      // Runs on every resume while checkSettings holds, so returning from the settings dialog with
      // OK rechecks at once.
      checkLocationSettings();
    }
  }

  private void setupGetUserLocationButton(boolean enabled) {
    setViewEnabled(getLocateUserButton(), enabled);
  }

  /**
   * Called only from onMapReady, once map is non-null.
   */
  private void setupOnClickListener() {
    getMapTypeToggleButton().setOnCheckedChangeListener(
        (compoundButton, checked) -> onMapTypeToggleButtonClicked(checked));
    getLocateUserButton().setOnClickListener(view -> onLocateUserButtonClicked());
  }

  /**
   * The view must be non-null. Dimming and disabling go together.
   */
  protected void setViewEnabled(View v, boolean enabled) {
    v.setAlpha(enabled ? VIEW_ENABLED_ALPHA : VIEW_DISABLED_ALPHA);
    v.setEnabled(enabled);
  }

  void onMapTypeToggleButtonClicked(boolean roadViewModeEnabled) {
    // The button is flipped, so "enabled" represents an on state that signifies MAP_TYPE_HYBRID
    map.setMapType(roadViewModeEnabled ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
  }

  /**
   * Shows a toast instead of moving when no user position has been received yet.
   */
  protected void onLocateUserButtonClicked() {
    if (!isMapReady()) {
      return;
    }

    LatLng userLocationLatLng = getUserLatLng();
    if (userLocationLatLng == null) {
      showUserLocationError();
      return;
    }

    animateMapTo(getUserLatLng());
  }

  protected boolean isMapReady() {
    return isMapReady;
  }

  protected LatLng getUserLatLng() {
    return userLatLng;
  }

  protected void showUserLocationError() {
    Toast.makeText(getActivity(), R.string.error_locating_user, Toast.LENGTH_SHORT).show();
  }

  /**
   * Converts with gcj2wgs, adds getCameraOffset, and animates to zoom 15. A null point is ignored.
   */
  protected void animateMapTo(LatLng latLng) {
    if (latLng != null) {
      latLng = CoordinateExtensionKt.applyOffset(CoordinateExtensionKt.gcj2wgs(latLng), getCameraOffset());
      GoogleMapExtensionsKt.animateCameraWithZoom(map, latLng, 15f);
    }
  }

  /**
   * The abstract getters may return null, hence the checks.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (getMapTypeToggleButton() != null) {
      getMapTypeToggleButton().setOnCheckedChangeListener(null);
    }
    if (getLocateUserButton() != null) {
      getLocateUserButton().setOnClickListener(null);
    }
  }

  @SuppressWarnings("MissingPermission") @Override public void onMapReady(GoogleMap map) {
    this.map = map;
    // The built-in location button and zoom controls are hidden, and getLocateUserButton drives
    // locating instead.
    this.map.getUiSettings().setMyLocationButtonEnabled(false);
    this.map.getUiSettings().setZoomControlsEnabled(false);
    setCompassLocation();
    // The location dot is enabled only if permission is already granted when the map loads.
    if (AppUtils.hasLocationPermissions(getActivity())) {
      this.map.setMyLocationEnabled(true);
    }
    // Set before the listeners so a first click already passes the ready check.
    isMapReady = true;
    setupOnClickListener();
  }

  private void setCompassLocation() {
    int marginLeft = getResources().getDimensionPixelSize(R.dimen.map_compass_margin_left);
    int marginTop = getResources().getDimensionPixelSize(R.dimen.map_compass_margin_top);
    // Top-left padding from dimension resources insets the map's own controls, such as the
    // compass.
    map.setPadding(marginLeft, marginTop, 0, 0);
  }

  /**
   * Requires onMapReady to have run, since map is dereferenced.
   */
  public Marker addMapMarker(MarkerOptions options) {
    return map.addMarker(options);
  }

  public void clearMapMarkers() {
    // Removes every marker and other overlay on the map.
    map.clear();
  }

  /**
   * Same conversion as animateMapTo, but the camera jumps without animation.
   */
  protected void moveMapTo(LatLng latLng) {
    if (latLng != null) {
      latLng = CoordinateExtensionKt.applyOffset(CoordinateExtensionKt.gcj2wgs(latLng), getCameraOffset());
      GoogleMapExtensionsKt.moveCameraWithZoom(map, latLng, 15f);
    }
  }

  /**
   * Callback that subclasses may override to get notified when this fragment is connected to a
   * location provider.
   */
  public void onConnected() {
  }

  /**
   * Callback that subclasses may override to get notified when their current location has changed.
   *
   * @param location The latest location information.
   */
  public void onLocationChanged(Location location) {
  }

  /**
   * Applied after gcj2wgs in both camera moves.
   */
  protected LatLng getCameraOffset() {
    return DEFAULT_LAT_LNG_OFFSET;
  }

  /**
   * Some maps fragments may need to modify behavior depending on if the proper coordinates are available.
   *
   * @param coordinates The coordinates to check for validity
   * @return Whether or not valid coordinates were given
   */
  protected boolean areCoordinatesValid(LatLng coordinates) {
    // Only the exact point (0, 0) is invalid, so (0, 12.5) counts as valid.
    return coordinates.latitude != 0 || coordinates.longitude != 0;
  }
}
