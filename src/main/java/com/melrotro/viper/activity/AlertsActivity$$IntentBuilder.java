/*
 * Builds the intent that opens AlertsActivity. The deviceId extra is optional: build() works
 * straight away, or deviceId() returns an AllSet that can set it again and build.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AlertsActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public AlertsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AlertsActivity.class);
  }

  /**
   * AllSet is an inner class, so each new instance writes to this builder's bundler and intent.
   */
  public AlertsActivity$$IntentBuilder.AllSet deviceId(String deviceId) {
    bundler.put("deviceId", deviceId);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public class AllSet {
    public AllSet deviceId(String deviceId) {
      bundler.put("deviceId", deviceId);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
