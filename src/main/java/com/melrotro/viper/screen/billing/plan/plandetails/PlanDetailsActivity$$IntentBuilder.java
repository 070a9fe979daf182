package com.melrotro.viper.screen.billing.plan.plandetails;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class PlanDetailsActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public PlanDetailsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, PlanDetailsActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public PlanDetailsActivity$$IntentBuilder.AfterSettingDeviceId deviceId(String deviceId) {
    bundler.put("deviceId", deviceId);
    return new AfterSettingDeviceId();
  }

  public class AfterSettingDeviceId {
    public AllSet plan(com.melrotro.viper.api.json.plan.Plan plan) {
      bundler.put("plan", plan);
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
