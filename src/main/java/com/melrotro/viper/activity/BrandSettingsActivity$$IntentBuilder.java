/*
 * Builds the Intent that opens BrandSettingsActivity. No method here adds extras to the Bundler,
 * so build copies an empty bundle, and each call returns the same Intent instance made in the
 * constructor.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BrandSettingsActivity$$IntentBuilder {
  private final Bundler bundler = Bundler.create();

  private Intent intent;

  public BrandSettingsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BrandSettingsActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
