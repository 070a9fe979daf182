/*
 * Builds the Intent that opens PowerSportIconPickerActivity from three required extras: deviceId,
 * then powerSportVehicleType, then title. Each step returns a new inner-class object that shares
 * one bundler, and only the last one has build().
 */
package com.melrotro.viper.screen.picker.icon;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class PowerSportIconPickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public PowerSportIconPickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, PowerSportIconPickerActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public PowerSportIconPickerActivity$$IntentBuilder.AfterSettingDeviceId deviceId(String deviceId) {
    bundler.put("deviceId", deviceId);
    return new AfterSettingDeviceId();
  }

  public class AfterSettingDeviceId {
    public AfterSettingPowerSportVehicleType powerSportVehicleType(com.melrotro.viper.model.PowerSportVehicleType powerSportVehicleType) {
      // Parcels.wrap stores the vehicle type as a Parceler Parcelable wrapper rather than as the
      // type itself, so the receiving side reads it back with Parcels.unwrap.
      bundler.put("powerSportVehicleType", Parcels.wrap(powerSportVehicleType));
      return new AfterSettingPowerSportVehicleType();
    }
  }

  public class AfterSettingPowerSportVehicleType {
    public AllSet title(String title) {
      bundler.put("title", title);
      return new AllSet();
    }
  }

  public class AllSet {
    /**
     * Copies the collected extras into the one Intent, so each call returns that same object.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
