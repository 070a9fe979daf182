/*
 * Dagger members injector that fills a PowerSportStatusFragment's injected fields from five
 * providers. The constructor and the static create factory only store the providers. injectMembers
 * calls get() on each provider at injection time. It passes three of the values through
 * AbstractStatusFragment's injector for the inherited fields and assigns the other two directly to
 * this fragment's own fields.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerSportStatusFragment_MembersInjector implements MembersInjector<PowerSportStatusFragment> {
  /**
   * Each provider is held rather than its value, so every injectMembers call obtains whatever the
   * provider supplies at that moment.
   */
  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase>
      fetchPartialPowerSportStatusUseCaseProvider;

  public PowerSportStatusFragment_MembersInjector(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider) {
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
  }

  /**
   * Static factory that produces the same injector as the constructor, taking the providers in the
   * same order.
   */
  public static MembersInjector<PowerSportStatusFragment> create(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider) {
    return new PowerSportStatusFragment_MembersInjector(
        coltErrorDialogProvider,
        apiManagerProvider,
        settingsManagerProvider,
        loginManagerProvider,
        fetchPartialPowerSportStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(PowerSportStatusFragment instance) {
    // Inherited fields are filled first through the parent injector's static helpers, then this
    // class's own two fields.
    AbstractStatusFragment_MembersInjector.injectColtErrorDialog(
        instance, coltErrorDialogProvider.get());
    AbstractStatusFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    AbstractStatusFragment_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectFetchPartialPowerSportStatusUseCase(
        instance, fetchPartialPowerSportStatusUseCaseProvider.get());
  }

  /**
   * Static so it can be called without an injector instance; it writes the package-private field
   * directly, which requires this class to share the fragment's package.
   */
  public static void injectLoginManager(
      PowerSportStatusFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Writes the package-private use case field in the same way as the login manager helper.
   */
  public static void injectFetchPartialPowerSportStatusUseCase(
      PowerSportStatusFragment instance,
      FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }
}
