/*
 * Builds the Intent that opens AlertLocationActivity with nine extras that describe one alert. A
 * chain of inner classes takes exactly one extra per step and returns the next step, ending in
 * AllSet. Every step writes into the one Bundler held by the outer builder, and build() copies
 * that bundle onto the single Intent made in the constructor.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AlertLocationActivity$$IntentBuilder {
  private final Intent intent;
  /**
   * Every step object shares this bundler and the intent field; the inner classes are non-static
   * so that they can reach both.
   */
  private final Bundler bundler = Bundler.create();

  public AlertLocationActivity$$IntentBuilder(Context context) {
    // The target class is fixed here, so the caller supplies only the Context.
    intent = new Intent(context, AlertLocationActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public AlertLocationActivity$$IntentBuilder.AfterSettingAddress address(String address) {
    bundler.put("address", address);
    return new AfterSettingAddress();
  }

  public class AfterSettingAddress {
    public AfterSettingAlertLatitude alertLatitude(String alertLatitude) {
      bundler.put("alertLatitude", alertLatitude);
      return new AfterSettingAlertLatitude();
    }
  }

  public class AfterSettingAlertLatitude {
    public AfterSettingAlertLongitude alertLongitude(String alertLongitude) {
      bundler.put("alertLongitude", alertLongitude);
      return new AfterSettingAlertLongitude();
    }
  }

  public class AfterSettingAlertLongitude {
    public AfterSettingAssetId assetId(String assetId) {
      bundler.put("assetId", assetId);
      return new AfterSettingAssetId();
    }
  }

  public class AfterSettingAssetId {
    public AfterSettingHeading heading(String heading) {
      bundler.put("heading", heading);
      return new AfterSettingHeading();
    }
  }

  public class AfterSettingHeading {
    public AfterSettingIconId iconId(int iconId) {
      // iconId is the only extra in the chain stored as an int; every other extra is a String.
      bundler.put("iconId", iconId);
      return new AfterSettingIconId();
    }
  }

  public class AfterSettingIconId {
    public AfterSettingSpeed speed(String speed) {
      bundler.put("speed", speed);
      return new AfterSettingSpeed();
    }
  }

  public class AfterSettingSpeed {
    public AfterSettingTime time(String time) {
      bundler.put("time", time);
      return new AfterSettingTime();
    }
  }

  public class AfterSettingTime {
    public AllSet vehicleDescription(String vehicleDescription) {
      bundler.put("vehicleDescription", vehicleDescription);
      return new AllSet();
    }
  }

  public class AllSet {
    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      // Calling build() again puts the same keys again, so the values replace the earlier ones
      // rather than adding to them.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
