/*
 * Shows the app settings screen: it reads whether the map is the home screen, lets the user flip
 * that with a two-way toggle, and opens the passcode, units, acknowledgements, realtime-status and
 * brand screens. The toggle only changes the in-memory isMapHomeScreen flag. settingsManager
 * receives that flag in saveSettings, which both onNavigatingBack and onBackPressed call before
 * the screen closes. The brand choice comes back through onActivityResult with the chosen brand
 * name.
 */
package com.melrotro.viper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.view.togglebutton.AbstractToggleButton;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundDark;

import javax.inject.Inject;

import timber.log.Timber;

public class AppSettingsActivity extends AbstractSmartstartActivity implements InjectableActivity {

    @Inject
    SettingsManager settingsManager;

    /**
     * Assigned by AppSettingsActivity_ViewBinding; onCreate uses these right after super.onCreate,
     * so they must be bound by then.
     */
    Toolbar toolbar;
    TextView toolbarTitle;
    DoubleToggleButtonBackgroundDark toggleButtonHomeScreen;

    Drawable backArrowDrawable;

    /**
     * True means the map is the home screen and matches the toggle's second button; false matches
     * the first button.
     */
    private boolean isMapHomeScreen = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(getResources().getString(R.string.app_settings_title));

        toolbar.setNavigationIcon(backArrowDrawable);
        toolbar.setNavigationOnClickListener(view -> onNavigatingBack());

        isMapHomeScreen = settingsManager.isMapHomeScreen();

        toggleButtonHomeScreen.setCallback(createDashboardHomeScreenChangedListener());
        // Passing the negation checks the first button when the map is not home. If this fires the
        // callback just set, the callback writes back the same value, so isMapHomeScreen is
        // unchanged either way.
        toggleButtonHomeScreen.setFirstButtonChecked(!isMapHomeScreen);

        BrandUtils.displaySelectedBrand(this);
    }

    public void onNavigatingBack() {
        saveSettings();
        finish();

    }

    public void onSetPasscodeClick() {
        startActivity(Henson.with(this).gotoPasscodeSettingsActivity().build());
    }

    public void onSetUnitsClick() {
        startActivity(Henson.with(this).gotoUnitsSettingsActivity().build());
    }

    public void onAcknowledgementsClick() {
        startActivity(Henson.with(this).gotoAcknowledgmentsActivity().build());
    }

    public void onRealtimeStatusClick() {
        startActivity(Henson.with(this).gotoRealtimeStatusSettingsActivity().build());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the SETTINGS request code is handled here. The extra key
        // matches the one BrandSettingsActivity.onSelectBrandClick puts in its result intent;
        // every other result goes to the superclass.
        if (requestCode == RequestCode.SETTINGS.ordinal() && resultCode == RESULT_OK) {
            BrandUtils.displaySelectedBrand(this, data.getStringExtra("BrandUtils.brand_selected_name"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onBackPressed() {
        saveSettings();
        super.onBackPressed();
    }

    @Override public int getContentView() {
        return R.layout.activity_app_settings;
    }

    public void onSelectBrandClick(View view) {
        Timber.d("Called select brand.");
        BrandUtils.launchBrandSelector(this, RequestCode.SETTINGS.ordinal());
    }

    private void saveSettings() {
        settingsManager.updateDashboardSettings(isMapHomeScreen);
    }

    private AbstractToggleButton.OnCheckedChangeListener createDashboardHomeScreenChangedListener() {
        return new AbstractToggleButton.OnCheckedChangeListener() {
            @Override public void onFirstChecked() {
                isMapHomeScreen = false;
            }

            @Override public void onSecondaryChecked() {
                isMapHomeScreen = true;
            }
        };
    }

}
