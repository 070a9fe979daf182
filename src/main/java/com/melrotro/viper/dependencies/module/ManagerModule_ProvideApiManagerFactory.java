/*
 * Assembles an ApiManager through the manager module from six injected parts: the Colt REST API,
 * the Moshi instance, a ThreadExecutor, a PostExecutionThread, the RssiManager and a converter
 * that reads error response bodies into ErrorsModel. Each get() asks every provider once, in that
 * order, then calls the module and refuses a null result. The providers are only stored at
 * construction, so nothing is resolved until the first get().
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.rx.executor.PostExecutionThread;
import com.melrotro.viper.rx.executor.ThreadExecutor;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Supplies ApiManager from ManagerModule.provideApiManager. No caching here: each get() calls the
 * module again.
 */
public final class ManagerModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final ManagerModule module;

  /**
   * Shared reference to whatever ColtApi the binding supplies, passed through unchanged.
   */
  private final Provider<ColtApi> coltApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  /**
   * Turns an OkHttp ResponseBody into ErrorsModel; the type arguments must match the binding
   * exactly, since Dagger keys on the full generic type.
   */
  private final Provider<Converter<ResponseBody, ErrorsModel>> errorConverterProvider;

  public ManagerModule_ProvideApiManagerFactory(ManagerModule module,
      Provider<ColtApi> coltApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> errorConverterProvider) {
    this.module = module;
    this.coltApiProvider = coltApiProvider;
    this.moshiProvider = moshiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public ApiManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // written; if one throws, the later ones and the module are never reached.
    return provideApiManager(module, coltApiProvider.get(), moshiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), rssiManagerProvider.get(), errorConverterProvider.get());
  }

  public static ManagerModule_ProvideApiManagerFactory create(ManagerModule module,
      Provider<ColtApi> coltApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> errorConverterProvider) {
    return new ManagerModule_ProvideApiManagerFactory(module, coltApiProvider, moshiProvider, threadExecutorProvider, postExecutionThreadProvider, rssiManagerProvider, errorConverterProvider);
  }

  public static ApiManager provideApiManager(ManagerModule instance, ColtApi coltApi, Moshi moshi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, RssiManager rssiManager, Converter<ResponseBody, ErrorsModel> errorConverter) {
    // On a null from the module, Preconditions.checkNotNull throws NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(instance.provideApiManager(coltApi, moshi, threadExecutor, postExecutionThread, rssiManager, errorConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
