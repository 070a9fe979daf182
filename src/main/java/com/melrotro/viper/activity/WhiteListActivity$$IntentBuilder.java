package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class WhiteListActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public WhiteListActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WhiteListActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public WhiteListActivity$$IntentBuilder.AllSet whiteListType(com.melrotro.viper.activity.WhiteListType whiteListType) {
    bundler.put("whiteListType", whiteListType);
    return new AllSet();
  }

  public class AllSet {
    public AllSet numberOfRowsRequired(int numberOfRowsRequired) {
      bundler.put("numberOfRowsRequired", numberOfRowsRequired);
      return this;
    }

    public AllSet vehicleDeviceId(String vehicleDeviceId) {
      bundler.put("vehicleDeviceId", vehicleDeviceId);
      return this;
    }

    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
