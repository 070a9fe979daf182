package com.melrotro.viper.screen.pairing;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class PairingViperConnectActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public PairingViperConnectActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, PairingViperConnectActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public PairingViperConnectActivity$$IntentBuilder.AfterSettingBluetoothDeviceId bluetoothDeviceId(String bluetoothDeviceId) {
    bundler.put("bluetoothDeviceId", bluetoothDeviceId);
    return new AfterSettingBluetoothDeviceId();
  }

  public class AfterSettingBluetoothDeviceId {
    public AllSet viperConnectDeviceId(String viperConnectDeviceId) {
      bundler.put("viperConnectDeviceId", viperConnectDeviceId);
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
