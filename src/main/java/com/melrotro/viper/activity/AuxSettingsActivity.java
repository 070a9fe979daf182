package com.melrotro.viper.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.f2prateek.dart.InjectExtra;
import com.melrotro.viper.R;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import javax.inject.Inject;

/**
 * Aux 1 and aux 2 outputs of one vehicle: each can be switched on, which shows its button on the
 * dashboards, and given a name. The vehicle is saved when the screen is left.
 */
public class AuxSettingsActivity extends AbstractSmartstartActivity implements InjectableActivity {

    @Inject
    GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;

    Toolbar toolbar;
    TextView toolbarTitle;

    @InjectExtra
    String deviceId;

    private Vehicle vehicle;
    private CompoundButton aux1Toggle;
    private CompoundButton aux2Toggle;
    private EditText aux1NameEditText;
    private EditText aux2NameEditText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.aux_settings_title);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        aux1Toggle = findViewById(R.id.aux1Toggle);
        aux2Toggle = findViewById(R.id.aux2Toggle);
        aux1NameEditText = findViewById(R.id.aux1NameEditText);
        aux2NameEditText = findViewById(R.id.aux2NameEditText);

        vehicle = VehicleStore.getDeviceById(deviceId);
        aux1Toggle.setChecked(vehicle.isAux1Enabled());
        aux2Toggle.setChecked(vehicle.isAux2Enabled());
        aux1NameEditText.setText(vehicle.getAux1Name());
        aux2NameEditText.setText(vehicle.getAux2Name());
        showAuxNames();
    }

    @Override public int getContentView() {
        return R.layout.activity_aux_settings;
    }

    void setupAux1Layout() {
        vehicle.setAux1Enabled(aux1Toggle.isChecked());
        showAuxNames();
    }

    void setupAux2Layout() {
        vehicle.setAux2Enabled(aux2Toggle.isChecked());
        showAuxNames();
    }

    /**
     * A name can be given only to an output that is on.
     */
    private void showAuxNames() {
        aux1NameEditText.setVisibility(vehicle.isAux1Enabled() ? View.VISIBLE : View.GONE);
        aux2NameEditText.setVisibility(vehicle.isAux2Enabled() ? View.VISIBLE : View.GONE);
    }

    @Override public void onBackPressed() {
        saveSettings();
        super.onBackPressed();
    }

    /**
     * The dashboards show the aux buttons from the saved vehicle, so they are told to rebuild.
     */
    private void saveSettings() {
        vehicle.setAux1Name(aux1NameEditText.getText().toString().trim());
        vehicle.setAux2Name(aux2NameEditText.getText().toString().trim());
        vehicle.save();
        globalSettingsChangedPreferenceRepository.editSettingsChanged(true);
    }
}
