/*
 * Dagger members injector that fills the fragment's three @Inject fields. It holds one Provider
 * per dependency. injectMembers asks each provider for an instance at call time and assigns it
 * through a static helper. Each helper writes a package-private field directly, which only works
 * because the class shares the fragment's package. create is a static factory that does the same
 * as the constructor.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractStatusFragment_MembersInjector implements MembersInjector<AbstractStatusFragment> {
  /**
   * Providers are stored as given and queried only inside injectMembers, not at construction.
   */
  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public AbstractStatusFragment_MembersInjector(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<AbstractStatusFragment> create(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new AbstractStatusFragment_MembersInjector(
        coltErrorDialogProvider, apiManagerProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractStatusFragment instance) {
    // Fields are filled in a fixed order: error dialog, API manager, then settings manager; each
    // get() runs just before its assignment.
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static void injectColtErrorDialog(
      AbstractStatusFragment instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectApiManager(
      AbstractStatusFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectSettingsManager(
      AbstractStatusFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
