/*
 * Builds an explicit Intent for LoginActivity; username is optional because build() exists both
 * before and after it is set.
 */
package com.melrotro.viper.activity.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LoginActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public LoginActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LoginActivity.class);
  }

  public LoginActivity$$IntentBuilder.AllSet username(String username) {
    bundler.put("username", username);
    return new AllSet();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * Shares the outer builder's intent and bundler; calling username again puts the same "username"
   * key once more.
   */
  public class AllSet {
    public AllSet username(String username) {
      bundler.put("username", username);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
