/*
 * Supplies the push library's configuration and finishes its setup. createAirshipConfigOptions
 * always returns the production options. Once the library reports that it is ready, user
 * notifications are enabled and a custom notification factory built on the application context is
 * installed.
 */
package com.melrotro.viper.urbanairship;

import android.content.Context;
import android.util.Log;

import com.melrotro.viper.notification.actions.UrbanAirshipNotificationFactory;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class AutoPilot extends Autopilot {
  @Override
  public AirshipConfigOptions createAirshipConfigOptions(Context context) {
    return getProductionOptions();
  }

  private AirshipConfigOptions getDebugOptions() {
    return new AirshipConfigOptions.Builder()
        .setDevelopmentAppKey("YOUR_APP_KEY")
        .setDevelopmentAppSecret("YOUR_APP_SECRET")
        .setInProduction(false)
        .setGcmSender("YOUR_GCM_SENDER_ID")
        .setDevelopmentLogLevel(Log.DEBUG)
        .build();
  }

  /**
   * Production mode, with library logging limited to errors.
   */
  private AirshipConfigOptions getProductionOptions() {
    return new AirshipConfigOptions.Builder()
        .setProductionAppKey("YOUR_APP_KEY")
        .setProductionAppSecret("YOUR_APP_SECRET")
        .setInProduction(true)
        .setGcmSender("YOUR_GCM_SENDER_ID")
        .setProductionLogLevel(Log.ERROR)
        .build();
  }

  @Override
  public void onAirshipReady(UAirship airship) {
    airship.getPushManager().setUserNotificationsEnabled(true);
    // Notifications are built by UrbanAirshipNotificationFactory, which is given the application
    // context rather than any activity.
    airship.getPushManager()
        .setNotificationFactory(new UrbanAirshipNotificationFactory(UAirship.getApplicationContext()));
    airship.getPushManager().setUserNotificationsEnabled(true);
  }
}
