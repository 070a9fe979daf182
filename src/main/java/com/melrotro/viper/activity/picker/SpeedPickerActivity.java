/*
 * Picker for a speed value. onCreate chooses km/h or mph strings through SettingsManager, puts the
 * power-sport values first when isPowerSport is true, shows the unit abbreviation and preselects
 * the current speed. Save returns the selected entry as an int under SPEED with RESULT_OK; close,
 * or save with nothing selected, finishes without a result. The arrays, views and injected
 * settingsManager must all be in place when onCreate runs. SpeedBundler lets Icepick keep a Speed
 * in a Bundle through Parceler.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.adapter.RecyclerViewAdapter;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.utils.measurement.speed.Speed;

import icepick.Bundler;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import org.parceler.Parcels;

import timber.log.Timber;

public class SpeedPickerActivity extends AbstractSmartstartActivity implements InjectableActivity {

    public static final String SPEED = "speed";

    RecyclerView recyclerView;
    String[] kilometersPerHourStringArray;
    String[] kilometersPerHourPowerSportStringArray;
    String[] milesPerHourStringArray;
    String[] milesPerHourPowerSportStringArray;
    String kilometersPerHourAbbreviation;
    String milesPerHourAbbreviation;
    TextView unitTextView;
    @Inject SettingsManager settingsManager;

    /**
     * Unboxed in onCreate, so it must be non-null by then.
     */
    Boolean isPowerSport;
    /**
     * Zero or negative means there is no current speed, and the first entry is preselected
     * instead.
     */
    int speed;
    private RecyclerViewAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_speed_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String[] speedArray;
        final String unitAbbreviation;

        if (settingsManager.isUnitKm()) {
            if (isPowerSport) {
                // Power-sport values come first: for example, {"5","10"} plus {"20","30"} gives
                // {"5","10","20","30"}.
                speedArray = ArrayUtils.addAll(kilometersPerHourPowerSportStringArray, kilometersPerHourStringArray);
            } else {
                speedArray = kilometersPerHourStringArray;
            }
            unitAbbreviation = kilometersPerHourAbbreviation;
        } else {
            if (isPowerSport) {
                speedArray = ArrayUtils.addAll(milesPerHourPowerSportStringArray, milesPerHourStringArray);
            } else {
                speedArray = milesPerHourStringArray;
            }
            unitAbbreviation = milesPerHourAbbreviation;
        }

        unitTextView.setText(unitAbbreviation);

        adapter = new RecyclerViewAdapter(Lists.newArrayList(speedArray), 0, null);
        // Speed 0 preselects speedArray[0], and speed 55 passes "55", which matches only an entry
        // with exactly that text.
        adapter.setSelectedPosition(String.valueOf(speed <= 0 ? speedArray[0] : speed));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void onCloseClick() {
        finish();
    }

    public void onSaveClick() {
        // isEmpty covers both a null selection and an empty string.
        if (TextUtils.isEmpty(adapter.getSelectedItem())) {
            Timber.i("No speed was selected, dismissing speed picker.");
            finish();
        } else {
            Intent intent = new Intent();
            // The selected text must be a whole number, or parseInt throws.
            intent.putExtra(SPEED, Integer.parseInt(adapter.getSelectedItem()));
            Timber.d("Speed [%s].", speed);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public static class SpeedBundler implements Bundler<Speed> {
        /**
         * put and get must be given the same key; the value is stored as a Parcelable wrapper and
         * unwrapped back into a Speed on get.
         */
        @Override public void put(final String key, final Speed speed, final Bundle bundle) { bundle.putParcelable(key, Parcels.wrap(speed)); }
        @Override public Speed get(final String key, final Bundle bundle) { return Parcels.unwrap(bundle.getParcelable(key)); }
    }
}
