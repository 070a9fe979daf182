/*
 * Base screen for editing one vehicle's alert schedule: a toggle switches between an always-on
 * mode and a timed mode, and a start and an end time are picked with dialogs. onCreate wires the
 * toggle, loads the vehicle for deviceId, then calls the subclass hook fetchScheduleSettings so it
 * can fill the form. The subclass then calls setupDatePickers, or the single-time setup methods,
 * to show times and build the dialogs. The chosen times live in effectiveHour/effectiveMinute and
 * inactiveHour/inactiveMinute. The pickers' confirm listeners write those fields, and their cancel
 * listeners read them back to restore the dialog.
 */
package com.melrotro.viper.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.view.togglebutton.AbstractToggleButton;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundLight;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractCreateAlertScheduleActivity extends AbstractSmartstartActivity implements InjectableActivity {

    private static final int DEFAULT_START_HOUR = 0;
    private static final int DEFAULT_START_MINUTE = 0;
    /**
     * With the start defaults, an unconfigured schedule runs from 00:00 to 15:00.
     */
    private static final int DEFAULT_END_HOUR = 15;
    private static final int DEFAULT_END_MINUTE = 0;


    @Inject
    SettingsManager settingsManager;

    protected DoubleToggleButtonBackgroundLight toggleSchedule;

    protected LinearLayout timeContainer;

    protected TextView startTimeEdit;

    protected TextView endTimeEdit;

    protected TextView daysSelectedTextView;

    protected LinearLayout frequencyLinearLayout;

    protected TextView daysTitle;

    protected TextView soundTextView;

    String deviceId;

    protected Vehicle vehicle;

    protected String assetId;

    protected List<Long> scheduleIds;

    protected int effectiveHour = DEFAULT_START_HOUR;
    protected int effectiveMinute = DEFAULT_START_MINUTE;
    protected int inactiveHour = DEFAULT_END_HOUR;
    protected int inactiveMinute = DEFAULT_END_MINUTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toggleSchedule, and deviceId below, must already be set when super.onCreate returns,
        // because both are used right after it.
        toggleSchedule.setCallback(callbackFrequency);

        vehicle = VehicleStore.getDeviceById(deviceId);
        scheduleIds = new ArrayList<>();

        // vehicle is dereferenced here, so the lookup above must find a device for deviceId.
        assetId = vehicle.getAssetId();

        // Runs after scheduleIds and assetId are ready, so the subclass can use both while
        // loading.
        fetchScheduleSettings();

        updateUiForPowerSport();
    }

    private void updateUiForPowerSport() {
        // The null check lets layouts without a frequency row use this class.
        if (vehicle.isPowerSport() && frequencyLinearLayout != null) {
            frequencyLinearLayout.setVisibility(View.GONE);
        }
    }

    public void onBackArrowClick() {
        finish();
    }

    protected abstract void fetchScheduleSettings();

    private TimePickerDialog startTimePicker;

    private TimePickerDialog endTimePicker;

    /**
     * The first state hides the time range and the days; the secondary state shows them again. The
     * days text keeps its value while hidden, so switching back shows the earlier choice.
     */
    private final AbstractToggleButton.OnCheckedChangeListener callbackFrequency = new AbstractToggleButton.OnCheckedChangeListener() {
        @Override
        public void onFirstChecked() {
            timeContainer.setVisibility(View.GONE);
            daysTitle.setVisibility(View.GONE);
            daysSelectedTextView.setVisibility(View.GONE);

            // do not delete days
        }

        @Override
        public void onSecondaryChecked() {
            timeContainer.setVisibility(View.VISIBLE);
            daysTitle.setVisibility(View.VISIBLE);
            daysSelectedTextView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A picker is null if its setup method never ran. Dismissing it here keeps a shown dialog
        // from outliving the activity.
        if (startTimePicker != null) {
            startTimePicker.dismiss();
        }

        if (endTimePicker != null) {
            endTimePicker.dismiss();
        }
    }

    protected void setupDefaultEffectiveTime() {
        setupEffectiveTime(DEFAULT_START_HOUR, DEFAULT_START_MINUTE);
    }

    protected void setupEffectiveTime(int hour, int minute) {
        this.effectiveHour = hour;
        this.effectiveMinute = minute;

        startTimeEdit.setText(Dates.formatTime(hour, minute));

        // Each call builds a new dialog and replaces the field. The click listener below reads the
        // field when clicked, so it always opens the latest dialog.
        startTimePicker = new TimePickerDialog(AbstractCreateAlertScheduleActivity.this, startTimeSetListener,
                hour, minute, is24HourFormat());

        // On cancel, reset the picker to the last chosen time
        startTimePicker.setOnCancelListener(di -> startTimePicker.updateTime(effectiveHour, effectiveMinute));

        startTimeEdit.setOnClickListener(v -> startTimePicker.show());
    }

    protected void setupDefaultInactiveTime() {
        setupInactiveTime(DEFAULT_END_HOUR, DEFAULT_END_MINUTE);
    }

    /**
     * Unlike the start time, no click listener is attached here; the end dialog opens through
     * onEndTimeClick.
     */
    protected void setupInactiveTime(int hour, int minute) {
        this.inactiveHour = hour;
        this.inactiveMinute = minute;

        endTimeEdit.setText(Dates.formatTime(hour, minute));

        endTimePicker = new TimePickerDialog(this, endTimeSetListener, hour, minute, is24HourFormat());
        endTimePicker.setOnCancelListener(dialog -> endTimePicker.updateTime(inactiveHour, inactiveMinute));
    }

    /**
     * Only fires when the user confirms, so the fields always hold the last confirmed time.
     */
    private TimePickerDialog.OnTimeSetListener startTimeSetListener = (view, hourOfDay, minute) -> {
        effectiveHour = hourOfDay;
        effectiveMinute = minute;

        startTimeEdit.setText(Dates.formatTime(hourOfDay, minute));
    };

    private TimePickerDialog.OnTimeSetListener endTimeSetListener = (view, hourOfDay, minute) -> {
        inactiveHour = hourOfDay;
        inactiveMinute = minute;

        endTimeEdit.setText(Dates.formatTime(hourOfDay, minute));
    };

    private boolean is24HourFormat() {
        // Follows the device's 12/24-hour setting, so the dialogs match the system clock style.
        return DateFormat.is24HourFormat(this);
    }

    public void onStartTimeClick(View view) {
        // The matching setup method must have run first, or the picker field is still null.
        startTimePicker.show();
    }

    public void onEndTimeClick(View view) {
        endTimePicker.show();
    }

    protected void setupDatePickers() {
        // Uses the 00:00–15:00 defaults and passes null days, which leaves the days text as it is.
        setupDatePickers(null, DEFAULT_START_HOUR, DEFAULT_START_MINUTE, DEFAULT_END_HOUR, DEFAULT_END_MINUTE);
    }

    protected void setupDatePickers(final String days,
                                    final int startHour, final int startMinute,
                                    final int endHour, final int endMinute) {
        Timber.d("Setup date pickers: [%s] - start time [%02d:%02d] - end time [%02d:%02d].",
                days, startHour, startMinute, endHour, endMinute);

        // Null leaves whatever days text is already shown.
        if (days != null) {
            daysSelectedTextView.setText(days);
        }

        // Both calls rebuild their dialogs, so calling this again replaces any earlier pickers.
        setupEffectiveTime(startHour, startMinute);
        setupInactiveTime(endHour, endMinute);
    }
}
