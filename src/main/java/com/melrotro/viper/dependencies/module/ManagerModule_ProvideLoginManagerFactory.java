/*
 * Builds a LoginManager through the manager module from the Colt API, the DCS API, an ApiManager
 * and a converter for error bodies, each taken from its provider at get() time. The static method
 * runs the module call and throws on a null result, so a LoginManager from this factory is never
 * null.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.manager.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Supplies LoginManager from ManagerModule.provideLoginManager. No caching here: each get() calls
 * the module again.
 */
public final class ManagerModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final ManagerModule module;

  private final Provider<ColtApi> coltApiProvider;

  private final Provider<DcsApi> dcsApiProvider;

  /**
   * Each get() asks this provider for an ApiManager before building the LoginManager; whether that
   * instance is shared or new is decided by the provider's binding.
   */
  private final Provider<ApiManager> apiManagerProvider;

  /**
   * Reads OkHttp error bodies into ErrorsModel; the exact generic type is the binding key Dagger
   * matches.
   */
  private final Provider<Converter<ResponseBody, ErrorsModel>> errorBodyConverterProvider;

  public ManagerModule_ProvideLoginManagerFactory(ManagerModule module,
      Provider<ColtApi> coltApiProvider,
      Provider<DcsApi> dcsApiProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> errorBodyConverterProvider) {
    this.module = module;
    this.coltApiProvider = coltApiProvider;
    this.dcsApiProvider = dcsApiProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.errorBodyConverterProvider = errorBodyConverterProvider;
  }

  @Override
  public LoginManager get() {
    // Arguments are evaluated left to right, so the module is reached only after all four
    // providers return.
    return provideLoginManager(module, coltApiProvider.get(), dcsApiProvider.get(), apiManagerProvider.get(), errorBodyConverterProvider.get());
  }

  public static ManagerModule_ProvideLoginManagerFactory create(ManagerModule module,
      Provider<ColtApi> coltApiProvider,
      Provider<DcsApi> dcsApiProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> errorBodyConverterProvider) {
    return new ManagerModule_ProvideLoginManagerFactory(module, coltApiProvider, dcsApiProvider, apiManagerProvider, errorBodyConverterProvider);
  }

  public static LoginManager provideLoginManager(ManagerModule instance, ColtApi coltApi, DcsApi dcsApi, ApiManager apiManager, Converter<ResponseBody, ErrorsModel> errorBodyConverter) {
    return Preconditions.checkNotNull(instance.provideLoginManager(coltApi, dcsApi, apiManager, errorBodyConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
