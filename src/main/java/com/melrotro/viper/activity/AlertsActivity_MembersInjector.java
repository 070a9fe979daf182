/*
 * Fills the five injected fields of AlertsActivity: the session and settings managers, a string
 * provider, the use case that fetches and saves alert history for all assets, and a color
 * provider. The providers are stored at construction, either directly or through the static create
 * factory. injectMembers takes one value from each provider and hands it to the matching static
 * setter. Each setter can also be called on its own to place a chosen object in one field.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.utils.provider.string.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AlertsActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class AlertsActivity_MembersInjector implements MembersInjector<AlertsActivity> {
  /**
   * A null provider is accepted here; it fails with a NullPointerException only when injectMembers
   * calls get on it.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<FetchAndSaveAlertHistoryForAllAssetsUseCase> fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  public AlertsActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<FetchAndSaveAlertHistoryForAllAssetsUseCase> fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider = fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  public static MembersInjector<AlertsActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<FetchAndSaveAlertHistoryForAllAssetsUseCase> fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider,
      Provider<ColorProvider> colorProviderProvider) {
    // The parameter types differ in their type argument, so passing the providers in the wrong
    // order fails to compile rather than mixing up the fields.
    return new AlertsActivity_MembersInjector(sessionManagerProvider, settingsManagerProvider, stringProviderProvider, fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider, colorProviderProvider);
  }

  @Override
  public void injectMembers(AlertsActivity instance) {
    // The fields are set in declaration order, and each get() runs just before its setter. If a
    // provider throws, the earlier fields are already set and the later ones are left untouched.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectFetchAndSaveAlertHistoryForAllAssetsUseCase(instance, fetchAndSaveAlertHistoryForAllAssetsUseCaseProvider.get());
    injectColorProvider(instance, colorProviderProvider.get());
  }

  public static void injectSessionManager(AlertsActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSettingsManager(AlertsActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStringProvider(AlertsActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectFetchAndSaveAlertHistoryForAllAssetsUseCase(AlertsActivity instance, FetchAndSaveAlertHistoryForAllAssetsUseCase fetchAndSaveAlertHistoryForAllAssetsUseCase) {
    // Like the other setters, this writes a package-visible field directly, so AlertsActivity must
    // keep the field non-private and in this package.
    instance.fetchAndSaveAlertHistoryForAllAssetsUseCase = fetchAndSaveAlertHistoryForAllAssetsUseCase;
  }

  public static void injectColorProvider(AlertsActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
