/*
 * Builds an explicit Intent for VehicleTypePickerActivity with an optional selectedType string;
 * build() is offered before and after the extra is set.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class VehicleTypePickerActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public VehicleTypePickerActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, VehicleTypePickerActivity.class);
  }

  public VehicleTypePickerActivity$$IntentBuilder.AllSet selectedType(String selectedType) {
    bundler.put("selectedType", selectedType);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * Inner class writing to the outer intent and bundler, so the type set through either class ends
   * up in the same Intent.
   */
  public class AllSet {
    public AllSet selectedType(String selectedType) {
      bundler.put("selectedType", selectedType);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
