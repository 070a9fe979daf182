/*
 * Edits one smart schedule of a vehicle and then sends the whole schedule list to the server.
 * onCreate takes the entry at position smartScheduleId - 1 of smartSchedules and fills the screen
 * from it. The time, days and temperature pickers update the views and temperatureRange. The set
 * button copies those values back into that same entry, adds the phone's last known location and
 * time zone, and submits smartSchedules through SmartScheduleManager. The location is fetched
 * asynchronously on each resume, so a submit only goes ahead once a fix has arrived, and on
 * success the updated list goes back to the caller under SMARTSCHEDULES.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SmartScheduleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.realm.SmartSchedule;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.LocalizedStringBinder;
import com.melrotro.viper.utils.TemperatureExtensionKt;
import com.melrotro.viper.utils.TemperatureOperator;
import com.melrotro.viper.utils.TemperatureRange;
import com.melrotro.viper.utils.TemperatureUnitExtensionKt;
import com.melrotro.viper.utils.WeekDays;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscriber;

import timber.log.Timber;

public class SetSmartScheduleActivity extends AbstractSmartstartActivity implements InjectableActivity {
    /**
     * Magnitude shown when the loaded schedule has its temperature condition switched off.
     */
    private static final int INITIAL_TEMPERATURE_WHEN_NO_PREVIOUS = 0;
    /**
     * Result extra key under which the submitted schedule list is handed back to the caller.
     */
    public static final String SMARTSCHEDULES = "smartschedules";
    /**
     * Kept so onDestroy can dismiss the location prompt if it is still open.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.toolbar_default_viper)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.activity_set_start_vehicle_reminder_textview_temperature)
    TextView temperatureTextView;
    @BindView(R.id.activity_set_start_vehicle_reminder_textview_sound)
    TextView soundTextView;
    @BindView(R.id.start_time_edit)
    TextView startTimeEdit;
    @BindView(R.id.temp_toggle_btn)
    ToggleButton tempToggleButton;

    @BindView(R.id.days_title_text_view)
    TextView daysTitle;
    @BindView(R.id.days_selected_text_view)
    TextView daysSelectedTextView;

    @Inject
    MapManager mapManager;
    @Inject
    SettingsManager settingsManager;
    @Inject
    SmartScheduleManager smartScheduleManager;
    @Inject
    ReactiveLocationProvider reactiveLocationProvider;

    /**
     * One-based number of the schedule being edited; it must be set by the time onCreate calls
     * initSmartSchedules, which unboxes it.
     */
    @Nullable
    Integer smartScheduleId;
    /**
     * Id used to look up the vehicle whose asset id is written into the schedule.
     */
    @Nullable
    String deviceId;

    /**
     * Full schedule list sent to the server; the edited entry is one of its elements, so changes
     * made through smartSchedule are part of what is submitted.
     */
    ArrayList<SmartSchedule> smartSchedules = new ArrayList<>();

    /**
     * Working temperature condition: loaded in updateView, replaced by the picker result and read
     * again on submit.
     */
    private TemperatureRange temperatureRange = new TemperatureRange();

    private SmartSchedule smartSchedule;
    private ProgressDialog progressDialog;
    /**
     * Null until updateLastPhoneLocation delivers a fix, and set back to null when that lookup
     * fails.
     */
    private Location lastPhoneLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before updateView, which writes into the selected schedule.
        initSmartSchedules();
        toolbarTitle.setText(getResources().getString(R.string.start_vehicle_reminder));
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        // Back arrow: reports cancellation, finishes any activity started with the SET_SCHEDULE
        // request code, then closes this screen.
        toolbar.setNavigationOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finishActivity(RequestCode.SET_SCHEDULE.ordinal());
            finish();
        });
        updateView();
    }

    /**
     * Maps the one-based id to a list position, e.g. id 1 selects element 0; the list must already
     * hold at least smartScheduleId entries. The field keeps a reference to the element, not a
     * copy.
     */
    private void initSmartSchedules() {
        this.smartSchedule = smartSchedules.get(smartScheduleId - 1);
    }

    /**
     * Stamps the selected schedule with asset id, schedule number and status 1, then mirrors its
     * temperature, days, time and toggle state into the views.
     */
    private void updateView() {
        // deviceId must match a stored vehicle whose asset id parses as a long, or this line or
        // the next one throws.
        Vehicle device = VehicleStore.getDeviceById(deviceId);

        smartSchedule.setAssetId(Long.parseLong(device.getAssetId()));
        smartSchedule.setScheduleNumber(smartScheduleId);
        smartSchedule.setScheduleStatus(1);

        temperatureRange.setOperator(TemperatureOperator.fromInt(smartSchedule.getTemperatureOperator()));
        temperatureRange.setUnit(settingsManager.getTemperatureUnit());
        // An enabled condition is shown in the user's unit, converted from the stored unit; a
        // disabled one starts at 0.
        temperatureRange.setMagnitude(smartSchedule.isTemperatureEnabled() ? getConvertedTemperature() : INITIAL_TEMPERATURE_WHEN_NO_PREVIOUS);
        showTemperature(temperatureRange);

        daysSelectedTextView.setText(WeekDays.toAbbreviatedList(smartSchedule.getDays(), this));

        // A schedule with no time gets the current time, e.g. 14:05 becomes "2:05 PM"; the US
        // locale keeps the AM/PM marker in English because submit sends this text unchanged.
        if (TextUtils.isEmpty(smartSchedule.getTime())) {
            smartSchedule.setTime(LocalTime.now().format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)));
        }
        startTimeEdit.setText(smartSchedule.getTime());

        // Checking the toggle here fires onTempToggleButtonCheckChanged when the state changes,
        // which sets the temperature text visibility.
        tempToggleButton.setChecked(smartSchedule.isTemperatureEnabled());

    }

    /**
     * Converts the stored temperature from the unit recorded on the schedule (a code read by
     * toTemperatureUnitFromVCP) into the unit chosen in settings.
     */
    private int getConvertedTemperature() {
        return TemperatureExtensionKt.convertTemperature(
                smartSchedule.getTemperature(),
                TemperatureUnitExtensionKt.toTemperatureUnitFromVCP(smartSchedule.getTemperatureUnit()),
                settingsManager.getTemperatureUnit());
    }

    private void showTemperature(TemperatureRange temperatureRange) {
        LocalizedStringBinder localizedStringBinder = new LocalizedStringBinder(this);
        temperatureTextView.setText(localizedStringBinder.getLocalizedStringForTemperatureRange(temperatureRange));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached to a destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_set_smartschedule;
    }

    @OnClick(R.id.start_time_edit)
    void onStartTimeEditClicked() {
        // The picked time is written only to the text view; the schedule takes it from there on
        // submit, in the same "h:mm a" form, e.g. 7:30 gives "7:30 AM".
        TimePickerDialog.OnTimeSetListener onTimeSetListener =
                (view, hourOfDay, minute) -> startTimeEdit.setText(
                        LocalTime.of(hourOfDay, minute)
                                .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)));
        boolean isSystem24HourFormat = DateFormat.is24HourFormat(SetSmartScheduleActivity.this);
        // The picker opens at hour 0, minute 0 and uses 24-hour mode when the system is set to it.
        new TimePickerDialog(this, onTimeSetListener, 0, 0, isSystem24HourFormat).show();
    }

    @OnCheckedChanged(R.id.temp_toggle_btn)
    void onTempToggleButtonCheckChanged(boolean checked) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the condition is toggled.
        temperatureTextView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs three checks in order (location services on, network up, a phone location known) before
     * it copies the form into the schedule and submits.
     */
    @OnClick({R.id.set_reminder_btn})
    public void onSetSmartScheduleClick() {
        if (!AppUtils.isLocationEnabled(this)) {
            // Touching outside does not dismiss this dialog; "yes" opens the system location
            // settings, and "no" closes this screen without saving.
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.alert_title)
                    .setMessage(R.string.alert_location_must_be_enabled)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        Intent myIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(myIntent);
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            if (!ConnectivityUtils.isNetworkAvailable(this)) {
                ConnectivityUtils.showNoNetWorkConnectionDialog(this);
                return;
            }
            // The first tap without a fix only starts a lookup; the user must tap again once the
            // location has arrived.
            if (lastPhoneLocation == null) {
                Toast.makeText(this, getString(R.string.toast_waiting_location_refresh),
                        Toast.LENGTH_SHORT).show();
                checkLastPhoneLocation();
                return;
            }

            // The schedule carries the phone's position together with both the full zone id and
            // the short US-locale zone name.
            TimeZone currentTimeZone = TimeZone.getDefault();
            smartSchedule.getLocation().setLatitude(lastPhoneLocation.getLatitude());
            smartSchedule.getLocation().setLongitude(lastPhoneLocation.getLongitude());
            smartSchedule.getLocation().setTimezone(currentTimeZone.getID());
            smartSchedule.getLocation().setShortTimezone(currentTimeZone.getDisplayName(false, TimeZone.SHORT, Locale.US));

            // Time and days are read back from the views' text, so those texts must stay in the
            // formats that the time picker and WeekDays produce.
            smartSchedule.setTime(startTimeEdit.getText().toString());
            smartSchedule.setTemperatureUnit(settingsManager.getTemperatureUnit().getAbbreviationVCP());
            smartSchedule.setDays(WeekDays.toNumericList(daysSelectedTextView.getText().toString(), this));

            // A switched-off condition is stored as TEMPERATURE_DISABLED with operator OVER;
            // otherwise the picked range is used. The unit is the settings unit set just above.
            if (!tempToggleButton.isChecked()) {
                // Temperature condition disabled
                smartSchedule.setTemperature(TemperatureRange.TEMPERATURE_DISABLED);
                smartSchedule.setTemperatureOperator(TemperatureOperator.OVER.getValue());
            } else {
                smartSchedule.setTemperature(temperatureRange.getMagnitude());
                smartSchedule.setTemperatureOperator(temperatureRange.getOperator().getValue());
            }

            // Dismissed by handleSetScheduleError or by a successful completion.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.setting_schedule));
            progressDialog.show();

            // Sends the whole list, not only the edited entry.
            callSetSchedules(smartSchedules);
        }
    }

    /**
     * Asks for location permission first when needed and fetches the last location only once it is
     * granted; a refusal or error leaves lastPhoneLocation as it was.
     */
    private void checkLastPhoneLocation() {
        if (mapManager.needsLocationPermission(this)) {
            addSubscription(mapManager.requestLocationPermission(this)
                    .subscribe(granted -> updateLastPhoneLocation(),
                            e -> Timber.e(e, "Error while requesting location permission.")));
        } else {
            updateLastPhoneLocation();
        }
    }

    /**
     * Logging the first element requires a non-empty list.
     */
    private void callSetSchedules(List<SmartSchedule> smartSchedules) {
        Timber.d("SetSmartSchedules");
        Timber.d(smartSchedules.get(0).toString());
        addSubscription(smartScheduleManager.setSchedules(smartSchedules)
            .subscribe(new Subscriber<DcsResponse>() {
                // Set when a response carries a non-zero status, so that onCompleted does not also
                // treat the call as a success.
                private boolean failed;

                @Override
                public void onCompleted() {
                    Timber.d("SetSchedules completed event.");
                    if (failed) {
                        return;
                    }
                    // Success path: hand the submitted list back with RESULT_OK and close.
                    progressDialog.dismiss();

                    Intent intent = new Intent();
                    intent.putExtra(SMARTSCHEDULES, Parcels.wrap(smartSchedules));
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "SetSchedules error event.");
                    handleSetScheduleError();
                }

                @Override
                public void onNext(DcsResponse schedule) {
                    Timber.d("SetSchedules onNext item [%s].", schedule);
                    // Any non-zero status code counts as failure, even though the stream may still
                    // complete normally.
                    if (schedule.getStatus().getCode() != 0) {
                        failed = true;
                        handleSetScheduleError();
                    }
                }
            }));
    }

    private void updateLastPhoneLocation() {
        // The result arrives asynchronously; the lambda only records the location for the next
        // submit tap.
        addSubscription(reactiveLocationProvider.getLastKnownLocation().subscribe(location -> {
                    lastPhoneLocation = location;
                },
                e -> {
                    Timber.e(e, "Error updating last phone location.");
                    lastPhoneLocation = null;
                }));
    }

    /**
     * Shared by both failure paths; it leaves the screen open so the user can retry.
     */
    private void handleSetScheduleError() {
        Toast.makeText(SetSmartScheduleActivity.this, getString(R.string.toast_error_on_set_smart_schedule), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @OnClick(R.id.activity_set_start_vehicle_reminder_textview_sound)
    public void onClickSpeedSound() {

    }

    @OnClick(R.id.activity_set_start_vehicle_reminder_textview_temperature)
    public void onClickTemperature() {
        // The picker starts from the current range; its result comes back through onActivityResult
        // under TEMPERATURE.
        startActivityForResult(
                Henson.with(this).gotoTemperaturePickerActivity()
                        .temperatureRange(temperatureRange).build(), RequestCode.TEMPERATURE.ordinal());
    }

    @OnClick(R.id.days_selected_text_view)
    public void onSelectDaysClick(View v) {
        // The day picker is seeded by parsing the currently displayed abbreviations back into
        // WeekDays.
        startActivityForResult(Henson.with(this).gotoDayPickerActivity()
                .weekDays(WeekDays.fromAbbreviatedStringList(daysSelectedTextView.getText()
                        .toString(), this)).build(), RequestCode.DAYS.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.DAYS.ordinal()) {
                // Days are only displayed here; submit parses them from the text view.
                WeekDays weekDays = Parcels.unwrap(data.getParcelableExtra("days"));
                daysSelectedTextView.setText(weekDays.getAbbreviatedStringList(this));
            }
            if (requestCode == RequestCode.TEMPERATURE.ordinal()) {
                temperatureRange = Parcels.unwrap(data.getParcelableExtra("temperature"));
                showTemperature(temperatureRange);

                // The picked range is also written into the schedule at once, including its unit.
                smartSchedule.setTemperature(temperatureRange.getMagnitude());
                smartSchedule.setTemperatureOperator(temperatureRange.getOperator().getValue());
                smartSchedule.setTemperatureUnit(temperatureRange.getUnit().getAbbreviationVCP());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-syncs visibility with the toggle, e.g. after the toggle's state has been restored.
        updateTemperatureTextVisibility();

        // Refreshes the phone location on every resume, including the return from the location
        // settings screen.
        checkLastPhoneLocation();
    }

    private void updateTemperatureTextVisibility() {
        temperatureTextView.setVisibility(tempToggleButton.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
