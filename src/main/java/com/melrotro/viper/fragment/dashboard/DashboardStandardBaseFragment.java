/*
 * Dashboard fragment layer that shows the phone's location name, the current temperature, a
 * time-of-day or winter background and an alerts badge. On resume it paints the cached temperature
 * and the last known location first. It then subscribes to location and temperature streams on an
 * IO scheduler, with results delivered on the main thread, and starts an alerts counter
 * subscription. Each new temperature is displayed, used to choose the background and written back
 * to TemperatureCachePreference under the current unit. Both subscriptions are released on pause,
 * and command and polling status display is suppressed except for clearing text.
 */
package com.melrotro.viper.fragment.dashboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.DashboardBaseActivity;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.manager.WeatherManager;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.TemperatureCachePreference;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class DashboardStandardBaseFragment extends DashboardBaseFragment {

  @Inject
  PhoneLocationManager phoneLocationManager;
  @Inject WeatherManager weatherManager;
  @Inject TemperatureCachePreference temperatureCachePreference;
  @Inject GetAlertsForVehiclesCounterUseCase getAlertsForVehiclesCounterUseCase;
  @BindView(R.id.fragment_dashboard_location) TextView locationTextView;
  @BindView(R.id.fragment_dashboard_weather) TextView weatherTextView;
  @BindView(R.id.fragment_dashboard_alerts) ImageView alertsButton;
  @BindView(R.id.fragment_dashboard_bluetooth_connected_icon) ImageView bluetoothIcon;
  @BindView(R.id.fragment_dashboard_alerts_badge) TextView alertsBadgeCounter;

  /**
   * Both subscriptions are replaced on every onResume, so they must be unsubscribed in onPause
   * before the next resume.
   */
  private Subscription phoneLocationAndWeatherSubscription;
  private Subscription alertsSubscription;

  @Override
  public void onResume() {
    super.onResume();
    updateBackground();
    // Cached values are painted first so the text shows something before either stream emits.
    updateLocationAndWeatherText();
    observeLocationAndWeatherUpdates();
    requestAlertsUpdates();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The null checks cover a pause that arrives before any resume has created the subscriptions.
    if (phoneLocationAndWeatherSubscription != null) {
      phoneLocationAndWeatherSubscription.unsubscribe();
    }
    if (alertsSubscription != null) {
      alertsSubscription.unsubscribe();
    }
  }

  @Override
  protected void showCommandStatus() {
    // Do nothing
  }

  @Override
  protected void showPollingStatus() {
    // Do nothing
  }

  /**
   * Clears the inherited command and polling text views with empty strings instead of hiding them.
   */
  @Override
  protected void hideCommandStatus() {
    commandStatusTextView.setText("");
    pollingStatusTextView.setText("");
  }

  @Override
  protected void onEngineStatusChangeToNone() {
    pollingStatusTextView.setText("");
  }

  @Override
  protected void onEngineStatusChangeToRuntimeRequestOrWaiting() {
  }

  @Override
  protected void onEngineStatusChangeToRuntimeCountdown() {
  }

  @Override
  protected void onEngineStatusChangeToRuntimeNotAvailable() {
  }

  /**
   * Chooses the background from the local hour. Hours 5–6 give sunrise, 7–9 morning, 10–16
   * afternoon and 17–19 evening; every other hour (20–4) gives night. For example, 16:59 yields
   * hour 16, which maps to afternoon. Requires the fragment to be attached to a
   * DashboardBaseActivity.
   */
  private void updateBackground() {
    DashboardBaseActivity dashboardActivity = (DashboardBaseActivity) getActivity();

    Date now = new Date();
    int hours = now.getHours();

    if (hours >= 5 && hours < 7) {
      dashboardActivity.updateBackground(R.drawable.dash_bg_sunrise);
    } else if (hours >= 7 && hours < 10) {
      dashboardActivity.updateBackground(R.drawable.dash_bg_morning);
    } else if (hours >= 10 && hours < 17) {
      dashboardActivity.updateBackground(R.drawable.dash_bg_afternoon);
    } else if (hours >= 17 && hours < 20) {
      dashboardActivity.updateBackground(R.drawable.dash_bg_evening);
    } else {
      dashboardActivity.updateBackground(R.drawable.dash_bg_night);
    }
  }

  /**
   * Show the last known phone location name and the cached temperature.
   */
  private void updateLocationAndWeatherText() {

    // A null cached value leaves the default_temperature string in place.
    final TemperatureUnit defaultTemperatureUnit = settingsManager.getTemperatureUnit();
    final Integer cachedTemperature = temperatureCachePreference.getTemperature(defaultTemperatureUnit);

    final String defaultLocationText = phoneLocationManager.getLastKnownPhoneLocationName();
    String locationText = defaultLocationText != null ? defaultLocationText : getString(R.string.location_empty);
    String weatherText = getString(R.string.default_temperature);
    if (cachedTemperature != null) {
      // Formats a value with the degree sign and no unit letter, so 21 becomes "21˚".
      weatherText = String.format("%s˚", cachedTemperature);
    }
    locationTextView.setText(locationText);
    weatherTextView.setText(weatherText);
  }

  private void observeLocationAndWeatherUpdates() {
    final TemperatureUnit temperatureUnit = settingsManager.getTemperatureUnit();
    final Integer cachedTemperature = temperatureCachePreference.getTemperature(temperatureUnit);

    // Set the correct background based on the current temperature (from cache)
    updateBackground(cachedTemperature);

    final Observable<String> phoneLocationObservable = phoneLocationManager.observePhoneLocationName();
    final Observable<Integer> weatherObservable = weatherManager.observeTemperatureAtPhoneLocation();

    // subscribeOn(io) keeps the upstream work off the UI thread. observeOn(mainThread) is required
    // because both handlers write to views.
    final Subscription locationSubscription = phoneLocationObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleLocation, this::handleLocationError);

    final Subscription temperatureSubscription = weatherObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleTemperature, this::handleTemperatureError);

    // Combined into one subscription so onPause can release both streams with a single
    // unsubscribe.
    phoneLocationAndWeatherSubscription = new CompositeSubscription(locationSubscription, temperatureSubscription);
  }

  private void handleLocation(String locationName) {
    // A null or empty name falls back to the location_empty text.
    String locationText = getString(R.string.location_empty);
    if (!TextUtils.isEmpty(locationName)) {
      locationText = locationName;
    }
    locationTextView.setText(locationText);
  }

  private void handleLocationError(Throwable throwable) {
    // For now set the empty text
    locationTextView.setText(getString(R.string.location_empty));
  }

  /**
   * The unit is read at emission time, so the temperature is cached under whichever unit is
   * selected now. The text is updated before the background and the cache.
   */
  private void handleTemperature(int temperature) {
    final TemperatureUnit temperatureUnit = settingsManager.getTemperatureUnit();

    String weatherText = String.format("%s˚", temperature);
    weatherTextView.setText(weatherText);
    updateBackground(temperature);
    temperatureCachePreference.setTemperature(temperature, temperatureUnit);
  }

  private void handleTemperatureError(Throwable throwable) {
    // For now set the Default temperature
    weatherTextView.setText(getString(R.string.default_temperature));
  }

  private void requestAlertsUpdates() {
    // No scheduler is set on this subscription here. Errors are only logged through Timber,
    // leaving the badge as it was.
    alertsSubscription = getAlertsForVehiclesCounterUseCase.execute().subscribe(this::handleAlertsCounter, Timber::e);
  }

  private void handleAlertsCounter(long counter) {
    // Guards against the badge view being null. A count of zero hides the badge, and any positive
    // count shows it with the number.
    if (alertsBadgeCounter != null) {
      alertsBadgeCounter.setText(String.valueOf(counter));
      alertsBadgeCounter.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Update the background with the weather maybe
   * @param cachedTemperature the temperature
   */
  private void updateBackground(final Integer cachedTemperature) {
    // A temperature below the unit's freezing point selects the winter background, and that branch
    // requires the host to be a DashboardActivity. Null, or a value at or above freezing, falls
    // back to the hour-based choice. For example, if getFreezingTemperature() returned 0, a value
    // of -1 gives winter and 0 gives the hourly background.
    if (cachedTemperature != null && cachedTemperature < settingsManager.getTemperatureUnit().getFreezingTemperature()) {
      ((DashboardActivity) getActivity()).updateBackground(R.drawable.dashboard_background_winter);
    } else {
      updateBackground();
    }
  }

  @OnClick(R.id.fragment_dashboard_alerts)
  void didClickAlerts() {
    // Opens the alerts screen for the device id of the inherited vehicle field.
    startActivity(Henson.with(getActivity()).gotoAlertsActivity().deviceId(vehicle.getDeviceId()).build());
  }

  /**
   * Swaps the Bluetooth icon between its on and off drawables. bluetoothIcon must already be
   * bound, so this only works while the views are bound.
   */
  public void setBluetoothState(boolean enabled) {
    int iconDrawable = enabled ? R.drawable.ic_bluetooth_on : R.drawable.ic_bluetooth_off;
    bluetoothIcon.setImageResource(iconDrawable);
  }
}
