/*
 * Builds the intent that opens DashboardActivity. The isFromLoginPage extra is optional: build()
 * can be called at once, or after isFromLoginPage(). That call returns an AllSet, through which
 * the flag can be set again before building.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class DashboardActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public DashboardActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, DashboardActivity.class);
  }

  /**
   * Without this call the intent carries no isFromLoginPage extra at all.
   */
  public DashboardActivity$$IntentBuilder.AllSet isFromLoginPage(boolean isFromLoginPage) {
    bundler.put("isFromLoginPage", isFromLoginPage);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public class AllSet {
    public AllSet isFromLoginPage(boolean isFromLoginPage) {
      bundler.put("isFromLoginPage", isFromLoginPage);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
