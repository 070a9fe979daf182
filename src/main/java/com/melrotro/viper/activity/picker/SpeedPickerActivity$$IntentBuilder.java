package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SpeedPickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public SpeedPickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SpeedPickerActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public SpeedPickerActivity$$IntentBuilder.AfterSettingIsPowerSport isPowerSport(Boolean isPowerSport) {
    bundler.put("isPowerSport", isPowerSport);
    return new AfterSettingIsPowerSport();
  }

  public class AfterSettingIsPowerSport {
    public AllSet speed(int speed) {
      bundler.put("speed", speed);
      return new AllSet();
    }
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
