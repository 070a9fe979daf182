/*
 * Fills the dependency fields of an Esp2VehicleStatusFragment from three providers kept from
 * construction. injectMembers sets the three fields declared by AbstractStatusFragment through
 * that class's injector and then the fragment's own apiManager field, asking the api manager
 * provider once for each level.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Esp2VehicleStatusFragment_MembersInjector implements MembersInjector<Esp2VehicleStatusFragment> {
  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public Esp2VehicleStatusFragment_MembersInjector(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<Esp2VehicleStatusFragment> create(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Factory equivalent to the constructor; no injection happens until injectMembers is called.
    return new Esp2VehicleStatusFragment_MembersInjector(coltErrorDialogProvider, apiManagerProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(Esp2VehicleStatusFragment instance) {
    AbstractStatusFragment_MembersInjector.injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    AbstractStatusFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    AbstractStatusFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // A separate get() from the base one above, so whether both apiManager fields hold one object
    // depends on the provider's scope.
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * Assigns the fragment's field directly from another class, so that field must stay non-private.
   */
  public static void injectApiManager(Esp2VehicleStatusFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
