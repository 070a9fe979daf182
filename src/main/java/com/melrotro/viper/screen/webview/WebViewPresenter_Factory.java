/*
 * Builds WebViewPresenter from three String providers: url, username and password. All three have
 * the same type, so only their position tells them apart. The constructor, create and newInstance
 * all take them in that order, and swapping two would still compile but pass the wrong value.
 */
package com.melrotro.viper.screen.webview;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new WebViewPresenter from what the providers return at that
 * moment.
 */
public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private final Provider<String> webViewUrlProvider;

  private final Provider<String> webViewUsernameProvider;

  private final Provider<String> webViewPasswordProvider;

  public WebViewPresenter_Factory(
      Provider<String> webViewUrlProvider,
      Provider<String> webViewUsernameProvider,
      Provider<String> webViewPasswordProvider) {
    this.webViewUrlProvider = webViewUrlProvider;
    this.webViewUsernameProvider = webViewUsernameProvider;
    this.webViewPasswordProvider = webViewPasswordProvider;
  }

  @Override
  public WebViewPresenter get() {
    // Username and password may be null and are passed on unchanged. The Kotlin constructor
    // declares url as non-null, so a null url throws when the presenter is built.
    return newInstance(webViewUrlProvider.get(), webViewUsernameProvider.get(), webViewPasswordProvider.get());
  }

  public static WebViewPresenter_Factory create(
      Provider<String> webViewUrlProvider,
      Provider<String> webViewUsernameProvider,
      Provider<String> webViewPasswordProvider) {
    return new WebViewPresenter_Factory(webViewUrlProvider, webViewUsernameProvider, webViewPasswordProvider);
  }

  public static WebViewPresenter newInstance(String webViewUrl, String webViewUsername, String webViewPassword) {
    return new WebViewPresenter(webViewUrl, webViewUsername, webViewPassword);
  }
}
