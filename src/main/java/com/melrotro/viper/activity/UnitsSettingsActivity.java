/*
 * Lets the user choose Celsius or Fahrenheit and kilometers or miles with two two-button toggles,
 * and saves the choice when leaving. onCreate copies the stored settings into two booleans and
 * checks each toggle's first button when the non-metric unit is active. The listeners then update
 * the booleans on every change. Choices are written only in onBackPressed, which stores both
 * values for the last logged-in account through SettingsManager.
 */
package com.melrotro.viper.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.view.togglebutton.AbstractToggleButton;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundDark;

import javax.inject.Inject;

import timber.log.Timber;

public class UnitsSettingsActivity extends AbstractSmartstartActivity implements InjectableActivity {

    @BindView(R.id.toolbar_default_viper)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;
    @BindView(R.id.activity_units_settings_toggle_button_temperature)
    DoubleToggleButtonBackgroundDark doubleToggleButtonTemperature;
    @BindView(R.id.activity_units_settings_toggle_button_measurement_system)
    DoubleToggleButtonBackgroundDark doubleToggleButtonMeasurementSystem;

    @BindString(R.string.app_settings_title)
    String appSettingsTitle;

    @Inject
    SettingsManager settingsManager;
    @Inject
    SessionManager sessionManager;

    /**
     * Working copies of the unit choices. The toggles change them, and nothing is persisted until
     * onBackPressed.
     */
    private boolean isUnitsCelsius;
    private boolean isUnitsKilometers;

    /**
     * The first button means Fahrenheit and the second means Celsius, so checking the first clears
     * isUnitsCelsius. For example, a saved Celsius setting starts with the second button checked.
     */
    private final AbstractToggleButton.OnCheckedChangeListener callbackTemperature = new AbstractToggleButton.OnCheckedChangeListener() {
        @Override
        public void onFirstChecked() {
            Timber.d("Temperature C -> F");
            isUnitsCelsius = false;
        }

        @Override
        public void onSecondaryChecked() {
            Timber.d("Temperature F -> C");
            isUnitsCelsius = true;
        }
    };
    /**
     * Distance uses the same layout: the first button means miles and the second means kilometers.
     */
    private final AbstractToggleButton.OnCheckedChangeListener callbackMeasurementSystem = new AbstractToggleButton.OnCheckedChangeListener() {
        @Override
        public void onFirstChecked() {
            Timber.d("Distance KM -> Miles");
            isUnitsKilometers = false;
        }

        @Override
        public void onSecondaryChecked() {
            Timber.d("Distance Miles -> KM");
            isUnitsKilometers = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and managers are used right after this call, so it relies on super.onCreate
        // having bound the views and injected the managers.
        super.onCreate(savedInstanceState);

        isUnitsCelsius = settingsManager.isUnitCelsius();
        isUnitsKilometers = settingsManager.isUnitKm();

        // The checked state is set before the callback is attached, so no listener is registered
        // yet when that state changes.
        doubleToggleButtonTemperature.setFirstButtonChecked(!isUnitsCelsius);
        doubleToggleButtonTemperature.setCallback(callbackTemperature);
        doubleToggleButtonMeasurementSystem.setFirstButtonChecked(!isUnitsKilometers);
        doubleToggleButtonMeasurementSystem.setCallback(callbackMeasurementSystem);

        toolbarTitleTextView.setText(appSettingsTitle);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        // The toolbar arrow goes through onBackPressed, so leaving this way saves the choices too.
        toolbar.setNavigationOnClickListener(v -> UnitsSettingsActivity.this.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saving comes after super.onBackPressed. The booleans are still readable here because the
        // activity is destroyed only later.
        settingsManager.updateUnitSettings(sessionManager.getLastUserLoggedInAccountId(), isUnitsCelsius, isUnitsKilometers);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_units_settings;
    }
}
