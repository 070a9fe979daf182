package com.melrotro.viper.screen.webview;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class WebViewActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public WebViewActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WebViewActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public WebViewActivity$$IntentBuilder.AfterSettingTitleId titleId(int titleId) {
    bundler.put("titleId", titleId);
    return new AfterSettingTitleId();
  }

  public class AfterSettingTitleId {
    public AllSet url(String url) {
      bundler.put("url", url);
      return new AllSet();
    }
  }

  public class AllSet {
    public AllSet password(String password) {
      bundler.put("password", password);
      return this;
    }

    public AllSet username(String username) {
      bundler.put("username", username);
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
