/*
 * Builds the launch intent for AddBluetoothVehicleActivity in a fixed order. The required flag
 * must be set first, because only that call returns AllSet, which offers the optional device name
 * and build().
 */
package com.melrotro.viper.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AddBluetoothVehicleActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public AddBluetoothVehicleActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AddBluetoothVehicleActivity.class);
  }

  public AddBluetoothVehicleActivity$$IntentBuilder.AllSet isAddingNewNgmmVehicle(boolean isAddingNewNgmmVehicle) {
    bundler.put("isAddingNewNgmmVehicle", isAddingNewNgmmVehicle);
    return new AllSet();
  }

  public class AllSet {
    public AllSet selectedBluetoothDevice(String selectedBluetoothDevice) {
      bundler.put("selectedBluetoothDevice", selectedBluetoothDevice);
      return this;
    }

    public Intent build() {
      // Both extras collect in the shared bundler and are copied into the intent only at this
      // point.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
