/*
 * Adds a vehicle to the base map: a locate-vehicle button that moves the camera to
 * getVehicleLatLng, a single vehicle marker, a reverse-geocoded address, and scaled icon bitmaps.
 * Every setVehicleMarker variant clears all map markers before adding one. Icons depend on whether
 * the vehicle is a power-sport type, which uses its type's resource, or a car, which uses a fixed
 * drawable.
 */
package com.melrotro.viper.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrotro.viper.R;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.utils.maps.CoordinateExtensionKt;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Base class providing common vehicle map functionality.
 */
public abstract class VehicleMapBaseFragment extends MapBaseFragment {

  /**
   * Marker anchor, set to the center of the icon.
   */
  private static final float PIVOT_X_Y_VALUE = 0.5f;

  /**
   * getLocateVehicleButton must be non-null here, because the listener is set without a check.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Middle button click listeners
    getLocateVehicleButton().setOnClickListener(v -> onLocateVehicleButtonClicked());
  }

  protected abstract LatLng getVehicleLatLng();

  protected abstract View getLocateVehicleButton();

  /**
   * Returns early before the map is ready, and shows a toast when the position is null.
   */
  protected void onLocateVehicleButtonClicked() {
    if (!isMapReady()) {
      return;
    }

    LatLng vehicleLatLng = getVehicleLatLng();
    if (vehicleLatLng == null) {
      showVehicleLocationError();
      return;
    }

    animateMapTo(getVehicleLatLng());
  }

  protected void showVehicleLocationError() {
    Toast.makeText(getActivity(), R.string.error_locating_vehicle, Toast.LENGTH_SHORT).show();
  }

  protected void setLocateVehicleButtonEnabled(boolean enabled) {
    setViewEnabled(getLocateVehicleButton(), enabled);
  }

  protected void startVehicleIconAnimation() {
    if (getLocateVehicleButton() == null) {
      return;
    }

    // Runs until stopVehicleIconAnimation clears the view's animation.
    AnimationExtensionKt.showInfiniteRotationAnimation(getLocateVehicleButton());
  }

  protected void stopVehicleIconAnimation() {
    if (getLocateVehicleButton() == null) {
      return;
    }

    getLocateVehicleButton().setAnimation(null);
  }

  /**
   * Draws the marker with zero rotation and no title.
   */
  protected void setVehicleMarker(Vehicle vehicle, LatLng vehicleLatLng) {
    clearMapMarkers();

    MarkerOptions markerOptions = getVehicleMarkerOptions(vehicle, vehicleLatLng, 0);
    if (markerOptions != null) {
      addMapMarker(markerOptions);
    }
  }

  protected void setVehicleMarker(Vehicle vehicle, LatLng vehicleLatLng, int rotation) {
    clearMapMarkers();

    MarkerOptions markerOptions = getVehicleMarkerOptions(vehicle, vehicleLatLng, rotation);
    if (markerOptions != null) {
      addMapMarker(markerOptions);
    }
  }

  /**
   * A titled marker opens its info window at once. A null position adds nothing.
   */
  protected void setVehicleMarker(Vehicle vehicle, LatLng vehicleLatLng, int rotation, String title) {
    clearMapMarkers();

    MarkerOptions markerOptions = getVehicleMarkerOptions(vehicle, vehicleLatLng, rotation, title);
    if (markerOptions != null) {
      addMapMarker(markerOptions).showInfoWindow();
    }
  }

  private MarkerOptions getVehicleMarkerOptions(Vehicle vehicle, LatLng vehicleLatLng, int rotation) {
    return getVehicleMarkerOptions(vehicle, vehicleLatLng, rotation, null);
  }

  /**
   * Returns null for a missing position, so callers add no marker.
   */
  private MarkerOptions getVehicleMarkerOptions(Vehicle vehicle, LatLng vehicleLatLng, int rotation,
      String title) {
    if (vehicleLatLng == null) {
      return null;
    }

    final int vehicleTypeImageResource =
        vehicle.isPowerSport()
        ? vehicle.getVehicleTypeId().getMarkerResourceId()
        : R.drawable.ic_car;

    // The position goes through gcj2wgs, and the centered anchor makes rotation turn the icon
    // about its middle. Flat markers lie on the map plane and turn with the map.
    MarkerOptions markerOptions = new MarkerOptions()
        .position(CoordinateExtensionKt.gcj2wgs(vehicleLatLng))
        .draggable(false)
        .rotation(rotation)
        .icon(BitmapDescriptorFactory.fromResource(vehicleTypeImageResource))
        .flat(true)
        .anchor(PIVOT_X_Y_VALUE, PIVOT_X_Y_VALUE);

    // A null or empty title leaves the marker without one.
    if (!TextUtils.isEmpty(title)) {
      markerOptions.title(title);
    }

    return markerOptions;
  }

  /**
   * A null point yields an empty string. With an activity attached, the result is the address or
   * the not-available text. Detached, it is formatted coordinates, for example (12.5, -3.25) gives
   * "12.500000, -3.250000 " with a trailing space.
   */
  protected String getLocationAddress(LatLng latLng) {
    if (latLng == null) {
      return "";
    }

    final Activity activity = getActivity();
    if (activity != null) {
      // A latitude or longitude of 0 means we didn't get location information from the device. Do not attempt translation.
      String translatedLocation = null;
      // The check uses && here, so (0, 12.5) skips the lookup, although areCoordinatesValid
      // accepts it.
      if (latLng.latitude != 0 && latLng.longitude != 0) {
        translatedLocation = translateCoordinatesToAddress(activity.getApplicationContext(), latLng.latitude,
            latLng.longitude);
      }
      return TextUtils.isEmpty(translatedLocation)
          ? activity.getString(R.string.address_information_not_available)
          : translatedLocation;
    }

    return String.format(Locale.US, "%f, %f ", latLng.latitude, latLng.longitude);
  }

  /**
   * Determines address, to be displayed in a human readable format, via coordinates
   */
  private String translateCoordinatesToAddress(Context context, double latitude, double longitude) {
    // US locale, and only the first result is requested.
    Geocoder geocoder = new Geocoder(context, Locale.US);
    try {
      List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
      if (listAddresses != null && !listAddresses.isEmpty()) {
        StringBuilder stringBuilder = new StringBuilder();
        // Index runs to getMaxAddressLineIndex inclusive, and each line is followed by a space. A
        // result with no lines gives an empty string, which the caller shows as not available.
        for (int i = 0; i <= listAddresses.get(0).getMaxAddressLineIndex(); i++) {
          stringBuilder.append(listAddresses.get(0).getAddressLine(i)).append(" ");
        }
        return stringBuilder.toString();
      }
    } catch (IOException ex) {
      Timber.e(ex);
    }
    // A null or empty result or IOException yields null, which the caller shows as the not-available
    // text.
    return null;
  }

  protected Bitmap getVehicleLocationIcons(Vehicle vehicle) {
    Bitmap bitmap = getVehicleIconBitmap(vehicle);
    // Scales to a third with integer division and filtering, so 121x90 becomes 40x30.
    return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true);
  }

  private Bitmap getVehicleIconBitmap(Vehicle vehicle) {
    final int imageResourceId =
        vehicle.isPowerSport()
        ? vehicle.getVehicleTypeId().getLocationButtonResourceId()
        : R.drawable.ic_image_smartkey_car;

    // The cast requires the resource to be a bitmap drawable.
    return ((BitmapDrawable) getResources().getDrawable(imageResourceId)).getBitmap();
  }
}
