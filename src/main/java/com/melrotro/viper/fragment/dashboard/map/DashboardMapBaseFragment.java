/*
 * Runs a dashboard map screen for the one selected vehicle, on top of a vehicle map base class,
 * and leaves the locate-vehicle button setup to subclasses. On attach it reads the selected device
 * id from the injected manager and loads that vehicle from the store, so the vehicle must exist
 * before any view code runs. After the layout is inflated and bound, the smart park button shows
 * the vehicle's parked state, and it is visible only when the vehicle supports smart park. Tapping
 * that button switches between setParked and clearParked. setParked pins the vehicle to the user's
 * current position and saves it, clearParked undoes this and clears the map, and both notify the
 * optional update listener.
 */
package com.melrotro.viper.fragment.dashboard.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.melrotro.viper.R;
import com.melrotro.viper.fragment.map.VehicleMapBaseFragment;
import com.melrotro.viper.fragment.map.VehicleMapInteractor;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.maps.GoogleMapExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class DashboardMapBaseFragment extends VehicleMapBaseFragment implements VehicleMapInteractor {

    /**
     * Must be injected before onAttach, which reads the selected device id from it.
     */
    @Inject
    VehicleManager vehicleManager;

    protected String deviceId;
    protected Vehicle vehicle;
    protected LatLng vehicleLatLng;
    /**
     * Set once the camera has been centered on the user's first usable fix and never reset here,
     * so later fixes do not move the camera.
     */
    private boolean hasInitiallyCenteredMapToUser = false;

    /**
     * Optional; updateSelectedVehicle does nothing while it is null.
     */
    public VehicleUpdateListener vehicleUpdateListener;

    @BindView(R.id.map_locate_user_button)
    ImageButton locateUserButton;

    @BindView(R.id.map_locate_vehicle_button)
    ImageButton locateVehicleButton;

    @BindView(R.id.map_type_toggle_button)
    ToggleButton mapTypeToggleButton;

    @BindView(R.id.map_smart_park_button)
    ImageButton mapSmartParkButton;

    /**
     * Kept from onViewCreated so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * A latitude-only shift returned by getCameraOffset, with longitude 0.
     */
    private static final double DEFAULT_MAP_DASHBOARD_LAT_OFFSET = -0.006;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loading here fills vehicle, deviceId and vehicleLatLng before onViewCreated and onResume
        // dereference vehicle; a null or unknown id throws.
        loadVehicleInfo(
            vehicleManager.getSelectedVehicleDeviceId()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_map, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        // Binding happens before super.onViewCreated, so the button fields are already set if the
        // base class reads them through the getters below.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        setMapSmartParkButtonSelected(vehicle.isParked());      //method also sets color of vector
        setupLocateVehicleButton();

        if(vehicle.isSmartParkAvailable()){
            showSmartParkButton();
        } else{
            hideSmartParkButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is rebuilt from the vehicle on every resume, not only when the view is first
        // created.
        locateVehicleButton.setImageBitmap(
            getVehicleLocationIcons(vehicle)
        );
    }

    abstract protected void setupLocateVehicleButton();

    /**
     * deviceId is stored before it is checked; a null id, or an id the store cannot find, throws
     * IllegalArgumentException. vehicleLatLng is taken from the vehicle's position at load time.
     */
    private void loadVehicleInfo(String deviceId) {
        this.deviceId = deviceId;
        if (deviceId == null) {
            throw new IllegalArgumentException("Device id is null");
        }

        this.vehicle = VehicleStore.getDeviceById(deviceId);
        if (vehicle == null) {
            throw new IllegalArgumentException("Cannot find vehicle with deviceId of [" + deviceId + "]!");
        }

        vehicleLatLng = vehicle.getLatLng();

    }

    @Override
    protected View getLocateVehicleButton() {
        return locateVehicleButton;
    }

    @Override
    protected View getLocateUserButton() {
        return locateUserButton;
    }

    @Override
    protected GoogleMapOptions getGoogleMapOptions() {
        return GoogleMapExtensionsKt.getDefaultMapOptions();
    }

    @Override
    protected ToggleButton getMapTypeToggleButton() {
        return mapTypeToggleButton;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the unbinder throws IllegalStateException when it is unbound twice, and
        // it is null before binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        //Keep map centered on user the first time only
        if(isMapReady() && !hasInitiallyCenteredMapToUser){
            // The camera centers only once the map is ready; a fix that arrives earlier leaves the
            // flag false, so the next fix tries again.
            moveMapTo(getUserLatLng());
            hasInitiallyCenteredMapToUser = true;
        }
    }

    @Override
    public List<View> getViewsLocation() {
        // The smart park button is listed only while it is shown, so a GONE button is left out.
        List<View> array = new ArrayList<>();

        array.add(locateUserButton);
        array.add(locateVehicleButton);
        if(mapSmartParkButton.isShown()){
            array.add(mapSmartParkButton);
        }
        return array;
    }

    @Override
    protected LatLng getCameraOffset(){
        return new LatLng(DEFAULT_MAP_DASHBOARD_LAT_OFFSET, 0);
    }

    public void hideSmartParkButton(){
        mapSmartParkButton.setVisibility(View.GONE);
    }

    public void showSmartParkButton(){
        mapSmartParkButton.setVisibility(View.VISIBLE);
    }

    /**
     * When selected, the icon is tinted white; otherwise it uses the accent color, or dark gray
     * when the fragment has no context (for example, when it is not attached).
     */
    public void setMapSmartParkButtonSelected(boolean selected){
        mapSmartParkButton.setSelected(selected);
        @ColorInt int vectorColor;
        if (selected) {
            vectorColor = Color.WHITE;
        } else {
            Context context = getContext();
            vectorColor = (context != null) ? ContextCompat.getColor(context, R.color.accent_color) : Color.DKGRAY;
        }
        mapSmartParkButton.setColorFilter(vectorColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Does nothing if the vehicle is already parked. Without a user fix it shows the location
     * error and leaves the vehicle unchanged. Otherwise it moves the vehicle to the user's
     * position, stores the address, saves, and draws the marker only if the map is ready.
     */
    public void setParked(){
        if (vehicle.isParked()) return;
        if (getUserLatLng() == null) {
            showUserLocationError();
            return;
        }

        try {

            vehicle.setIsParked(true);
            vehicle.setParkedTime();
            setLocateVehicleButtonEnabled(true);

            vehicleLatLng = getUserLatLng();
            // Looked up after vehicleLatLng is replaced, so it matches the parked position.
            String lastKnownAddress = getLocationAddress(vehicleLatLng);

            //Update live vehicle data
            vehicle.setLatitude(String.valueOf(vehicleLatLng.latitude));
            vehicle.setLongitude(String.valueOf(vehicleLatLng.longitude));
            vehicle.setAddress(lastKnownAddress);
            // Latitude and longitude are stored as strings made from the doubles with
            // String.valueOf.
            vehicle.save();

            if(isMapReady()){
                setVehicleMarker(vehicle, vehicleLatLng);
            }

            setMapSmartParkButtonSelected(true);
            updateSelectedVehicle(vehicle);

        } catch (Exception ignore) {
        }
    }

    public void clearParked(){

        // Does nothing if the vehicle is not parked; otherwise it reverses setParked's state
        // changes and then clears everything drawn on the map, including the marker.
        if (!vehicle.isParked()) return;

        vehicle.setIsParked(false);
        vehicle.clearParkedTime();

        vehicle.save();

        updateSelectedVehicle(vehicle);
        setMapSmartParkButtonSelected(false);           //method also sets color of vector
        setLocateVehicleButtonEnabled(false);

        // map can still be null when the map has not loaded.
        if(map != null){
            map.clear();
        }
    }

    public void mapSmartParkButtonClick(){
        //disable the button while the parked state is being toggled
        mapSmartParkButton.setEnabled(false);
        // The button's selected flag, not vehicle.isParked(), picks the branch;
        // setMapSmartParkButtonSelected keeps the two in step.
        if (mapSmartParkButton.isSelected()) {
            clearParked();
        } else {
            setParked();
        }
        mapSmartParkButton.setEnabled(true);
    }

    public void updateSelectedVehicle(Vehicle vehicle){
        if(vehicleUpdateListener != null){
            vehicleUpdateListener.update(vehicle);
        }
    }

    @Override
    protected int getMapContainerLayout() {
        return R.id.fragment_viper_map;
    }
}
