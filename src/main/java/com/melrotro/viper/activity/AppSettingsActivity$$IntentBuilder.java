/*
 * Builds the explicit intent for AppSettingsActivity. There are no setters, so build() copies in a
 * bundler that nothing here fills.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AppSettingsActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public AppSettingsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AppSettingsActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
