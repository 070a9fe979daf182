/*
 * Builds MyAccountPresenter objects through constructor injection. The factory keeps six
 * providers, and get() reads every one of them and passes the results, in constructor order, to
 * newInstance, which calls the constructor. Unlike the factories that set fields after
 * construction, here every dependency exists before the constructor body runs, so the presenter
 * can use them at once. create is only a static shortcut for the constructor and reads no
 * provider.
 */
package com.melrotro.viper.screen.myaccount;

import android.content.Context;

import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.interactor.usecase.user.SendMessageToWatchUseCase;
import com.melrotro.viper.interactor.usecase.vehicle.RefreshVehiclesListUseCase;
import com.melrotro.viper.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new MyAccountPresenter from what the providers return at that
 * moment.
 */
public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SendMessageToWatchUseCase> sendMessageToWatchUseCaseProvider;

  private final Provider<RefreshVehiclesListUseCase> refreshVehiclesListUseCaseProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Supplies the String passed last to the presenter as phoneSimCountry. Whatever it returns, null
   * included, reaches the constructor unchanged.
   */
  private final Provider<String> phoneSimCountryProvider;

  public MyAccountPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SendMessageToWatchUseCase> sendMessageToWatchUseCaseProvider,
      Provider<RefreshVehiclesListUseCase> refreshVehiclesListUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<String> phoneSimCountryProvider) {
    this.contextProvider = contextProvider;
    this.sendMessageToWatchUseCaseProvider = sendMessageToWatchUseCaseProvider;
    this.refreshVehiclesListUseCaseProvider = refreshVehiclesListUseCaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.phoneSimCountryProvider = phoneSimCountryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are read in parameter order, context
   * first. One that throws stops the build before the constructor runs, and the providers after it
   * are never read.
   */
  @Override
  public MyAccountPresenter get() {
    return newInstance(contextProvider.get(), sendMessageToWatchUseCaseProvider.get(), refreshVehiclesListUseCaseProvider.get(), sessionManagerProvider.get(), logoutUseCaseProvider.get(), phoneSimCountryProvider.get());
  }

  public static MyAccountPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<SendMessageToWatchUseCase> sendMessageToWatchUseCaseProvider,
      Provider<RefreshVehiclesListUseCase> refreshVehiclesListUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<String> phoneSimCountryProvider) {
    return new MyAccountPresenter_Factory(contextProvider, sendMessageToWatchUseCaseProvider, refreshVehiclesListUseCaseProvider, sessionManagerProvider, logoutUseCaseProvider, phoneSimCountryProvider);
  }

  /**
   * Code that already holds the values can call this directly and bypass the providers. The
   * argument order must match the presenter's constructor exactly.
   */
  public static MyAccountPresenter newInstance(Context context, SendMessageToWatchUseCase sendMessageToWatchUseCase, RefreshVehiclesListUseCase refreshVehiclesListUseCase, SessionManager sessionManager, LogoutUseCase logoutUseCase, String phoneSimCountry) {
    return new MyAccountPresenter(context, sendMessageToWatchUseCase, refreshVehiclesListUseCase, sessionManager, logoutUseCase, phoneSimCountry);
  }
}
