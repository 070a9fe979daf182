/*
 * Edits a WeekDays value in place through seven day checkboxes and an every-day checkbox, then
 * returns it wrapped with Parceler under DAYS. Each click updates weekDays first and then calls
 * refresh. refresh recomputes the every-day box and the set button's enabled state from weekDays
 * itself rather than from the checkboxes, so weekDays is the source the screen is drawn from.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.utils.Day;
import com.melrotro.viper.utils.WeekDays;

import org.parceler.Parcels;

import java.util.EnumMap;
import java.util.Map;

/**
 * Picks the days of a schedule. "Every day" checks or clears all seven days; the set button is
 * enabled only while at least one day is checked.
 */
public class DayPickerActivity extends AbstractSmartstartActivity {

    public static final String DAYS = "days";

    /**
     * Must be bound before the refresh call at the end of onCreate, which enables or disables it.
     */
    Button setDaysButton;

    /**
     * Filled from the required weekDays extra; onCreate falls back to a new WeekDays when it is
     * still null.
     */
    WeekDays weekDays;

    /**
     * EnumMap iterates in Day's declaration order, and its keys are the days that refresh checks.
     */
    private final Map<Day, CompoundButton> dayButtons = new EnumMap<>(Day.class);
    private CompoundButton everydayButton;

    @Override
    protected int getContentView() {
        return R.layout.activity_day_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (weekDays == null) {
            weekDays = new WeekDays();
        }

        dayButtons.put(Day.SUNDAY, (CompoundButton) findViewById(R.id.dayPickerSundayCheckBox));
        dayButtons.put(Day.MONDAY, (CompoundButton) findViewById(R.id.dayPickerMondayCheckBox));
        dayButtons.put(Day.TUESDAY, (CompoundButton) findViewById(R.id.dayPickerTuesdayCheckBox));
        dayButtons.put(Day.WEDNESDAY, (CompoundButton) findViewById(R.id.dayPickerWednesdayCheckBox));
        dayButtons.put(Day.THURSDAY, (CompoundButton) findViewById(R.id.dayPickerThursdayCheckBox));
        dayButtons.put(Day.FRIDAY, (CompoundButton) findViewById(R.id.dayPickerFridayCheckBox));
        dayButtons.put(Day.SATURDAY, (CompoundButton) findViewById(R.id.dayPickerSaturdayCheckBox));
        everydayButton = (CompoundButton) findViewById(R.id.dayPickerEverydayCheckBox);

        for (Map.Entry<Day, CompoundButton> entry : dayButtons.entrySet()) {
            entry.getValue().setChecked(weekDays.isWeekdaySelected(entry.getKey()));
            // The click has already toggled the box when the listener runs, so isChecked passes
            // the new state.
            entry.getValue().setOnClickListener(view -> onDayClick(entry.getKey(), entry.getValue().isChecked()));
        }
        everydayButton.setOnClickListener(view -> onEverydayClick(everydayButton.isChecked()));
        refresh();
    }

    private void onDayClick(Day day, boolean isChecked) {
        weekDays.setSelectedDay(day, isChecked);
        refresh();
    }

    private void onEverydayClick(boolean isChecked) {
        if (isChecked) {
            // Example: unchecking every-day clears all seven days, so refresh then disables the
            // set button.
            weekDays.selectEveryday();
        } else {
            weekDays.selectNone();
        }
        // Day boxes are set by hand here. setChecked does not fire their click listeners, so
        // onDayClick is not re-entered.
        for (Map.Entry<Day, CompoundButton> entry : dayButtons.entrySet()) {
            entry.getValue().setChecked(isChecked);
        }
        refresh();
    }

    private void refresh() {
        // Example: with Monday to Friday selected, anySelected becomes true and allSelected false,
        // so every-day is cleared and Set stays enabled.
        boolean anySelected = false;
        boolean allSelected = true;
        for (Day day : dayButtons.keySet()) {
            if (weekDays.isWeekdaySelected(day)) {
                anySelected = true;
            } else {
                allSelected = false;
            }
        }
        // Keeps every-day in step when the last missing day is checked by hand.
        everydayButton.setChecked(allSelected);
        setDaysButton.setEnabled(anySelected);
    }

    public void onSetClick() {
        Intent intent = new Intent();
        // The edited selection is wrapped with Parcels.wrap, so the receiver must unwrap it with
        // Parcels.unwrap.
        intent.putExtra(DAYS, Parcels.wrap(weekDays));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onCancelClick() {
        // No setResult, so the caller sees RESULT_CANCELED and gets none of the edits.
        finish();
    }
}
