/*
 * Shows a vehicle's GPS position on the dashboard map by sending a LOCATE command and applying the
 * fix that comes back. locateGpsVehicle starts the vehicle icon animation and sends the command on
 * an IO thread. For power-sport vehicles it first fetches a partial status and fails if the device
 * is asleep. LocateVehicleSubscriber receives the response on the main thread, picks the device
 * item and passes it to updateVehicleLocation, which saves the vehicle, notifies the listener and
 * redraws the marker. The vehicle, vehicleLatLng and deviceId fields are shared with the base
 * class, and updateVehicle sets all three before it starts a locate.
 */
package com.melrotro.viper.fragment.dashboard.map;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.api.json.response.dccs.item.CommandDeviceItem;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingLocateException;
import com.melrotro.viper.fragment.map.MapZoomState;
import com.melrotro.viper.fragment.map.VehicleMapInteractor;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.StringExtensions;
import com.melrotro.viper.utils.provider.string.StringProvider;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DashboardGpsMapFragment extends DashboardMapBaseFragment implements FragmentInjectable {

    /**
     * Together with the next constant, these are the thresholds for isLocatedDeviceInSleepMode: a
     * last-known fix no older than 20 minutes with a parsed speed at or below 3 counts as sleep
     * mode.
     */
    private static final double SLEEP_MODE_SPEED_LIMIT_MPH = 3;
    private static final int SLEEP_MODE_TIME_LIMIT_MIN = 20;

    /**
     * Converted to pixels with the display density when the camera frames both the user and the
     * vehicle.
     */
    private static final int USER_VEHICLE_LATLNG_BOUNDS_PADDING_DIP = 32; // 32dp padding

    @Inject
    CommandManager commandManager;
    @Inject
    SettingsManager settingsManager;
    @Inject
    StringProvider stringProvider;
    @Inject
    ColtErrorDialog coltErrorDialog;
    @Inject
    ApiManager apiManager;
    @Inject
    FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;

    /**
     * Holds the most recently created error dialog so onDestroy can dismiss it; each new dialog
     * overwrites the reference.
     */
    private AlertDialog alertDialog;

    /**
     * Chooses what the locate-user button does next. Because it starts at ON_VEHICLE, the first
     * tap centers the map on the user.
     */
    private MapZoomState mapZoomState = MapZoomState.ON_VEHICLE;
    /**
     * Kept so onDestroy can unsubscribe a locate request that is still pending.
     */
    private Subscription locateGpsVehicleSubscription;
    /**
     * Filled asynchronously by handleLoadLastAddressSuccess and stays empty until the first
     * address response arrives.
     */
    private String addressFromApi ="";

    @Override
    protected void setupLocateVehicleButton() {
        setLocateVehicleButtonEnabled(true);
    }

    @Override
    protected void onLocateVehicleButtonClicked() {
        locateGpsVehicle();
    }

    @Override
    protected LatLng getVehicleLatLng() {
        return vehicleLatLng;
    }

    /**
     * Sends LOCATE for deviceId and routes the result to LocateVehicleSubscriber. The request runs
     * on the IO scheduler and is observed on the main thread, so the subscriber can touch views
     * and dialogs.
     */
    protected void locateGpsVehicle() {

        // If locate GPS vehicle request has been sent once already and is currently pending, don't send that request again.
        if (getLocateVehicleButton().getAnimation() != null && !getLocateVehicleButton().getAnimation().hasEnded()) {
            return;
        }

        startVehicleIconAnimation();

        if (vehicle.isPowerSport()) {
            // The power-sport status check runs before the command. An asleep device throws inside
            // flatMap, which ends the stream and delivers the exception to onError without sending
            // LOCATE.
            locateGpsVehicleSubscription = fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                    .observable()
                    .flatMap(status -> {
                        Timber.d("PowerSport is [%s].", status.isAsleep() ? "asleep" : "awake");
                        if (status.isAsleep()) {
                            throw new PowerSportDeviceIsSleepingLocateException();
                        }
                        // device is awake, send command
                        return commandManager.sendCommand(VehicleCommand.LOCATE.getServerCommand(), deviceId);
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LocateVehicleSubscriber());
        } else {
            locateGpsVehicleSubscription = commandManager.sendCommand(VehicleCommand.LOCATE.getServerCommand(), deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LocateVehicleSubscriber());
        }
    }

    /**
     * Strips the localized "last known" text plus one space from the start. removeStart returns
     * the input unchanged when the prefix is absent.
     */
    private String removeLastKnownPrefix(String address){
       return StringUtils.removeStart(address, getString(R.string.last_known)+" ");
    }

    /**
     * Returns true only for a LAST_KNOWN_DATA response whose fix is at most 20 minutes old and
     * whose speed text holds a decimal number no greater than 3. Example: a fix 15 minutes ago
     * with speed "2.5" gives 2.5 <= 3, so true. Speed "25" has no decimal point, so the pattern
     * finds nothing and the result stays false.
     */
    private boolean isLocatedDeviceInSleepMode(SendCommandResponse response, long timeOfFix, CommandDeviceItem device){
        boolean result = false;
        if(response.getColtStatus() == ColtStatus.LAST_KNOWN_DATA){
            long durationSinceLastGpsFix = new Date().getTime()-timeOfFix;
            // A timeOfFix of 0 (fix time unknown) makes the duration span decades, so it always
            // fails this check.
            boolean gpsFixShouldBeInThePast = durationSinceLastGpsFix <= TimeUnit.MINUTES.toMillis(SLEEP_MODE_TIME_LIMIT_MIN);
            if(gpsFixShouldBeInThePast && StringUtils.isNotBlank(device.getSpeed())){
                // Matches only numbers with a decimal point, and only the first one found in the
                // string.
                Pattern pattern = Pattern.compile("(\\d+\\.\\d+)");
                Matcher matcher = pattern.matcher(device.getSpeed());
                if(matcher.find()){
                    try{
                        result = Double.parseDouble(matcher.group(1)) <= SLEEP_MODE_SPEED_LIMIT_MPH;
                    }catch (NumberFormatException nfe){
                        Timber.e(nfe,"Cannot parse speed");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes the coordinates, address and optional fix time to the vehicle and saves it. Only when
     * the map is ready and the vehicle has a position does it notify the listener, redraw the
     * marker and pan. Any exception is logged and swallowed, so a failed save or parse leaves the
     * map as it was.
     */
    public void updateVehicleLocation(final String latitude, final String longitude, final String address, final Date timeOfFix, final String speed, final String heading) {
        try {
            vehicle.setLatitude(latitude);
            vehicle.setLongitude(longitude);
            vehicle.setAddress(address);
            // A null fix time keeps the time already stored on the vehicle.
            if (timeOfFix != null) {
                vehicle.setTimeOfFix(timeOfFix);
            }
            vehicle.save();

            vehicleLatLng = vehicle.getLatLng();
            if (isMapReady() && vehicleLatLng != null) {
                if (vehicleUpdateListener != null) {
                    vehicleUpdateListener.update(vehicle);
                }

                // With both speed and heading, the marker is rotated and gets a caption of the
                // speed title, the speed in the user's unit, the heading title and the heading in
                // degrees. With heading only, it is rotated without a caption. With neither, the
                // plain marker is used.
                if (!TextUtils.isEmpty(speed) && !TextUtils.isEmpty(heading)) {
                    String speedAndHeading = getResources().getString(R.string.speed_title) + " " +
                            stringProvider.coltStringToDisplayableFormat(speed, settingsManager.getSpeedUnit()) + ", " +
                            getResources().getString(R.string.heading_title) + " " + heading + "˚";
                    setVehicleMarker(vehicle, vehicleLatLng, StringExtensions.parseInt(heading), speedAndHeading);
                } else if (!TextUtils.isEmpty(heading)) {
                    setVehicleMarker(vehicle, vehicleLatLng, StringExtensions.parseInt(heading));
                } else {
                    setVehicleMarker(vehicle, vehicleLatLng);
                }

                animateMapTo(vehicleLatLng);
            }
        } catch (Exception e) {
            Timber.e(e, "Error updating vehicle location.");
        }
    }

    @Override
    protected void onLocateUserButtonClicked() {
        if (getUserLatLng() == null) {
            showUserLocationError();
            return;
        }

        // Bounds cannot include a missing vehicle position, so the state is moved off ON_USER.
        // That sends the branch below to center on the user again instead of building bounds.
        if (vehicleLatLng == null && mapZoomState == MapZoomState.ON_USER) {
            mapZoomState = MapZoomState.USER_AND_VEHICLE;
            showVehicleLocationError();
        }

        if (mapZoomState == MapZoomState.ON_USER) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(vehicleLatLng).
                            include(getUserLatLng()).build(),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, USER_VEHICLE_LATLNG_BOUNDS_PADDING_DIP, getResources().getDisplayMetrics())
            );
            map.animateCamera(update);
            // The next tap falls through to the else branch and re-centers on the user.
            mapZoomState = MapZoomState.USER_AND_VEHICLE;
        } else {
            animateMapTo(getUserLatLng());
            mapZoomState = MapZoomState.ON_USER;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog and unsubscribing stops a late locate result from reaching a
        // destroyed fragment.
        super.onDestroy();

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (locateGpsVehicleSubscription != null) {
            locateGpsVehicleSubscription.unsubscribe();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        // Redraws the marker with whatever position is already known once the map can accept
        // markers.
        setVehicleMarker(vehicle, vehicleLatLng);
    }

    @Override
    public void setVehicleUpdateListener(VehicleMapInteractor.VehicleUpdateListener vehicleUpdateListener) {
        this.vehicleUpdateListener = vehicleUpdateListener;
    }

    @Override
    public void updateVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        this.vehicleLatLng = vehicle.getLatLng();
        this.deviceId = vehicle.getDeviceId();

        locateGpsVehicle();
    }

    /**
     * Handles the LOCATE response on the main thread: it stops the icon animation, picks the
     * device data and shows status dialogs where needed.
     */
    private class LocateVehicleSubscriber extends DefaultObservableSubscriber<SendCommandResponse> {

        @Override
        public void onNext(SendCommandResponse response) {
            super.onNext(response);

            stopVehicleIconAnimation();

            CommandDeviceItem device = null;
            // Device data is used for a successful response and for HISTORIC_DATA or
            // LAST_KNOWN_DATA. Any other status shows an error dialog, except on one-way plans,
            // and returns without touching the map.
            if (response.isSuccessful()) {
                device = response.getResults().getDevice();
            } else {
                if (response.getColtStatus() == ColtStatus.HISTORIC_DATA) {
                    device = response.getResults().getDevice();
                } else if (response.getColtStatus() == ColtStatus.LAST_KNOWN_DATA) {
                    device = response.getResults().getDevice();
                } else {
                    if(!vehicle.isOneWayPlan()){
                        alertDialog = coltErrorDialog.create(getActivity(), response.getColtStatus(), vehicle, VehicleCommand.LOCATE);
                        alertDialog.show();
                    }
                    return;
                }
            }

            // 0 marks an unknown fix time. It makes the sleep check fail and turns into a null
            // date below, so the vehicle keeps its stored fix time.
            long timeOfFix = 0;
            if (device != null && device.getTimeOfFix() != null) {
                timeOfFix = device.getTimeOfFix().getTime();
            }
            if (timeOfFix == 0) {
                Timber.e("Cannot parse time of fix.");
            }

            String address;
            // In sleep mode the prefix is stripped and no dialog appears. Otherwise a historic or
            // last-known response still updates the map, but it also shows its status dialog.
            boolean isDeviceInSleepMode = isLocatedDeviceInSleepMode(response, timeOfFix , device);
            if(isDeviceInSleepMode){
                Timber.d("Sleep mode detected.");
                address = removeLastKnownPrefix(device.getAddress());
            }else{
                // An empty address falls back to getAddressFromApi. That returns the address
                // cached from an earlier fetch and starts a new one, whose result reaches the
                // vehicle later through handleLoadLastAddressSuccess.
                address = device.getAddress() == null || device.getAddress().isEmpty() ? getAddressFromApi() : device.getAddress();
                if (!response.isSuccessful()) {
                    alertDialog = coltErrorDialog.create(getActivity(), response.getColtStatus(), vehicle, VehicleCommand.LOCATE);
                    alertDialog.show();
                }
            }

            Date date = timeOfFix > 0 ? new Date(timeOfFix) : null;

            updateVehicleLocation(device.getLatitude(), device.getLongitude(),  address, date, device.getSpeed(), device.getHeading());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Timber.e(e, "Error locating vehicle.");

            final FragmentActivity activity = getActivity();
            if (activity != null) {
                alertDialog = coltErrorDialog.create(activity, e, vehicle, null);

                if (alertDialog != null) {
                    alertDialog.show();
                }
                stopVehicleIconAnimation();
            }
        }
    }

    /**
     * The result lands in addressFromApi and the vehicle on the main thread. Errors are only logged.
     */
    public void getLastAddressApi() {
        addSubscription(apiManager.getAddressApi(vehicle.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadLastAddressSuccess, this::handleLoadLastAddressError));
    }

    /**
     * Caches the full geocoded address, saves it on the vehicle and notifies the listener, so the
     * shown address updates after the locate has already finished.
     */
    private void handleLoadLastAddressSuccess(final GetAddressResponse response) {
        addressFromApi = response.getResults().getGeocode().getFullAddress();
        vehicle.setAddress(addressFromApi);
        vehicle.save();
        if (vehicleUpdateListener != null) {
            vehicleUpdateListener.update(vehicle);
        }
    }

    private void handleLoadLastAddressError(final Throwable e) {
        Timber.e(e, "Error while fetching Last Address API.");
    }

    /**
     * Returns the cached value at once. The fetch it starts only affects later calls and the saved
     * vehicle.
     */
    public String getAddressFromApi(){
        getLastAddressApi();
        return addressFromApi;
    }

}
