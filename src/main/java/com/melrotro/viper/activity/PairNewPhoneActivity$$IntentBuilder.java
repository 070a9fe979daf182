package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class PairNewPhoneActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public PairNewPhoneActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, PairNewPhoneActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public PairNewPhoneActivity$$IntentBuilder.AllSet macAddress(String macAddress) {
    bundler.put("macAddress", macAddress);
    return new AllSet();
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
