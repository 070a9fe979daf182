package com.melrotro.viper.screen.webview;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the web view's password from the static WebViewModule.provideWebViewPassword, reading
 * the activity the provider returns on each get().
 */
public final class WebViewModule_ProvideWebViewPasswordFactory implements Factory<String> {
  private final Provider<WebViewActivity> activityProvider;

  public WebViewModule_ProvideWebViewPasswordFactory(Provider<WebViewActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    return provideWebViewPassword(activityProvider.get());
  }

  public static WebViewModule_ProvideWebViewPasswordFactory create(
      Provider<WebViewActivity> activityProvider) {
    return new WebViewModule_ProvideWebViewPasswordFactory(activityProvider);
  }

  /** The provides method is @Nullable, so null passes through. */
  public static String provideWebViewPassword(WebViewActivity activity) {
    return WebViewModule.provideWebViewPassword(activity);
  }
}
