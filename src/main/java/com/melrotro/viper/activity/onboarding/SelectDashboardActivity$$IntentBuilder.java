/*
 * Builds an explicit Intent for SelectDashboardActivity with an optional boolean isTutorial extra;
 * build() is on both the outer builder and AllSet.
 */
package com.melrotro.viper.activity.onboarding;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SelectDashboardActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public SelectDashboardActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SelectDashboardActivity.class);
  }

  /**
   * Stored as a primitive boolean under "isTutorial"; the returned AllSet shares this builder's
   * intent and bundler.
   */
  public SelectDashboardActivity$$IntentBuilder.AllSet isTutorial(boolean isTutorial) {
    bundler.put("isTutorial", isTutorial);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public class AllSet {
    public AllSet isTutorial(boolean isTutorial) {
      bundler.put("isTutorial", isTutorial);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
