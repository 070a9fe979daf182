/*
 * Shows temperatures in the unit of the incoming range next to an over/under toggle; onCreate sets
 * both from that range, and onSaveClick turns the selected row and the toggle state into a new
 * TemperatureRange returned under TEMPERATURE. The views and string arrays are read right after
 * super.onCreate, so they must be set by the time it returns.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.google.common.collect.Lists;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.adapter.RecyclerViewAdapter;
import com.melrotro.viper.utils.TemperatureOperator;
import com.melrotro.viper.utils.TemperatureRange;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import org.parceler.Parcels;

/**
 * Picks the temperature of a SmartSchedule: a value in the caller's unit and whether the start
 * happens over or under it.
 */
public class TemperaturePickerActivity extends AbstractSmartstartActivity {

    /**
     * Result extra key; its value is a Parceler-wrapped TemperatureRange, so it has to be read
     * back with Parcels.unwrap.
     */
    public static final String TEMPERATURE = "temperature";

    RecyclerView recyclerView;
    ToggleButton tempOverUnderToggleBtn;
    String[] celsiusStringArray;
    String[] fahrenheitStringArray;
    String over;
    String under;

    /**
     * Null here makes onCreate start from a new default TemperatureRange.
     */
    TemperatureRange temperatureRange;

    private RecyclerViewAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_temperature_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (temperatureRange == null) {
            temperatureRange = new TemperatureRange();
        }

        tempOverUnderToggleBtn.setTextOn(over);
        tempOverUnderToggleBtn.setTextOff(under);
        // The toggle is checked only for OVER; any other operator shows as unchecked, which
        // onSaveClick reads back as UNDER.
        tempOverUnderToggleBtn.setChecked(temperatureRange.getOperator() == TemperatureOperator.OVER);

        // The unit picks the list: FAHRENHEIT uses the Fahrenheit array, every other unit the
        // Celsius one.
        final String[] temperatures = temperatureRange.getUnit() == TemperatureUnit.FAHRENHEIT
                ? fahrenheitStringArray : celsiusStringArray;
        adapter = new RecyclerViewAdapter(Lists.newArrayList(temperatures), 0, null);
        // The caller's value is matched as text, e.g. 20 selects "20"; an unknown value keeps the
        // first entry.
        adapter.setSelectedPosition(String.valueOf(temperatureRange.getMagnitude()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void onCloseClick() {
        finish();
    }

    /**
     * With no temperature chosen the picker closes without a result.
     */
    public void onSaveClick() {
        if (!TextUtils.isEmpty(adapter.getSelectedItem())) {
            // The unit cannot be changed here and is copied from the incoming range; parseInt
            // throws NumberFormatException for a list entry that is not an integer string, while
            // "20" gives 20.
            TemperatureRange picked = new TemperatureRange(
                    Integer.parseInt(adapter.getSelectedItem()),
                    tempOverUnderToggleBtn.isChecked() ? TemperatureOperator.OVER : TemperatureOperator.UNDER,
                    temperatureRange.getUnit());
            Intent intent = new Intent();
            intent.putExtra(TEMPERATURE, Parcels.wrap(picked));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
