/*
 * Builds and submits one of two smart fence alerts (A or B, chosen by isSmartFenceA) for a device:
 * a circle of a given radius around a point, fired on entering or exiting, either always or on a
 * weekly schedule. onCreate loads the stored alert from AlertSettingStore into the text views and
 * the map, and fetchScheduleSettings overlays any server schedules. Child screens for location,
 * radius and days report back through onActivityResult, and onResume redraws what they changed.
 * onSetButtonClick collects the screen state into a use case; SmartFenceSubscriber saves the alert
 * locally and closes the screen only when every status is OK. Fields saved in onSaveInstanceState
 * act as overrides that the update methods prefer over stored values.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.api.json.response.dccs.result.SearchScheduleResult;
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingException;
import com.melrotro.viper.interactor.subscriber.DccsApiResponseObservableSubscriber;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.manager.GeocoderManager;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.alert.SmartfenceAlert;
import com.melrotro.viper.model.store.AlertSettingStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.Day;
import com.melrotro.viper.utils.DoubleExtensionKt;
import com.melrotro.viper.utils.RadiusFormatter;
import com.melrotro.viper.utils.WeekDays;
import com.melrotro.viper.utils.maps.AddressExtensionsKt;
import com.melrotro.viper.utils.maps.GoogleMapExtensionsKt;
import com.melrotro.viper.utils.measurement.distance.Distance;
import com.melrotro.viper.utils.measurement.distance.DistanceUnit;
import com.melrotro.viper.utils.measurement.distance.DistanceUnitExtensionKt;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundLight;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreateSmartFenceAlertActivity extends AbstractCreateAlertScheduleActivity implements InjectableActivity {

    /**
     * Two decimals under Locale.US, so 2.5 is sent as "2.50" before the unit text is appended.
     */
    private static final String FORMAT_RADIUS = "%.2f";
    /**
     * Appended to the radius sent to the server, as in "2.50miles"; getUnits picks this or the km
     * form.
     */
    private static final String UNITS_MILES = "miles";
    private static final String UNITS_KM = "km";
    /**
     * Sent as the schedule interval when the first schedule toggle is checked, instead of a
     * numeric day list.
     */
    private static final String EVERYDAY_NUMERICAL_LIST = "everyday";
    private static final float SMART_FENCE_DEFAULT_ZOOM = 10.0f;

    /**
     * Fence centre shared by map drawing, camera moves, the location editor and the submit
     * request; null until loaded from the alert, a location fix or an editor result.
     */
    LatLng coordinates;

    @Inject
    ReactiveLocationProvider reactiveLocationProvider;

    @Inject
    MapManager mapManager;

    @Inject
    ApiManager apiManager;

    @Inject
    ColtErrorDialog coltErrorDialog;

    @Inject
    EnableSmartFenceAlwaysUseCase enableSmartFenceAlwaysUseCase;

    @Inject
    EnableSmartFenceScheduledUseCase enableSmartFenceScheduledUseCase;

    @Inject
    FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;

    @BindView(R.id.radius)
    TextView radiusTextView;

    @BindView(R.id.tv_location)
    TextView locationTextView;

    @BindView(R.id.btn_a_b)
    DoubleToggleButtonBackgroundLight enterExitDoubleToggleButton;

    @BindView(R.id.tv_units)
    TextView radiusUnitTextView;

    /**
     * Read once in onCreate from settings; drives the unit label, the metre conversion for the
     * circle and the unit string sent to the server.
     */
    private boolean isUnitsKilometers;
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private AlertDialog alertDialog;
    /**
     * Lets only the first location callback recentre the map, so later fixes do not move a fence
     * the user has already positioned.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when a new radius arrives and consumed in onResume, which redraws the circle once the
     * map exists.
     */
    private boolean redrawMapCircle = false;

    /**
     * Points at the stored alert object itself, so setters here change the stored setting before
     * save is called.
     */
    protected SmartfenceAlert smartFenceAlert;

    /**
     * Enable action of the last enabling schedule from the server; if set, it decides the
     * enter/exit toggle.
     */
    String scheduledAlert;
    /**
     * Address text that overrides the stored one; cleared in onPause and before opening the
     * location editor, so it lives only from an editor result until the next resume.
     */
    String editedAddress;
    /**
     * Fields from here down are filled in onSaveInstanceState and, when non-null, win over stored
     * and server values in updateRadius, setToggleButtons and configureUiFromApiResults.
     */
    String radius;
    Boolean isEnterExitFirstButtonChecked;
    Boolean isToggleScheduleFirstButtonChecked;
    String daysSelected;
    Integer startHours, startMinutes, endHours, endMinutes;
    boolean isSmartFenceA;
    boolean addressHasOnlyCoordinates;

    /**
     * Same launch as onMapContainerClicked: clears editedAddress, then passes the current address,
     * coordinate flag, centre and radius text to the editor.
     */
    private final View.OnClickListener onClickLocationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editedAddress = null;
            Intent intent = Henson.with(CreateSmartFenceAlertActivity.this).gotoSmartFenceEditLocationActivity()
                    .address(locationTextView.getText().toString())
                    .addressHasOnlyCoordinates(addressHasOnlyCoordinates)
                    .coordinates(coordinates)
                    .radius(radiusTextView.getText().toString())
                    .build();
            startActivityForResult(intent, RequestCode.EDIT_ADDRESS.ordinal());
        }
    };

    /**
     * Loads the stored alert for the fence and fills the screen from it. setupMap is called first
     * but its callback checks coordinates and editedAddress itself, so it copes with either being
     * set before or after the map is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        setupMap();
        isUnitsKilometers = settingsManager.isUnitKm();

        // Throws if the store has no setting for deviceId, since the result is dereferenced
        // directly.
        smartFenceAlert = isSmartFenceA ? AlertSettingStore.getAlertSettingByDeviceId(deviceId).getSmartfenceAlert1() :
                AlertSettingStore.getAlertSettingByDeviceId(deviceId).getSmartfenceAlert2();

        editedAddress = smartFenceAlert.getAddress();
        coordinates = smartFenceAlert.getCoordinates();
        addressHasOnlyCoordinates = smartFenceAlert.isAddressHasOnlyCoordinates();
        updateRadius();
        updateAddress();
        updateInterval();
        updateScheduledTime();
        locationTextView.setOnClickListener(onClickLocationListener);
        // Depends on updateRadius having already written the radius text.
        setUnitsLabel(radiusTextView.getText().toString());
        // Stored direction is only the fallback; a saved toggle state wins inside
        // setToggleButtons.
        setToggleButtons(smartFenceAlert.isEnter());
    }

    /**
     * An alert with no interval is given the EVERYDAY order, so later code can rely on a non-empty
     * interval.
     */
    private void updateInterval() {
        if (TextUtils.isEmpty(smartFenceAlert.getInterval())) {
            smartFenceAlert.setInterval(Day.EVERYDAY.getOrder());
        }
    }

    /**
     * Does nothing when the stored alert has no address, leaving the layout text; otherwise
     * prefers the edited address and seeds editedAddress with the stored one when none was edited.
     */
    private void updateAddress() {
        if (!TextUtils.isEmpty(smartFenceAlert.getAddress())) {
            locationTextView.setText(editedAddress == null ? smartFenceAlert.getAddress() : editedAddress);
            if (editedAddress == null) editedAddress = smartFenceAlert.getAddress();
        }
    }

    /**
     * A stored radius of 0 with no saved text leaves the layout default; a saved radius string is
     * shown as is, otherwise the stored radius is converted to the user's unit.
     */
    private void updateRadius() {
        if (smartFenceAlert.getRadius() != 0 || radius != null) {
            radiusTextView.setText(radius == null ? getRadiusFromAlert(smartFenceAlert, settingsManager.getDistanceUnit()) : radius);
        }
    }

    /**
     * Each missing timestamp falls back to the parent's default time rather than leaving the
     * picker empty.
     */
    private void updateScheduledTime() {
        LocalTime effectiveTimestamp = smartFenceAlert.getEffectiveTimestamp();

        if (effectiveTimestamp != null) {
            setupEffectiveTime(effectiveTimestamp.getHour(), effectiveTimestamp.getMinute());
        } else {
            setupDefaultEffectiveTime();
        }

        LocalTime inactiveTimestamp = smartFenceAlert.getInactiveTimestamp();

        if (inactiveTimestamp != null) {
            setupInactiveTime(inactiveTimestamp.getHour(), inactiveTimestamp.getMinute());
        } else {
            setupDefaultInactiveTime();
        }
    }

    /**
     * Builds a Distance from the radius and unit stored with the alert, converts it to the user's
     * current unit, and formats it with a pattern RadiusFormatter chooses for that value, so a
     * fence saved in miles is shown in km once the user switches units.
     */
    private String getRadiusFromAlert(final SmartfenceAlert smartfenceAlert, final DistanceUnit userUnit) {
        final Distance realDistance =
                new Distance(smartfenceAlert.getRadius(), DistanceUnitExtensionKt.toDistanceUnit(smartfenceAlert.getUnits()));
        final double displayedDistance = realDistance.getDistance(userUnit);
        return String.format(Locale.US, RadiusFormatter.getFormatter(displayedDistance), displayedDistance);
    }

    /**
     * Copies the visible state into the override fields before the parent saves, so a rebuilt
     * screen prefers what the user entered over stored data.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        editedAddress = locationTextView.getText().toString();
        radius = radiusTextView.getText().toString();
        isEnterExitFirstButtonChecked = enterExitDoubleToggleButton.isFirstButtonChecked();
        isToggleScheduleFirstButtonChecked = toggleSchedule.isFirstButtonChecked();
        daysSelected = daysSelectedTextView.getText().toString();
        startHours = effectiveHour;
        startMinutes = effectiveMinute;
        endHours = inactiveHour;
        endMinutes = inactiveMinute;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void fetchScheduleSettings() {
        if (ConnectivityUtils.isNetworkAvailable(this)) {
            ProgressDialog progressDialog = AppUtils.showGenericLoadingDialog(this);

            addSubscription(apiManager.getAlertSchedules(assetId)
                    .doOnUnsubscribe(progressDialog::dismiss).subscribe(new GetSchedulesSubscriber()));
        }
    }

    /**
     * Folds the server schedules into the stored times: an enable action supplies the start time,
     * interval and direction, any other action supplies the end time. If several schedules have
     * the same role, the last one wins.
     */
    private void configureUiFromApiResults(List<SearchScheduleItem> schedules) {
        Timber.d("Schedules count [%d].", schedules.size());
        boolean setupEndDate = false;
        LocalTime effectiveTimestamp = smartFenceAlert.getEffectiveTimestamp();
        LocalTime inactiveTimestamp = smartFenceAlert.getInactiveTimestamp();
        String interval = smartFenceAlert.getInterval();

        for (final SearchScheduleItem scheduleItem : schedules) {
            // Every schedule id is collected, whatever its action, so the parent can refer to all
            // of them.
            scheduleIds.add(scheduleItem.getId());
            // Any server schedule at all means the fence is not on the always setting, which
            // setToggleButtons applies when an enable action was found.
            isToggleScheduleFirstButtonChecked = false;
            String action = scheduleItem.getAction();

            if (Alerts.isEnableAction(action)) {
                scheduledAlert = action;
                effectiveTimestamp = scheduleItem.getScheduleTime();
                interval = scheduleItem.getInterval();
            } else {
                inactiveTimestamp = scheduleItem.getScheduleTime();
                // Marks that times came from the server; these are converted out of the user's
                // zone below, while stored times go through convertToZonedDateTime.
                setupEndDate = true;
            }
        }

        // Schedule pickers are filled only when start, end and interval are all known, or a saved
        // value exists; otherwise the parent's default setup is used.
        if ((effectiveTimestamp != null && inactiveTimestamp != null && interval != null)
                || startHours != null || startMinutes != null || endHours != null || endMinutes != null || !TextUtils.isEmpty(daysSelected)) {
            if (scheduledAlert != null) {
                setToggleButtons(Alerts.isEnterAlert(scheduledAlert));
            }

            if (smartFenceAlert.isAlways()) {
                setupDatePickers();
            } else {
                ZonedDateTime zoneEffective;
                ZonedDateTime zonedInactive;

                if (setupEndDate) {
                    zoneEffective = Dates.convertFromUserZone(effectiveTimestamp);
                    zonedInactive = Dates.convertFromUserZone(inactiveTimestamp);
                } else {
                    zoneEffective = Dates.convertToZonedDateTime(effectiveTimestamp);
                    zonedInactive = Dates.convertToZonedDateTime(inactiveTimestamp);
                }

                // Saved day text wins; otherwise the interval is turned into abbreviated day
                // names.
                String days = daysSelected == null ? WeekDays.toAbbreviatedList(interval, this) : daysSelected;

                // Each saved hour and minute replaces the computed one individually, so a saved
                // start time with no saved end time still takes the end from the server or store.
                int startHour = startHours == null ? zoneEffective.getHour() : startHours;
                int startMinute = startMinutes == null ? zoneEffective.getMinute() : startMinutes;
                int endHour = endHours == null ? zonedInactive.getHour() : endHours;
                int endMinute = endMinutes == null ? zonedInactive.getMinute() : endMinutes;

                setupDatePickers(days, startHour, startMinute, endHour, endMinute);
            }
        } else {
            setupDatePickers();
        }
    }

    /**
     * Enter/exit uses the saved toggle if present, else isEnter. A saved schedule toggle is
     * written into the alert, and the schedule toggle is then always shown from the alert.
     */
    private void setToggleButtons(boolean isEnter) {
        enterExitDoubleToggleButton.setFirstButtonChecked(isEnterExitFirstButtonChecked != null ? isEnterExitFirstButtonChecked : isEnter);

        if (isToggleScheduleFirstButtonChecked != null) {
            smartFenceAlert.setAlways(isToggleScheduleFirstButtonChecked);
        }

        toggleSchedule.setFirstButtonChecked(smartFenceAlert.isAlways());
    }

    private void setupMap() {
        // Map is read-only: gestures, location button and zoom controls are off, and taps go to
        // the container's click handler instead.
        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            map.getUiSettings().setAllGesturesEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);

            mapManager.enableLocationIfPermission(map, this);

            // Draws the fence only if a centre is already known; otherwise a later location or
            // editor result draws it.
            if (coordinates != null) {
                centerMapCamera();
                setSmartFenceCenterPosition(coordinates);
            }

            if (editedAddress != null) locationTextView.setText(editedAddress);
        });
    }

    /**
     * Chooses singular for values up to 1 and plural above, e.g. "1.0" km gives kilometer_title
     * and "2.5" km gives kilometers_title. Unparsable text is logged and the label is left
     * unchanged.
     */
    private void setUnitsLabel(String radius) {
        try {
            double value = Double.parseDouble(radius);
            if (isUnitsKilometers) {
                if (value <= 1) {
                    radiusUnitTextView.setText(R.string.kilometer_title);
                } else {
                    radiusUnitTextView.setText(R.string.kilometers_title);
                }
            } else {
                if (value <= 1) {
                    radiusUnitTextView.setText(R.string.mile_title);
                } else {
                    radiusUnitTextView.setText(R.string.miles_title);
                }
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    private void centerMapCamera() {
        // Skipped until the map is ready; setupMap re-centres once it is.
        if (map != null) {
            GoogleMapExtensionsKt.animateCameraWithZoom(map, coordinates, SMART_FENCE_DEFAULT_ZOOM);
        }
    }

    /**
     * Used when the address is just coordinates, so no geocoding is needed and the alert's
     * coordinate text is shown directly.
     */
    private void updateUiForCoordinates() {
        locationTextView.setText(smartFenceAlert.getCoordinatesText());
        setSmartFenceCenterPosition(smartFenceAlert.getCoordinates());
    }

    /**
     * Order matters: coordinates must be set before drawing and camera moves, since both read the
     * field.
     */
    private void setSmartFenceCenterPosition(final LatLng position) {
        coordinates = position;
        drawCircleAndMarker();
        centerMapCamera();
    }

    private void displayGeocodeError() {
        Toast.makeText(CreateSmartFenceAlertActivity.this, getString(R.string.toast_error_on_geocoding), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the map first so each redraw leaves one circle and one marker instead of stacking
     * them.
     */
    private void drawCircleAndMarker() {
        if (map != null) {
            map.clear();
            CircleOptions circleOptions = getCircleOptions();
            map.addCircle(circleOptions);
            MarkerOptions markerOptions = getSmartFenceMarkerOptions();
            map.addMarker(markerOptions);
        }
    }

    /**
     * Parses the radius text and converts it to metres in the user's unit; non-numeric text throws
     * NumberFormatException here.
     */
    private CircleOptions getCircleOptions() {
        return new CircleOptions()
                .fillColor(ContextCompat.getColor(this, R.color.smart_fence_fill_branded))
                .strokeWidth(0f)
                .center(coordinates)
                .radius(DoubleExtensionKt.convertToMeters(Double.parseDouble(radiusTextView.getText().toString()), isUnitsKilometers));
    }

    private MarkerOptions getSmartFenceMarkerOptions() {
        return new MarkerOptions()
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_branded_marker))
                .position(coordinates);
    }

    /**
     * Coordinate-only addresses skip the network; otherwise the first address for the point is
     * looked up on the io scheduler and handled on the main thread, with errors shown as a toast.
     */
    private void setAddressFromLocation(LatLng latLng) {
        final CreateSmartFenceAlertActivity activity = this;
        if (addressHasOnlyCoordinates) {
            updateUiForCoordinates();
        } else {
            Subscription subscription = GeocoderManager.getFirstAddress(this, latLng)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activity::handleGeocoderAddress, activity::handleGeocoderAddressError);
            addSubscription(subscription);
        }
    }

    /**
     * Without a centre nothing is sent and a failure toast is shown.
     */
    @OnClick(R.id.btn_set)
    public void onSetButtonClick(View v) {
        if (coordinates == null) {
            AppUtils.showCommandFailureToast(this);
            return;
        }

        final ProgressDialog progressDialog = AppUtils.showGenericLoadingDialog(this);
        // The first schedule button means always; it also chooses the always use case and the
        // "everyday" interval.
        boolean allDaysSelected = toggleSchedule.isFirstButtonChecked();
        boolean isEnter = enterExitDoubleToggleButton.isFirstButtonChecked();

        double radius = Double.parseDouble(radiusTextView.getText().toString());
        String radiusFormatted = String.format(Locale.US, FORMAT_RADIUS, radius);
        String units = getUnits();
        String radiusWithUnits = radiusFormatted + units;

        String scheduledDays = allDaysSelected ? EVERYDAY_NUMERICAL_LIST : WeekDays.toNumericList(daysSelectedTextView.getText().toString(), this);
        // Each time is formatted twice: the Calamp form is sent to the server, the local phone
        // form is parsed into LocalTime when saving.
        String effectiveTimestamp = Dates.formatHourForCalamp(effectiveHour, effectiveMinute);
        String inactiveTimestamp = Dates.formatHourForCalamp(inactiveHour, inactiveMinute);
        String effectiveTimestampPhone = Dates.formatHourForLocalPhone(effectiveHour, effectiveMinute);
        String inactiveTimestampPhone = Dates.formatHourForLocalPhone(inactiveHour, inactiveMinute);

        ScheduledType scheduledType = isSmartFenceA ? ScheduledType.SMART_FENCE_A : ScheduledType.SMART_FENCE_B;
        SmartFenceOrderType orderType = isSmartFenceA ? SmartFenceOrderType.A : SmartFenceOrderType.B;
        SmartFenceDirectionType directionType = isEnter ? SmartFenceDirectionType.ENTER : SmartFenceDirectionType.EXIT;

        // Latitude and longitude are sent as formatted strings, and SmartFenceSubscriber stores
        // those exact strings on success.
        String latitude = Dates.formatCoordinate(coordinates.latitude);
        String longitude = Dates.formatCoordinate(coordinates.longitude);

        executeSmartFenceUseCase(
                assetId, scheduledType, deviceId, radiusWithUnits, radius, units, latitude, longitude, orderType, directionType, effectiveTimestamp, inactiveTimestamp,
                effectiveTimestampPhone, inactiveTimestampPhone, scheduledDays, allDaysSelected, progressDialog);
    }

    private String getUnits() {
        return isUnitsKilometers ? UNITS_KM : UNITS_MILES;
    }

    /**
     * Passes the unit from settings rather than isUnitsKilometers; the result returns through
     * processRadiusResult.
     */
    @OnClick(R.id.radius)
    public void onRadiusClick(View v) {
        final TextView view = (TextView) v;
        Double radius = Double.parseDouble(view.getText().toString());

        startActivityForResult(Henson.with(this).gotoRadiusPickerActivity()
                .isKilometers(settingsManager.isUnitKm())
                .radius(radius)
                .build(), RequestCode.RADIUS.ordinal());
    }

    @OnClick(R.id.map_container)
    void onMapContainerClicked() {
        editedAddress = null;
        startActivityForResult(Henson.with(this).gotoSmartFenceEditLocationActivity()
                .address(locationTextView.getText().toString())
                .addressHasOnlyCoordinates(addressHasOnlyCoordinates)
                .coordinates(coordinates)
                .radius(radiusTextView.getText().toString())
                .build(), RequestCode.EDIT_ADDRESS.ordinal());
    }

    @OnClick(R.id.tv_days)
    public void onDaysClick() {
        // Current day text is parsed back into WeekDays so the picker opens with the present
        // choice.
        startActivityForResult(Henson.with(this).gotoDayPickerActivity()
                .weekDays(WeekDays.fromAbbreviatedStringList(daysSelectedTextView.getText().toString(), this))
                .build(), RequestCode.DAYS.ordinal());
    }

    /**
     * Only the first fix is used. A stored address keeps the stored centre, so a fix only
     * positions new fences.
     */
    @SuppressWarnings("unused")
    public void onLocationUpdate(final Location location) {
        if (!isFirstLoad) return;

        if (!TextUtils.isEmpty(smartFenceAlert.getAddress())) {
            coordinates = smartFenceAlert.getCoordinates();
        } else {
            coordinates = new LatLng(location.getLatitude(), location.getLongitude());
        }

        centerMapCamera();
        isFirstLoad = false;
    }

    /**
     * Runs on every resume. With no edited address and location permission granted it asks for the
     * last known location plus one high-accuracy update. Otherwise, such as right after the
     * location editor returned, it shows the edited address and centre instead of a live fix.
     */
    @SuppressWarnings("unused")
    public void startLocation() {
        // onActivityResult runs before onResume, so an editor result sets editedAddress just
        // before this check and the user's choice is not replaced by a fix.
        if (editedAddress == null && !mapManager.needsLocationPermission(this)) {
            final CreateSmartFenceAlertActivity activity = this;
            Subscription gpsSubscription = reactiveLocationProvider.getLastKnownLocation()
                    .subscribe(activity::handleLastKnownLocation, activity::handleLocationError);

            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(TimeUnit.SECONDS.toMillis(1))
                    .setFastestInterval(TimeUnit.SECONDS.toMillis(1))
                    .setNumUpdates(1);

            Subscription networkSubscription = reactiveLocationProvider.getUpdatedLocation(locationRequest)
                    .subscribe(this::onLocationUpdate, activity::handleLocationError);

            addSubscription(gpsSubscription);
            addSubscription(networkSubscription);
        } else {
            locationTextView.setText(editedAddress);
            setSmartFenceCenterPosition(coordinates);
            isFirstLoad = false;
        }
    }

    /**
     * No last known location falls back to the vehicle's reported position and geocodes it. A
     * stored address then replaces either point with the alert's own coordinates, and the circle
     * is drawn at the result.
     */
    private void handleLastKnownLocation(Location location) {
        if (location != null) {
            coordinates = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            // Throws NumberFormatException if the vehicle has no parsable latitude or longitude.
            coordinates = new LatLng(Double.parseDouble(vehicle.getLatitude()), Double.parseDouble(vehicle.getLongitude()));
            setAddressFromLocation(coordinates);
        }

        if (!TextUtils.isEmpty(smartFenceAlert.getAddress())) {
            coordinates = new LatLng(Double.parseDouble(smartFenceAlert.getLatitude()), Double.parseDouble(smartFenceAlert.getLongitude()));
            locationTextView.setText(smartFenceAlert.getAddress());
        } else {
            setAddressFromLocation(coordinates);
        }

        drawCircleAndMarker();
    }

    private void handleLocationError(Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public void onBackArrowClick() {
        finish();
    }

    /**
     * Results other than RESULT_OK are ignored. Requests are told apart by RequestCode ordinals,
     * and only the address result checks data for null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == RequestCode.SOUND.ordinal()) {
            soundTextView.setText(data.getStringExtra("sound"));
        }

        if (requestCode == RequestCode.EDIT_ADDRESS.ordinal() && data != null) {
            processEditAddressResult(data);
        }

        if (requestCode == RequestCode.RADIUS.ordinal()) {
            processRadiusResult(data);
        }

        if (requestCode == RequestCode.DAYS.ordinal()) {
            processDayResult(data);
        }
    }

    /**
     * The returned centre is written to the alert straight away as formatted strings, and the
     * circle is moved on the next draw. A missing COORDINATES extra would throw when its latitude
     * is read.
     */
    private void processEditAddressResult(Intent data) {
        editedAddress = data.getStringExtra("ADDRESS");
        addressHasOnlyCoordinates = data.getBooleanExtra("IS_COORDINATES", false);
        coordinates = data.getParcelableExtra("COORDINATES");
        smartFenceAlert.setLatitude(Dates.formatCoordinate(coordinates.latitude));
        smartFenceAlert.setLongitude(Dates.formatCoordinate(String.valueOf(coordinates.longitude)));
        locationTextView.setText(editedAddress);
        centerMapCamera();
    }

    /**
     * A missing extra becomes 0 and is shown as "0.0". The circle is not redrawn here; onResume
     * redraws it once the map is ready.
     */
    private void processRadiusResult(Intent data) {
        String radius = String.valueOf(data.getDoubleExtra("radius", 0));
        radiusTextView.setText(radius);
        setUnitsLabel(radius);
        redrawMapCircle = true;
    }

    private void processDayResult(Intent data) {
        // Kept in daysSelected as well as the view, so configureUiFromApiResults and a saved state
        // keep the user's pick.
        daysSelected = Parcels.<WeekDays>unwrap(data.getParcelableExtra("days")).getAbbreviatedStringList(this);
        daysSelectedTextView.setText(daysSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
        if (map != null) {
            updateMapIfDataChanged();
        }
    }

    /**
     * Runs once per change because the flag is cleared before drawing.
     */
    private void updateMapIfDataChanged() {
        if (redrawMapCircle) {
            redrawMapCircle = false;
            drawCircleAndMarker();
        }
    }

    /**
     * The always case sends no times or interval; the scheduled case adds start, end and day list.
     */
    private ObservableUseCase<ColtStatus> getSmartFenceUseCase(
            final String assetId, final ScheduledType scheduledType, final String deviceId, final String radius, final String latitude,
            final String longitude, final SmartFenceOrderType orderType, final SmartFenceDirectionType directionType,
            final String startTime, final String endTime, final String interval, final boolean isAlways) {
        if (isAlways) {
            return enableSmartFenceAlwaysUseCase.prepare(assetId, scheduledType, deviceId, radius, latitude, longitude, orderType, directionType);
        } else {
            return enableSmartFenceScheduledUseCase.prepare(
                    assetId, scheduledType, deviceId, radius, latitude, longitude, startTime, endTime, interval, orderType, directionType);
        }
    }

    /**
     * Each error replaces alertDialog, so onDestroy dismisses only the last one shown.
     */
    private void displayCommandError(Throwable throwable) {
        alertDialog = coltErrorDialog.create(this, throwable, vehicle, null);
        alertDialog.show();
    }

    private void displayCommandError(ColtStatus coltStatus) {
        alertDialog = coltErrorDialog.create(this, coltStatus, vehicle, null);
        alertDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Editor results only override during the next resume; after that, startLocation returns
        // to location-based behaviour.
        editedAddress = null;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the three use cases and dismisses any open error dialog so it does not
        // outlive the screen.
        super.onDestroy();
        enableSmartFenceAlwaysUseCase.unsubscribe();
        enableSmartFenceScheduledUseCase.unsubscribe();
        fetchPartialPowerSportStatusUseCase.unsubscribe();
        if (alertDialog != null) alertDialog.dismiss();
    }

    /**
     * For power sport vehicles the status is fetched first, and a sleeping device aborts with
     * PowerSportDeviceIsSleepingException. The subscriber's onError shows that as a command error
     * without sending the alert. Both branches dismiss the loading dialog when the stream ends and
     * deliver results on the main thread.
     */
    private void executeSmartFenceUseCase(String assetId, ScheduledType scheduledType, String deviceId, String radiusWithUnits, double radius, String units, String latitude,
                                          String longitude, SmartFenceOrderType orderType, SmartFenceDirectionType directionType, String startTime, String endTime,
                                          String startTimePhone, String endTimePhone, String scheduledDays, boolean isAlways, ProgressDialog progressDialog) {
        ObservableUseCase<ColtStatus> useCase =
                getSmartFenceUseCase(assetId, scheduledType, deviceId, radiusWithUnits, latitude, longitude, orderType, directionType, startTime, endTime, scheduledDays, isAlways);
        if (vehicle.isPowerSport()) {
            addSubscription(fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                    .observable()
                    .flatMap(result -> {
                        PowerSportStatus status = result;
                        Timber.d("PowerSport is [%s].", status.isAsleep() ? "asleep" : "awake");
                        if (status.isAsleep()) {
                            throw new PowerSportDeviceIsSleepingException();
                        }
                        return useCase.observable();
                    })
                    .doOnUnsubscribe(progressDialog::dismiss)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SmartFenceSubscriber(radius, units, latitude, longitude, scheduledDays, startTimePhone, endTimePhone, isAlways)));
        } else {
            addSubscription(useCase.observable()
                    .doOnUnsubscribe(progressDialog::dismiss)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SmartFenceSubscriber(radius, units, latitude, longitude, scheduledDays, startTimePhone, endTimePhone, isAlways)));
        }
    }

    /**
     * A null address is ignored. Exceptions from building the full address text are logged and
     * shown as the geocoding toast.
     */
    private void handleGeocoderAddress(Address address) {
        if (address != null) {
            try {
                locationTextView.setText(AddressExtensionsKt.getFullAddress(address));
                centerMapCamera();
                isFirstLoad = false;
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                Timber.e(e, "Error while performing reverse geocoding.");
                displayGeocodeError();
            }
        }
    }

    private void handleGeocoderAddressError(Throwable throwable) {
        Timber.e(throwable);
        displayGeocodeError();
    }

    /**
     * Receives one or more statuses for a single submit, and persists the alert only if the stream
     * completes with all of them OK.
     */
    class SmartFenceSubscriber extends DefaultObservableSubscriber<ColtStatus> {

        /**
         * Starts as OK and keeps the first non-OK status, which also blocks the save in
         * onCompleted.
         */
        private ColtStatus coltStatus = ColtStatus.OK;

        private final double radius;
        private final String units;
        private final String latitude;
        private final String longitude;
        private final String interval;
        private final String effectiveTimestampPhone;
        private final String inactiveTimestampPhone;
        private final boolean isAlways;

        SmartFenceSubscriber(
                final double radius, final String units, final String latitude, final String longitude,
                final String interval, final String effectiveTimestampPhone, final String inactiveTimestampPhone,
                final boolean isAlways) {
            this.radius = radius;
            this.units = units;
            this.latitude = latitude;
            this.longitude = longitude;
            this.interval = interval;
            this.effectiveTimestampPhone = effectiveTimestampPhone;
            this.inactiveTimestampPhone = inactiveTimestampPhone;
            this.isAlways = isAlways;
        }

        /**
         * Only the first failing status opens a dialog; later failures are ignored so the user
         * sees one error.
         */
        @Override
        public void onNext(final ColtStatus newColtStatus) {
            if (coltStatus == ColtStatus.OK && newColtStatus != ColtStatus.OK) {
                coltStatus = newColtStatus;
                Timber.e("An error occurred when setting a SmartFence alert.");
                displayCommandError(coltStatus);
            }
        }

        /**
         * Copies the submitted values and current UI into the stored alert, saves it, then saves
         * the device's whole alert setting. A missing setting only logs, but the screen still
         * returns RESULT_OK and finishes.
         */
        @Override
        public void onCompleted() {
            if (coltStatus != ColtStatus.OK) return;
            smartFenceAlert.setEnabled(true);
            smartFenceAlert.setRadius(radius);
            smartFenceAlert.setAddress(locationTextView.getText().toString());
            smartFenceAlert.setUnits(units);
            smartFenceAlert.setLatitude(latitude);
            smartFenceAlert.setLongitude(longitude);
            smartFenceAlert.setEnter(enterExitDoubleToggleButton.isFirstButtonChecked());
            smartFenceAlert.setInterval(interval);
            // LocalTime.parse throws DateTimeParseException if the phone time string is not an ISO
            // local time.
            smartFenceAlert.setEffectiveTimestamp(LocalTime.parse(effectiveTimestampPhone));
            smartFenceAlert.setInactiveTimestamp(LocalTime.parse(inactiveTimestampPhone));
            smartFenceAlert.setSmartFenceA(isSmartFenceA);
            smartFenceAlert.setAddressHasOnlyCoordinates(addressHasOnlyCoordinates);
            smartFenceAlert.setAlways(isAlways);

            smartFenceAlert.save();
            try {
                AlertSettingStore.getAlertSettingByDeviceId(deviceId).save();
            } catch (NullPointerException e) {
                Timber.e(e, "Error while saving SmartFence Alert.");
            }

            setResult(Activity.RESULT_OK);
            finish();
        }

        /**
         * Stream errors, including the sleeping-device exception, show the error dialog and leave
         * the stored alert unchanged.
         */
        @Override
        public void onError(final Throwable e) {
            Timber.e(e, "Error while setting SmartFence.");
            displayCommandError(e);
        }
    }

    /**
     * Keeps only the schedules that belong to this fence, A or B, before they are applied to the
     * pickers.
     */
    private class GetSchedulesSubscriber extends DccsApiResponseObservableSubscriber<SearchScheduleResponse, SearchScheduleResult> {

        @Override
        protected void onApiSuccess(final SearchScheduleResponse responseBody) {
            final List<SearchScheduleItem> schedules =
                    Alerts.filterSmartfenceAlerts(responseBody.getResults().getSchedules(), isSmartFenceA);

            configureUiFromApiResults(schedules);
        }

        @Override
        protected void onApiError() {
            AppUtils.showCommandFailureToast(CreateSmartFenceAlertActivity.this);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_create_smart_fence_alert;
    }
}
