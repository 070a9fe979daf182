/*
 * Builds the launch intent for LinkVehicleActivity. Every setter writes into one shared Bundler,
 * and its contents are copied into the intent only when build() runs. After deviceId, the optional
 * ds4NameFilter and the three boolean flags can be chained in any order on the same AllSet. A flag
 * that is never set is not put, so the extra injector leaves that field at its default.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LinkVehicleActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public LinkVehicleActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LinkVehicleActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public LinkVehicleActivity$$IntentBuilder.AllSet deviceId(String deviceId) {
    bundler.put("deviceId", deviceId);
    return new AllSet();
  }

  public class AllSet {
    public AllSet ds4NameFilter(String ds4NameFilter) {
      bundler.put("ds4NameFilter", ds4NameFilter);
      return this;
    }

    public AllSet isViperConnect(boolean isViperConnect) {
      bundler.put("isViperConnect", isViperConnect);
      return this;
    }

    public AllSet isViperConnectNewInstall(boolean isViperConnectNewInstall) {
      bundler.put("isViperConnectNewInstall", isViperConnectNewInstall);
      return this;
    }

    public AllSet newVehicle(boolean newVehicle) {
      bundler.put("newVehicle", newVehicle);
      return this;
    }

    /**
     * build() returns the same Intent object on each call, and each call puts the current extras
     * into it again.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
