/*
 * Builds an explicit Intent that targets MotorClubViperActivity; it carries no extras, since
 * nothing is ever put into the bundler.
 */
package com.melrotro.viper.activity.motorclub;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class MotorClubViperActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public MotorClubViperActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MotorClubViperActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
