/*
 * Stores display and unit preferences (distance, temperature, home screen, onboarding) in the
 * injected SharedPreferences and sends notification settings to the server through ApiManager. The
 * speed, distance and temperature getters all derive from two booleans that default to false,
 * which gives miles, miles per hour and Fahrenheit. A change of the distance unit resubmits every
 * alert of every vehicle on the account, each with the units computed by isUnitKm when it is sent.
 */
package com.melrotro.viper.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.item.GetAssetAlertItem;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.measurement.distance.DistanceUnit;
import com.melrotro.viper.utils.measurement.speed.SpeedUnit;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Completable;

/**
 * Manages the settings of the application.
 */
public class SettingsManager {

    /**
     * Unit names sent to the server in notification settings; isUnitKm chooses which one.
     */
    private static final String MEASUREMENT_IMPERIAL = "Imperial";
    private static final String MEASUREMENT_METRIC = "Metric";

    @Deprecated
    public static final String PREFS_IS_DASHBOARD_CLASSIC = "settings_manager.is_dashboard_classic";
    private static final String PREFS_IS_UNIT_CELSIUS = "settings_manager.is_unit_celsius";
    private static final String PREFS_IS_UNIT_KILOMETERS = "settings_manager.is_unit_km";
    private static final String PREFS_IS_HOMESCREEN_ON_MAP = "settings_manager.is_homescreen_map";
    private static final String PREFS_ONBOARDING_DONE = "settings_manager.onboarding_done";

    private final SharedPreferences preferences;
    private final ApiManager apiManager;

    @Inject
    public SettingsManager(@Named("CarPreferences") SharedPreferences carPreferences, ApiManager apiManager) {
        preferences = carPreferences;
        this.apiManager = apiManager;
    }

    public void setMeasureUnit(boolean isKilometers) {
        preferences.edit().putBoolean(PREFS_IS_UNIT_KILOMETERS, isKilometers).apply();
    }

    public void setTemperatureUnit(boolean isCelsius) {
        preferences.edit().putBoolean(PREFS_IS_UNIT_CELSIUS, isCelsius).apply();
    }

    public void updateDashboardSettings(boolean isHomeScreenMap) {
        preferences.edit().putBoolean(PREFS_IS_HOMESCREEN_ON_MAP, isHomeScreenMap).apply();
    }

    public void updateUnitSettings(String accountId, boolean isTemperatureCelsius, boolean isDistanceKm) {
        // Compares against the stored distance unit before the new values are written, so only an
        // actual change triggers the resubmission; temperature changes never do.
        if (isUnitKm() != isDistanceKm) {
            updateNotificationMeasurementUnit(accountId);
        }

        preferences.edit()
                .putBoolean(PREFS_IS_UNIT_KILOMETERS, isDistanceKm)
                .putBoolean(PREFS_IS_UNIT_CELSIUS, isTemperatureCelsius)
                .apply();
    }

    private void updateNotificationMeasurementUnit(String accountId) {
        // Starts one task per vehicle, and each task's requests run without waiting for the
        // others.
        List<Vehicle> vehicles = VehicleStore.getDevicesAll(accountId);

        for (int i = 0; i < vehicles.size(); i++) {
            new UpdateNotificationMeasurementUnitTask(vehicles.get(i).getAssetId()).run();
        }
    }

    public void setOnBoardingDone() {
        preferences.edit().putBoolean(PREFS_ONBOARDING_DONE, true).apply();
    }

    public Completable createOrUpdateNotificationSettings(String id, String assetId, String notificationType, String startHour, String endHour) {
        // timeRestricted is 0 only when both a start and an end hour are given, otherwise 1.
        // Example: with null hours, as the resubmit task passes, it is 1.
        String timeRestricted = "1";
        if (!TextUtils.isEmpty(startHour) && !TextUtils.isEmpty(endHour)) {
            timeRestricted = "0";
        }

        String units = SettingsManager.MEASUREMENT_IMPERIAL;
        if (isUnitKm()) {
            units = SettingsManager.MEASUREMENT_METRIC;
        }
        // An empty or null id creates new settings; otherwise the existing entry with that id is
        // updated.
        if (TextUtils.isEmpty(id)) {
            return apiManager.postCreateNotificationSettings(assetId, notificationType, startHour, endHour, timeRestricted, units);
        } else {
            return apiManager.postUpdateNotificationSettings(id, assetId, notificationType, startHour, endHour, timeRestricted, units);
        }
    }

    public boolean isMapHomeScreen() {
        return preferences.getBoolean(PREFS_IS_HOMESCREEN_ON_MAP, false);
    }

    public boolean isUnitCelsius() {
        return preferences.getBoolean(PREFS_IS_UNIT_CELSIUS, false);
    }

    public boolean isUnitKm() {
        return preferences.getBoolean(PREFS_IS_UNIT_KILOMETERS, false);
    }

    public boolean isOnBoardingDone() {
        return preferences.getBoolean(PREFS_ONBOARDING_DONE, false);
    }

    public SpeedUnit getSpeedUnit() {
        return isUnitKm() ? SpeedUnit.KILOMETERS_PER_HOUR : SpeedUnit.MILES_PER_HOUR;
    }

    public DistanceUnit getDistanceUnit() {
        return isUnitKm() ? DistanceUnit.KILOMETERS : DistanceUnit.MILES;
    }

    public TemperatureUnit getTemperatureUnit() {
        return isUnitCelsius()
                ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT;
    }

    /**
     * Fetches the asset's alerts and, for a successful response, resubmits each alert by its id
     * with null type and hours. Every error is ignored.
     */
    private class UpdateNotificationMeasurementUnitTask {
        final String assetId;

        public UpdateNotificationMeasurementUnitTask(String assetId) {
            this.assetId = assetId;
        }

        public void run() {
            apiManager.getNotificationSettings(assetId)
                    .subscribe(
                            getAssetAlertsResponse -> {
                                if (getAssetAlertsResponse.isSuccessful()) {
                                    for (GetAssetAlertItem alertItem : getAssetAlertsResponse.getResults()
                                            .getAlerts()) {
                                        createOrUpdateNotificationSettings(alertItem.getId(), assetId,
                                                null, null, null).subscribe(() -> { }, throwable -> { });
                                    }
                                }
                            },
                            throwable -> { });
        }

    }
}
