package com.melrotro.viper.screen.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the web view's url from the static WebViewModule.provideWebViewUrl, reading
 * the activity the provider returns on each get().
 */
public final class WebViewModule_ProvideWebViewUrlFactory implements Factory<String> {
  private final Provider<WebViewActivity> activityProvider;

  public WebViewModule_ProvideWebViewUrlFactory(Provider<WebViewActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    return provideWebViewUrl(activityProvider.get());
  }

  public static WebViewModule_ProvideWebViewUrlFactory create(
      Provider<WebViewActivity> activityProvider) {
    return new WebViewModule_ProvideWebViewUrlFactory(activityProvider);
  }

  /** Never null: a null URL throws NullPointerException here. */
  public static String provideWebViewUrl(WebViewActivity activity) {
    return Preconditions.checkNotNull(WebViewModule.provideWebViewUrl(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
