/*
 * Builds the Intent opening HelpActivity, whose vehicleDeviceId extra is optional: build() works
 * without it, and setting it returns AllSet, which can set it again before building.
 */
package com.melrotro.viper.screen.help;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class HelpActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public HelpActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, HelpActivity.class);
  }

  public HelpActivity$$IntentBuilder.AllSet vehicleDeviceId(String vehicleDeviceId) {
    bundler.put("vehicleDeviceId", vehicleDeviceId);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public class AllSet {
    public AllSet vehicleDeviceId(String vehicleDeviceId) {
      // A repeated put replaces the earlier value, so only the last one reaches the Intent.
      bundler.put("vehicleDeviceId", vehicleDeviceId);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
