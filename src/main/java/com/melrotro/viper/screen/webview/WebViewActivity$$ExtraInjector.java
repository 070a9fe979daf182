/*
 * Copies the extras WebViewActivity was started with into its titleId, url, password and username
 * fields, one key at a time through the finder. A single local variable holds each value as it is
 * read. Both required keys are checked before the optional ones, so a missing url is reported only
 * after titleId has been found and set.
 */
package com.melrotro.viper.screen.webview;

import com.f2prateek.dart.Dart;

public class WebViewActivity$$ExtraInjector {
  /**
   * titleId, url are required, and a missing one throws IllegalStateException.
   * password, username are optional and keep their default when missing.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.screen.webview.WebViewActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "titleId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'titleId' for field 'titleId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // An extra stored under titleId with some other type fails this cast with ClassCastException,
    // not with the missing-extra message.
    target.titleId = (java.lang.Integer) object;
    object = finder.getExtra(source, "url");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'url' for field 'url' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.url = (java.lang.String) object;
    object = finder.getExtra(source, "password");
    if (object != null) {
      target.password = (java.lang.String) object;
    }
    object = finder.getExtra(source, "username");
    if (object != null) {
      target.username = (java.lang.String) object;
    }
  }
}
