/*
 * Gives WebViewActivity its WebViewPresenter. injectMembers takes one presenter from the provider
 * on each call and stores it through injectPresenter. injectPresenter writes the package-visible
 * field directly, without a null check, and can also be called on its own with a presenter built
 * elsewhere.
 */
package com.melrotro.viper.screen.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WebViewActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewPresenter> presenterProvider;

  public WebViewActivity_MembersInjector(
      Provider<WebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<WebViewPresenter> presenterProvider) {
    return new WebViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebViewActivity instance, WebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
