/*
 * Builds the launch intent for SmartFenceEditLocationActivity. The four required extras must be
 * given in the order address, addressHasOnlyCoordinates, coordinates, radius. Each step returns a
 * class offering only the next setter, and the last one returns AllSet with build(). Every value
 * goes into one shared bundler, which is copied into the intent when build() runs.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SmartFenceEditLocationActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public SmartFenceEditLocationActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SmartFenceEditLocationActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public SmartFenceEditLocationActivity$$IntentBuilder.AfterSettingAddress address(String address) {
    bundler.put("address", address);
    return new AfterSettingAddress();
  }

  public class AfterSettingAddress {
    public AfterSettingAddressHasOnlyCoordinates addressHasOnlyCoordinates(boolean addressHasOnlyCoordinates) {
      bundler.put("addressHasOnlyCoordinates", addressHasOnlyCoordinates);
      return new AfterSettingAddressHasOnlyCoordinates();
    }
  }

  public class AfterSettingAddressHasOnlyCoordinates {
    public AfterSettingCoordinates coordinates(com.google.android.gms.maps.model.LatLng coordinates) {
      bundler.put("coordinates", coordinates);
      return new AfterSettingCoordinates();
    }
  }

  public class AfterSettingCoordinates {
    /**
     * The radius travels as a String, not as a number, so the receiver must parse it.
     */
    public AllSet radius(String radius) {
      bundler.put("radius", radius);
      return new AllSet();
    }
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
