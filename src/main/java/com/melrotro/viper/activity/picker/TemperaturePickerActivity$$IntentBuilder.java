package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class TemperaturePickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public TemperaturePickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, TemperaturePickerActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public TemperaturePickerActivity$$IntentBuilder.AllSet temperatureRange(com.melrotro.viper.utils.TemperatureRange temperatureRange) {
    bundler.put("temperatureRange", Parcels.wrap(temperatureRange));
    return new AllSet();
  }

  public class AllSet {
    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
