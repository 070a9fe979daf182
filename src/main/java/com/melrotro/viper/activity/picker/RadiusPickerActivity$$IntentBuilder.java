/*
 * Builds an explicit Intent for RadiusPickerActivity with two optional extras, isKilometers and
 * radius; either setter leads to AllSet, which offers both, so they can be set in any order or not
 * at all.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class RadiusPickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public RadiusPickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, RadiusPickerActivity.class);
  }

  public RadiusPickerActivity$$IntentBuilder.AllSet isKilometers(boolean isKilometers) {
    bundler.put("isKilometers", isKilometers);
    return new AllSet();
  }

  /**
   * radius is a boxed Double, unlike the primitive isKilometers, and is put under "radius" as
   * given.
   */
  public RadiusPickerActivity$$IntentBuilder.AllSet radius(Double radius) {
    bundler.put("radius", radius);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * Shares the outer builder's intent and bundler, so isKilometers then radius, or radius then
   * isKilometers, both give an Intent holding the two keys.
   */
  public class AllSet {
    public AllSet isKilometers(boolean isKilometers) {
      bundler.put("isKilometers", isKilometers);
      return this;
    }

    public AllSet radius(Double radius) {
      bundler.put("radius", radius);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
