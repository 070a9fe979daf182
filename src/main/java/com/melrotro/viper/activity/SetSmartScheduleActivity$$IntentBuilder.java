/*
 * Builds the launch intent for SetSmartScheduleActivity in a fixed chain: deviceId, then
 * smartScheduleId, then the schedule list. Each step returns the only type that offers the next
 * setter, and every value lands in one shared bundler that build() copies into the intent.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class SetSmartScheduleActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public SetSmartScheduleActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SetSmartScheduleActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public SetSmartScheduleActivity$$IntentBuilder.AfterSettingDeviceId deviceId(String deviceId) {
    bundler.put("deviceId", deviceId);
    return new AfterSettingDeviceId();
  }

  public class AfterSettingDeviceId {
    /**
     * The id is a boxed Integer, so null is accepted here and put as is.
     */
    public AfterSettingSmartScheduleId smartScheduleId(Integer smartScheduleId) {
      bundler.put("smartScheduleId", smartScheduleId);
      return new AfterSettingSmartScheduleId();
    }
  }

  public class AfterSettingSmartScheduleId {
    public AllSet smartSchedules(java.util.ArrayList<com.melrotro.viper.model.realm.SmartSchedule> smartSchedules) {
      // Parcels.wrap turns the list into a Parcelable for the bundle. The receiving side must
      // unwrap it with Parceler to get the SmartSchedule objects back.
      bundler.put("smartSchedules", Parcels.wrap(smartSchedules));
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
