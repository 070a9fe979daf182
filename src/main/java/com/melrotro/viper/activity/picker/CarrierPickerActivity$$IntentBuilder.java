/*
 * Builds an explicit Intent for CarrierPickerActivity with an optional selectedCarrier string;
 * because build() exists on both classes, the extra can be skipped.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class CarrierPickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public CarrierPickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, CarrierPickerActivity.class);
  }

  public CarrierPickerActivity$$IntentBuilder.AllSet selectedCarrier(String selectedCarrier) {
    bundler.put("selectedCarrier", selectedCarrier);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * Inner class writing to the outer intent and bundler, so the selection set through either class
   * lands in the same Intent.
   */
  public class AllSet {
    public AllSet selectedCarrier(String selectedCarrier) {
      bundler.put("selectedCarrier", selectedCarrier);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
