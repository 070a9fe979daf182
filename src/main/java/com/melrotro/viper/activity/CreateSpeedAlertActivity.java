/*
 * Lets the user set a maximum-speed alert for one vehicle, either always on or limited to chosen
 * days and a start and end time. onCreate fills the vehicle name, unit label and speed from the
 * locally stored SpeedAlert or from values the pickers returned earlier. The fetchScheduleSettings
 * override loads the vehicle's schedules from the API, keeps the speed-alert items and merges them
 * into the day and time pickers. onSetClicked prepares the create-and-enable use case, first
 * checking that a power-sport device is awake, and SpeedAlertSubscriber saves the alert locally
 * and closes the screen only when every returned status is OK.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingException;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateAndEnableSpeedAlertUseCase;
import com.melrotro.viper.model.object.alert.AlertSetting;
import com.melrotro.viper.model.object.alert.SpeedAlert;
import com.melrotro.viper.model.store.AlertSettingStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.WeekDays;
import com.melrotro.viper.utils.measurement.speed.Speed;
import com.melrotro.viper.utils.measurement.speed.SpeedUnit;
import com.melrotro.viper.utils.measurement.speed.SpeedUnitExtensions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreateSpeedAlertActivity extends AbstractCreateAlertScheduleActivity implements InjectableActivity {

    @Inject ApiManager apiManager;
    @Inject CreateAndEnableSpeedAlertUseCase createAndEnableSpeedAlertUseCase;
    @Inject FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;
    @Inject ColtErrorDialog coltErrorDialog;

    // Bound by CreateSpeedAlertActivity_ViewBinding
    TextView vehicleNameTextView;
    TextView speedTextView;
    TextView unitTextView;

    private SpeedAlert speedAlert;

    /**
     * Filled from string resources by the view binding; getMinimumSpeed reads the first entry of
     * the array for the user's unit.
     */
    String[] kilometersPerHourStringArray;
    String[] milesPerHourStringArray;
    String kilometersPerHourAbbreviation;
    String milesPerHourAbbreviation;
    private AlertDialog alertDialog;
    /**
     * Holds the value last returned by the speed picker; onCreate and configureUiFromApiResults
     * prefer it over stored or API values.
     */
    String speedText;
    /**
     * These time fields, the toggle flag and daysSelected stay null until set; each non-null one
     * overrides the matching API or stored value in configureUiFromApiResults.
     */
    Integer startHours;
    Integer startMinutes;
    Integer endHours;
    Integer endMinutes;
    Boolean isToggleScheduleFirstButtonChecked;

    String daysSelected;
    int speed;

    @Override
    public int getContentView() {
        return R.layout.activity_create_speed_alert;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateVehicleNameUi();
        updateSpeedUnitUi(settingsManager.getSpeedUnit());
        loadSpeedAlert();

        // Picks the speed in priority order: a picker result first, then any text set by
        // loadSpeedAlert, and only then the minimum speed for the current unit.
        if(!TextUtils.isEmpty(speedText)){
            speedTextView.setText(speedText);
        }else if(TextUtils.isEmpty(speedTextView.getText())){
            speedTextView.setText(getMinimumSpeed());
        }
        setToggleButton();
    }

    private void setToggleButton() {
        // With no explicit toggle state and no stored alert, the toggle keeps its current state;
        // otherwise an explicit state wins over the stored isAlways.
        if (isToggleScheduleFirstButtonChecked == null && speedAlert == null) {
            return;
        }
        toggleSchedule.setFirstButtonChecked(
                isToggleScheduleFirstButtonChecked != null ? isToggleScheduleFirstButtonChecked : speedAlert.isAlways()
        );
    }

    private void updateSpeedUnitUi(SpeedUnit speedUnit) {
        unitTextView.setText(SpeedUnitExtensions.getAbbreviationStringId(speedUnit));
    }

    private void loadSpeedAlert() {
        AlertSetting alertSetting = AlertSettingStore.getAlertSettingByDeviceId(deviceId);
        if (alertSetting == null) {
            return;
        }
        speedAlert = alertSetting.getSpeedAlert();
        // A stored maximum of 0 counts as unset, so the text view keeps its text and onCreate
        // falls back to the minimum speed.
        if (speedAlert.getMaxSpeed() != 0) {
            Speed speed = getSpeedFromSpeedAlert(speedAlert);
            // The stored speed is read in its own unit, converted to the user's unit and rounded,
            // so 31.6 is shown as "32".
            speedTextView.setText(String.valueOf(Math.round(speed.getSpeed(settingsManager.getSpeedUnit()))));
        }
    }

    private Speed getSpeedFromSpeedAlert(SpeedAlert speedAlert) {
        // The units are stored as the abbreviation string written by saveSpeedAlert, and
        // toSpeedUnit maps them back to a SpeedUnit.
        return new Speed(speedAlert.getMaxSpeed(), SpeedUnitExtensions.toSpeedUnit(speedAlert.getUnits()));
    }

    private void updateVehicleNameUi() {
        this.vehicleNameTextView.setText(vehicle.getName());
    }

    @Override
    protected void fetchScheduleSettings() {
        // The loading dialog is dismissed on unsubscribe, which RxJava's subscribe triggers after
        // onNext and onCompleted or after onError.
        final ProgressDialog progressDialog = AppUtils.showGenericLoadingDialog(this);
        Subscription subscription = apiManager.getAlertSchedules(assetId)
                .doOnUnsubscribe(progressDialog::dismiss)
                .subscribe(new DefaultObservableSubscriber<SearchScheduleResponse>() {
                    @Override public void onNext(SearchScheduleResponse searchScheduleResponse) {
                        super.onNext(searchScheduleResponse);
                        // Pickers are set up from the results only when the response carries them.
                        if (searchScheduleResponse.getResults() != null) {
                            configureUiFromApiResults(filterSpeedAlerts(searchScheduleResponse.getResults().getSchedules()));
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        Timber.e(e, "Error while fetching alerts for vehicle assetId [%s].", assetId);
                        // After an error the pickers still get their defaults so the schedule can
                        // be set by hand.
                        displayError(e);
                        setupDatePickers();
                    }
                });
        addSubscription(subscription);
    }

    private void displayError(final Throwable e) {
        alertDialog = coltErrorDialog.create(this, e, vehicle, null);
        alertDialog.show();
    }

    private void displayError(final ColtStatus coltStatus) {
        alertDialog = coltErrorDialog.create(this, coltStatus, vehicle, null);
        alertDialog.show();
    }

    @Override protected void onDestroy() {
        // Stops pending use-case work and closes any error dialog before the activity is torn
        // down, so no callback or window outlives it.
        createAndEnableSpeedAlertUseCase.unsubscribe();
        fetchPartialPowerSportStatusUseCase.unsubscribe();

        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Configures UI after api call for multiple alerts retrieved
     * @param results schedule list
     */
    private void configureUiFromApiResults(List<SearchScheduleItem> results) {
        // Starts from the locally stored alert, then lets each API item override it.
        String speed = String.valueOf(Math.round(getSpeedFromSpeedAlert(speedAlert).getSpeed(settingsManager.getSpeedUnit())));
        LocalTime effectiveTime = speedAlert.getEffectiveTimestamp();
        LocalTime inactiveTime = speedAlert.getInactiveTimestamp();
        String interval = speedAlert.getInterval();
        boolean isAlways = speedAlert.isAlways();
        boolean isCalampSchedule = false;

        for (SearchScheduleItem alert : results) {
            // Every returned item's id is collected, and any item at all switches the screen to
            // scheduled mode.
            scheduleIds.add(Long.valueOf(alert.getId()));
            isToggleScheduleFirstButtonChecked = false;

            if (!TextUtils.isEmpty(alert.getActionParam())) {
                Speed calampSpeed = SpeedUnitExtensions.toSpeed(alert.getActionParam());
                // An item whose parameter equals the INVALID speed (compared in mph) marks when
                // the alert ends; any other speed gives the limit, start time and days. For
                // example, a valid speed at 08:00 and the INVALID marker at 17:00 give start 08:00
                // and end 17:00.
                if (SpeedUnitExtensions.getINVALID().getSpeed(SpeedUnit.MILES_PER_HOUR) == calampSpeed.getSpeed(SpeedUnit.MILES_PER_HOUR)) {
                    inactiveTime = alert.getScheduleTime();
                } else {
                    speed = String.valueOf(Math.round(calampSpeed.getSpeed(settingsManager.getSpeedUnit())));
                    effectiveTime = alert.getScheduleTime();
                    interval = alert.getInterval();
                    isCalampSchedule = true;
                }
            }
            isAlways = false;
        }

        // The pickers are filled when there is a complete schedule, or when any time field or a
        // day selection was restored; otherwise they get defaults.
        if ((effectiveTime != null && inactiveTime != null && !TextUtils.isEmpty(interval) && !TextUtils.isEmpty(speed))
                || (this.startHours != null || this.startMinutes != null || this.endHours != null || this.endMinutes != null)
                || (!TextUtils.isEmpty(this.daysSelected))) {
            this.speedTextView.setText(speedText != null ? speedText : speed);
            // Any API item has already set the explicit flag to false, so a returned schedule
            // always shows scheduled mode.
            isAlways = isToggleScheduleFirstButtonChecked != null ? isToggleScheduleFirstButtonChecked : isAlways;
            setToggleButton();
            if (isAlways) {
                setupDatePickers();
            } else {
                ZonedDateTime effectiveCalampTime;
                ZonedDateTime inactiveCalampTime;

                // Times taken from an API item go through convertFromUserZone, while times from
                // the local alert go through convertToZonedDateTime.
                if (isCalampSchedule) {
                    effectiveCalampTime = Dates.convertFromUserZone(effectiveTime);
                    inactiveCalampTime = Dates.convertFromUserZone(inactiveTime);
                } else {
                    effectiveCalampTime = Dates.convertToZonedDateTime(effectiveTime);
                    inactiveCalampTime = Dates.convertToZonedDateTime(inactiveTime);
                }

                // Each restored value overrides only its own field, so a restored start hour can
                // be combined with an end time from the API.
                String daysSelectedString = this.daysSelected == null ? WeekDays.toAbbreviatedList(interval, this) : this.daysSelected;
                int startHours = this.startHours == null ?  effectiveCalampTime.getHour() : this.startHours;
                int startMinutes = this.startMinutes == null ? effectiveCalampTime.getMinute() : this.startMinutes;
                int endHours = this.endHours == null ? inactiveCalampTime.getHour() : this.endHours;
                int endMinutes = this.endMinutes == null ? inactiveCalampTime.getMinute() : this.endMinutes;

                setupDatePickers(daysSelectedString, startHours, startMinutes, endHours, endMinutes);
            }
        } else {
            setupDatePickers();
        }
    }

    /**
     * Filters speed alerts out of all the alerts retrieved
     * @param results uncategorized alerts
     * @return speed alerts
     */
    private List<SearchScheduleItem> filterSpeedAlerts(List<SearchScheduleItem> results) {
        // An empty input gives an empty list, and the constant is compared first so items with a
        // null action are skipped.
        List<SearchScheduleItem> speedAlerts = new ArrayList<>();
        for (SearchScheduleItem scheduleItem : results) {
            if ("set_speed_alert".equals(scheduleItem.getAction())) {
                speedAlerts.add(scheduleItem);
            }
        }
        return speedAlerts;
    }

    private int getSpeed() {
        // Non-digit or empty text gives 0, and digit strings too large for an int, such as
        // "99999999999", fail parsing and also give 0.
        if (!TextUtils.isEmpty(speedTextView.getText()) && TextUtils.isDigitsOnly(speedTextView.getText())) {
            try {
                return Integer.valueOf(speedTextView.getText().toString());
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }
        return 0;
    }

    public void onSpeedClicked(View view) {
        // The picker opens at the current speed, and its result comes back through
        // onActivityResult under the SPEED request code.
        Intent intent = Henson.with(this).gotoSpeedPickerActivity().isPowerSport(vehicle.isPowerSport()).speed(getSpeed()).build();
        startActivityForResult(intent, RequestCode.SPEED.ordinal());
    }

    public void onSetClicked(View view) {
        // The network check comes before the loading dialog, so no dialog is left open when
        // offline.
        if (!ConnectivityUtils.isNetworkAvailable(this)) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(this);
            return;
        }

        final boolean isAlways = toggleSchedule.isFirstButtonChecked();

        final ProgressDialog progressDialog = AppUtils.showGenericLoadingDialog(this);

        // Always-on alerts are sent as "everyday"; otherwise the abbreviated day names in the text
        // view are turned into a numeric list.
        final String daysSelected = toggleSchedule.isFirstButtonChecked() ? "everyday" :
                WeekDays.toNumericList(daysSelectedTextView.getText().toString(), this);
        // Times are formatted twice: the first pair goes into the request, and the local-phone
        // pair is kept for saveSpeedAlert.
        final String alertTimeStrFormat = Dates.formatHourForCalamp(effectiveHour, effectiveMinute);
        final String inactiveTimeStrFormat = Dates.formatHourForCalamp(inactiveHour, inactiveMinute);
        final String alertTimeStrFormatLocal = Dates.formatHourForLocalPhone(effectiveHour, effectiveMinute);
        final String inactiveTimeStrFormatLocal = Dates.formatHourForLocalPhone(inactiveHour, inactiveMinute);
        // The request speed is the whole number followed by the unit abbreviation, for example 55
        // plus the mph abbreviation.
        final String speed = Integer.parseInt(speedTextView.getText().toString()) + getString(SpeedUnitExtensions
                .getAbbreviationStringId(settingsManager.getSpeedUnit()));
        final Speed speedObj = new Speed(Integer.parseInt(speedTextView.getText().toString()), settingsManager.getSpeedUnit());

        if (isAlways) {
            // prepare returns the use case to run, so the field is replaced with it; the always-on
            // form sends no times or days.
            createAndEnableSpeedAlertUseCase = createAndEnableSpeedAlertUseCase
                    .prepare(assetId, ScheduledType.SPEED, deviceId, speed);
        } else {
            createAndEnableSpeedAlertUseCase = createAndEnableSpeedAlertUseCase
                    .prepare(assetId, ScheduledType.SPEED, deviceId, speed, alertTimeStrFormat, inactiveTimeStrFormat, daysSelected);
        }

        if (vehicle.isPowerSport()) {
            Subscription subscription = fetchPartialPowerSportStatusUseCase
                    .prepare(vehicle)
                    .observable()
                    .flatMap(powerSportStatus -> {
                        Timber.d("PowerSport is [%s].", powerSportStatus.isAsleep() ? "asleep" : "awake");
                        // Throwing inside flatMap ends the chain through onError, so
                        // SpeedAlertSubscriber shows an error dialog and saves nothing.
                        if (powerSportStatus.isAsleep()) {
                            throw new PowerSportDeviceIsSleepingException();
                        }
                        return createAndEnableSpeedAlertUseCase.observable();
                    })
                    .doOnUnsubscribe(progressDialog::dismiss)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SpeedAlertSubscriber(alertTimeStrFormatLocal, inactiveTimeStrFormatLocal, daysSelected, speedObj, isAlways));
            addSubscription(subscription);
        } else {
            Subscription subscription = createAndEnableSpeedAlertUseCase.observable()
                    .doOnUnsubscribe(progressDialog::dismiss)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SpeedAlertSubscriber(alertTimeStrFormatLocal, inactiveTimeStrFormatLocal, daysSelected, speedObj, isAlways));
            addSubscription(subscription);
        }
    }

    private void saveSpeedAlert(String inactiveTime, String effectiveTime, String daysSelected, Speed speed, boolean isAlways) {
        // The speed is saved rounded in the user's unit, together with that unit's abbreviation,
        // so loadSpeedAlert can convert it back.
        speedAlert.setMaxSpeed((int) Math.round(speed.getSpeed(settingsManager.getSpeedUnit())));
        speedAlert.setEnabled(true);
        speedAlert.setUnits(getString(SpeedUnitExtensions.getAbbreviationStringId(settingsManager.getSpeedUnit())));
        // The local-phone time strings must be parseable by LocalTime.parse, because they are
        // stored as LocalTime values.
        speedAlert.setInactiveTimestamp(LocalTime.parse(inactiveTime));
        speedAlert.setEffectiveTimestamp(LocalTime.parse(effectiveTime));
        speedAlert.setInterval(daysSelected);
        speedAlert.setAlways(isAlways);

        speedAlert.save();

        // The owning AlertSetting, when present, is saved again after its speed alert.
        if(AlertSettingStore.getAlertSettingByDeviceId(deviceId) != null){
            AlertSettingStore.getAlertSettingByDeviceId(deviceId).save();
        }
    }

    /**
     * Collects the statuses from the use case and acts once the stream ends, keeping the values
     * needed to save the alert.
     */
    class SpeedAlertSubscriber extends DefaultObservableSubscriber<ColtStatus> {

        private final String inactiveTimestamp, effectiveTimestamp, selectedDays;
        private final Speed speed;
        private final boolean isAlways;
        private ColtStatus coltStatus = ColtStatus.OK;

        SpeedAlertSubscriber(String effectiveTimestamp, String inactiveTimestamp, String selectedDays, Speed speed,
                             boolean isAlways) {
            this.inactiveTimestamp = inactiveTimestamp;
            this.effectiveTimestamp = effectiveTimestamp;
            this.selectedDays = selectedDays;
            this.speed = speed;
            this.isAlways = isAlways;
        }

        @Override public void onNext(ColtStatus coltStatus) {
            // Only the first non-OK status is kept; later statuses cannot hide it.
            if (this.coltStatus == ColtStatus.OK && coltStatus != ColtStatus.OK) {
                Timber.e("Colt error [%s].", coltStatus);
                this.coltStatus = coltStatus;
            }
        }

        @Override public void onCompleted() {
            // On a non-OK status the screen stays open with an error dialog and nothing is saved
            // locally.
            if (coltStatus != ColtStatus.OK) {
                Timber.e("Error while creating and activating speed alert. Colt error [%s].", coltStatus);
                displayError(coltStatus);
                return;
            }

            saveSpeedAlert(inactiveTimestamp, effectiveTimestamp, selectedDays, speed, isAlways);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
            Timber.e(e, "Error while setting speed alert.");
            displayError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RequestCode.SPEED.ordinal()) {
            // The picker speed is also kept in speedText so later UI rebuilds do not overwrite it.
            speedText = String.valueOf(data.getIntExtra("speed", 0));
            speedTextView.setText(speedText);
        }


        if (requestCode == RequestCode.SOUND.ordinal()) {
            soundTextView.setText(data.getStringExtra("sound"));
        }

        if (requestCode == RequestCode.DAYS.ordinal()) {
            WeekDays weekDays = Parcels.unwrap(data.getParcelableExtra("days"));
            // Days are kept as abbreviated names; onSetClicked converts the text view's value to
            // numbers when sending.
            daysSelected = weekDays.getAbbreviatedStringList(this);
            daysSelectedTextView.setText(daysSelected);
        }
    }

    public void onDaysClicked() {
        // The picker opens with the days currently shown in the text view.
        WeekDays prevDays = WeekDays.fromAbbreviatedStringList(daysSelectedTextView.getText().toString(), this);
        Intent intent = Henson.with(this).gotoDayPickerActivity().weekDays(prevDays).build();
        startActivityForResult(intent, RequestCode.DAYS.ordinal());
    }

    private String getMinimumSpeed(){
        // Any unit other than km/h uses the mph list.
        return SpeedUnit.KILOMETERS_PER_HOUR.equals(settingsManager.getSpeedUnit()) ? kilometersPerHourStringArray[0] : milesPerHourStringArray[0];
    }
}
