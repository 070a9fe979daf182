/*
 * Shows one vehicle on a map page, with a sliding drawer that lists alerts and shows the vehicle's
 * address and fix time. updateVehicleLocation is the central step. It saves the new position into
 * the vehicle and refreshes the drawer, and once the map is ready and coordinates exist, it places
 * the marker and moves the camera. When the vehicle has no coordinates on connect, the address
 * comes from getAddressFromApi, which starts an asynchronous lookup but returns the result cached
 * so far. The locate-user button cycles the camera between the user alone and a box around user
 * and vehicle, tracked in mapZoomState.
 */
package com.melrotro.viper.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.adapter.AlertsSlidingAdapter;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.fragment.map.MapZoomState;
import com.melrotro.viper.fragment.map.VehicleMapPageBaseFragment;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.utils.StringExtensions;
import com.melrotro.viper.utils.maps.CoordinateExtensionKt;
import com.melrotro.viper.utils.provider.string.StringProvider;
import com.melrotro.viper.view.AlertsSlidingDrawer;
import com.melrotro.viper.view.WrappingSlidingDrawer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ViperVehicleMapFragment extends VehicleMapPageBaseFragment implements LocationListener, OnMapReadyCallback {

    @Inject AlertsSlidingAdapter alertsSlidingAdapter;
    @Inject ApiManager apiManager;
    @Inject SettingsManager settingsManager;
    @Inject StringProvider stringProvider;

    ImageButton locateUserButton;
    ImageButton locateVehicleButton;
    AlertsSlidingDrawer slidingDrawer;
    ToggleButton mapTypeToggleButton;

    private Unbinder unbinder;
    /**
     * Camera cycle state; starting at ON_VEHICLE means the first locate-user tap centres on the
     * user.
     */
    private MapZoomState mapZoomState = MapZoomState.ON_VEHICLE;
    /**
     * Last address from the lookup; it stays empty until the first lookup succeeds.
     */
    private String addressFromApi = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_gps, container, false);
        // The drawer and buttons must be bound here before the calls below use them.
        unbinder = ButterKnife.bind(this, view);
        slidingDrawer.setActivity(getActivity());
        slidingDrawer.setAlertsSlidingAdapter(alertsSlidingAdapter);
        slidingDrawer.addOnLayoutChangeListener(onLayoutChangeListener);

        locateVehicleButton.setImageBitmap(getVehicleLocationIcons(vehicle));
        return view;
    }

    @Override
    public void onConnected() {
        // If either coordinate is empty, the drawer address comes from the lookup cache, which may
        // still be empty on the first call. Otherwise the vehicle's stored address is used. In
        // both cases the stored coordinates are applied again.
        if (vehicle.getLatitude().isEmpty() ||
                vehicle.getLongitude().isEmpty()) {

            updateVehicleLocation(vehicle.getLatitude(), vehicle.getLongitude(), getAddressFromApi(),
                    vehicle.getTimeOfFix(), "", "");
        } else {
            updateVehicleLocation(vehicle.getLatitude(), vehicle.getLongitude(), vehicle.getAddress(),
                    vehicle.getTimeOfFix(), "", "");
        }
    }

    @Override
    protected View getLocateUserButton() {
        return locateUserButton;
    }

    @Override
    protected ToggleButton getMapTypeToggleButton() {
        return mapTypeToggleButton;
    }

    @Override
    protected void onDrawerOpened() {

    }

    @Override
    protected void onDrawerClosed() {

    }

    /**
     * Example cycle from ON_VEHICLE. The first tap animates to the user and sets ON_USER. The
     * second tap, with the vehicle known, frames both points and sets USER_AND_VEHICLE. The third
     * tap goes back to the user. If the vehicle position is unknown while in ON_USER, the error is
     * shown and the state is switched, so the same tap falls into the else branch and a box is
     * never built with a null vehicle.
     */
    @Override
    protected void onLocateUserButtonClicked() {
        if (getUserLatLng() == null) {
            showUserLocationError();
            return;
        }

        if (vehicleLatLng == null && mapZoomState == MapZoomState.ON_USER) {
            mapZoomState = MapZoomState.USER_AND_VEHICLE;
            showVehicleLocationError();
        }

        if (mapZoomState == MapZoomState.ON_USER) {
            // Both points go through gcj2wgs before the bounds are built.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(CoordinateExtensionKt.gcj2wgs(vehicleLatLng))
                    .include(CoordinateExtensionKt.gcj2wgs(getUserLatLng()))
                    .build();
            int paddingInDp = 32;
            // Converts the padding to pixels for the current screen; at a density of 2.0, 32 dp
            // becomes 64 px.
            int paddingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDp, getResources().getDisplayMetrics());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, paddingInPx);

            mapZoomState = MapZoomState.USER_AND_VEHICLE;
            map.animateCamera(cameraUpdate);
        } else {
            animateMapTo(getUserLatLng());
            mapZoomState = MapZoomState.ON_USER;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected GoogleMapOptions getGoogleMapOptions() {
        return null;
    }

    @Override
    protected int getMapContainerLayout() {
        return R.id.fragment_viper_map;
    }

    /**
     * Saves the position and fix time into the vehicle, then updates the drawer. An empty address
     * makes the drawer use getLocationAddress instead. If the map is not ready or there is no
     * LatLng, the method stops after the save and the drawer update. The marker shows speed and
     * heading, heading only, or neither, depending on which strings are non-empty. The camera
     * moves only for valid coordinates. Any exception is logged and swallowed, so the steps
     * already done stay applied.
     */
    public void updateVehicleLocation(String latitude, String longitude, String address,
                                               Date timeOfFix, String speed, String heading) {

        try {
            vehicle.setLatitude(latitude);
            vehicle.setLongitude(longitude);
            vehicle.setAddress(address);
            vehicle.setTimeOfFix(timeOfFix);

            vehicle.save();

            if(TextUtils.isEmpty(address)) {
                 slidingDrawer.updateAddressAndTimestamp(getLocationAddress(getVehicleLatLng()), timeOfFix);
            } else {
                slidingDrawer.updateAddressAndTimestamp(address, timeOfFix);
            }

            vehicleLatLng = vehicle.getLatLng();

            if (!isMapReady() || vehicleLatLng == null) {
                return;
            }

            if (!TextUtils.isEmpty(speed) && !TextUtils.isEmpty(heading)) {
                // The snippet reads as the speed part, a comma and space, then the heading part
                // ending in a degree sign, for example "<speed title> <speed>, <heading title>
                // 90˚". The speed is formatted for the user's speed unit.
                String headingSnippet = getResources().getString(R.string.heading_title) + " " + heading + "˚";
                String speedSnippet = getResources().getString(R.string.speed_title) + " " + stringProvider.coltStringToDisplayableFormat(speed, settingsManager.getSpeedUnit()) + ", ";
                String speedAndHeadingSnippet = speedSnippet + headingSnippet;

                setVehicleMarker(vehicle, vehicleLatLng, StringExtensions.parseInt(heading), speedAndHeadingSnippet);
            } else if(!TextUtils.isEmpty(heading)) {
                setVehicleMarker(vehicle, vehicleLatLng, StringExtensions.parseInt(heading));
            } else {
                setVehicleMarker(vehicle, vehicleLatLng);
            }

            if (areCoordinatesValid(vehicleLatLng)) {
                moveMapTo(vehicleLatLng);
            }
        } catch (Exception e) {
            Timber.e(e, "Error updating vehicle location.");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The vehicle icon keeps spinning from view creation until animateVehicleIcon(false) is
        // called.
        animateVehicleIcon(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        slidingDrawer.setVehicle(vehicle);
    }

    @Override
    public void onLocationChanged(Location location) {
        slidingDrawer.setUserLocation(getUserLatLng());
    }

    @Override
    protected WrappingSlidingDrawer getSlidingDrawer() {
        return slidingDrawer;
    }

    /**
     * Does nothing while there is no locate-vehicle button. Passing false clears the running
     * animation by setting it to null.
     */
    public void animateVehicleIcon(boolean animate) {
        if (getLocateVehicleButton() == null) {
            return;
        }

        if (animate) {
            AnimationExtensionKt.showInfiniteRotationAnimation(getLocateVehicleButton());
        } else {
            getLocateVehicleButton().setAnimation(null);
        }
    }

    @Override
    protected View getLocateVehicleButton() {
        return locateVehicleButton;
    }

    @Override
    protected void onLocateVehicleButtonClicked() {
        ((MapsActivity) getActivity()).locateVehicle();
    }

    public static ViperVehicleMapFragment newInstance(String deviceId) {
        Bundle args = new Bundle();
        args.putString("extra_device_id", deviceId);

        ViperVehicleMapFragment fragment = new ViperVehicleMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<View> getViewsLocation() {
        // Returns the user button, the vehicle button and the drawer handle, in that order.
        ArrayList<View> positions = new ArrayList<>();
        positions.add(locateUserButton);
        positions.add(locateVehicleButton);
        positions.add(slidingDrawer.drawerHandle);
        return positions;
    }

    /**
     * The lookup runs on the io scheduler and delivers its result on the main thread. Success
     * updates addressFromApi and the drawer.
     */
    public void getLastAddressApi() {
        // Each call starts a new lookup tracked by addSubscription.
        addSubscription(apiManager.getAddressApi(vehicle.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleLoadLastAddressSuccess,
                        this::handleLoadLastAddressError
                )
        );
    }

    /**
     * Caches the address so later getAddressFromApi calls return it, and updates the drawer only
     * when it exists.
     */
    private void handleLoadLastAddressSuccess(GetAddressResponse response) {
        addressFromApi = response.getResults().getGeocode().getFullAddress();
        if (slidingDrawer != null) {
            slidingDrawer.updateAddressAndTimestamp(addressFromApi, vehicle.getTimeOfFix());
        }
    }

    /**
     * Errors are only logged, so addressFromApi keeps its previous value.
     */
    private void handleLoadLastAddressError(final Throwable throwable) {
        Timber.e(throwable, "Error while fetching Last Address API.");
    }

    /**
     * Returns the cached address without waiting. A new lookup result is returned only on a later
     * call; the drawer shows it when it arrives.
     */
    public String getAddressFromApi() {
        getLastAddressApi();
        return addressFromApi;
    }
}
