package com.melrotro.viper.screen.webview;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the web view's username from the static WebViewModule.provideWebViewUsername, reading
 * the activity the provider returns on each get().
 */
public final class WebViewModule_ProvideWebViewUsernameFactory implements Factory<String> {
  private final Provider<WebViewActivity> activityProvider;

  public WebViewModule_ProvideWebViewUsernameFactory(Provider<WebViewActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    return provideWebViewUsername(activityProvider.get());
  }

  public static WebViewModule_ProvideWebViewUsernameFactory create(
      Provider<WebViewActivity> activityProvider) {
    return new WebViewModule_ProvideWebViewUsernameFactory(activityProvider);
  }

  /** The provides method is @Nullable, so null passes through. */
  public static String provideWebViewUsername(WebViewActivity activity) {
    return WebViewModule.provideWebViewUsername(activity);
  }
}
