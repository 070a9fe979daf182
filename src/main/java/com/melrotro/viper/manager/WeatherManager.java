/*
 * Turns phone location updates into outside temperatures. Each location from PhoneLocationManager
 * triggers one WeatherApi request in the units that the user's temperature setting selects. Each
 * answer is then rounded and, when it came back metric, converted from Celsius to that unit.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.rest.WeatherApi;
import com.melrotro.viper.utils.TemperatureExtensionKt;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The outside temperature where the phone is, in the user's temperature unit.
 */
@Singleton
public class WeatherManager {
    /**
     * Unit names sent with the weather request; imperial is used only for FAHRENHEIT, and every
     * other unit gets metric.
     */
    private static final String UNITS_METRIC = "metric";
    private static final String UNITS_IMPERIAL = "imperial";

    private final PhoneLocationManager phoneLocationManager;
    private final SettingsManager settingsManager;
    private final WeatherApi weatherApi;

    @Inject
    public WeatherManager(PhoneLocationManager phoneLocationManager, SettingsManager settingsManager,
            WeatherApi weatherApi) {
        this.phoneLocationManager = phoneLocationManager;
        this.settingsManager = settingsManager;
        this.weatherApi = weatherApi;
    }

    /**
     * Emits the rounded temperature each time the phone's location changes. Nothing is emitted
     * without the location permission; an answer without a temperature is skipped.
     */
    public Observable<Integer> observeTemperatureAtPhoneLocation() {
        return phoneLocationManager.getPhoneLocationProviderWithDefaultThreshold()
                .concatMap(location -> {
                    // The unit is read again for each location, so a changed setting takes effect
                    // at the next location update.
                    TemperatureUnit unit = settingsManager.getTemperatureUnit();
                    boolean imperial = unit == TemperatureUnit.FAHRENHEIT;
                    return weatherApi.getWeather(location.getLatitude(), location.getLongitude(),
                            imperial ? UNITS_IMPERIAL : UNITS_METRIC)
                            .filter(response -> response != null && response.getTemperature() != null)
                            .map(response -> {
                                int temperature = (int) Math.round(response.getTemperature());
                                // Rounding happens before conversion; for example, a metric answer
                                // of 21.6 becomes 22, which is then converted from CELSIUS to the
                                // chosen unit, while an imperial answer is already in Fahrenheit.
                                return imperial ? temperature : TemperatureExtensionKt.convertTemperature(
                                        temperature, TemperatureUnit.CELSIUS, unit);
                            });
                });
    }
}
