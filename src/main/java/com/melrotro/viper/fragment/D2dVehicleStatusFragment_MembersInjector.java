/*
 * Fills the dependency fields of a D2dVehicleStatusFragment from six providers that are passed in
 * at construction and never replaced. injectMembers first sets the fields declared by
 * AbstractStatusFragment through that class's injector, then the fragment's own fields through the
 * static setters here. The api manager and settings manager providers are each asked twice, once
 * for the base-class field and once for the subclass field. The static setters only assign one
 * field each, so they can also be called on their own to set a single dependency.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class D2dVehicleStatusFragment_MembersInjector implements MembersInjector<D2dVehicleStatusFragment> {
  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  /**
   * Supplies the Retrofit converter stored in the fragment's converter field, which turns an
   * OkHttp response body into an ErrorsModel.
   */
  private final Provider<Converter<ResponseBody, ErrorsModel>> converterProvider;

  /**
   * Only keeps the providers; no get() call happens until injectMembers runs.
   */
  public D2dVehicleStatusFragment_MembersInjector(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> converterProvider) {
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it performs no injection itself.
   */
  public static MembersInjector<D2dVehicleStatusFragment> create(
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> converterProvider) {
    return new D2dVehicleStatusFragment_MembersInjector(coltErrorDialogProvider, apiManagerProvider, settingsManagerProvider, ngmmCommandManagerProvider, globalBluetoothManagerProvider, converterProvider);
  }

  @Override
  public void injectMembers(D2dVehicleStatusFragment instance) {
    // The three base-class setters run before the subclass ones, so base fields are already set
    // when the fragment's own fields are filled.
    AbstractStatusFragment_MembersInjector.injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    AbstractStatusFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    AbstractStatusFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // This is a separate get() from the one passed to the base injector above, so whether the base
    // and subclass apiManager fields hold the same object depends on the provider's scope; the
    // same holds for settingsManager.
    injectApiManager(instance, apiManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectConverter(instance, converterProvider.get());
  }

  /**
   * Assigns the fragment's field directly from another class, so that field must stay non-private.
   */
  public static void injectApiManager(D2dVehicleStatusFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectSettingsManager(D2dVehicleStatusFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNgmmCommandManager(D2dVehicleStatusFragment instance,
      NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectGlobalBluetoothManager(D2dVehicleStatusFragment instance,
      GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectConverter(D2dVehicleStatusFragment instance,
      Converter<ResponseBody, ErrorsModel> converter) {
    instance.converter = converter;
  }
}
