/*
 * Assembles the Colt OkHttpClient. get() resolves three providers (a base OkHttpClient, a
 * CertificatePinner and a SessionManager) and passes them with the module to
 * NetworkModule.provideColtOkHttpClient through a static helper that throws on null. The pinner
 * input has the type the Colt cert pinner factory returns, and the result is the client type the
 * Colt Retrofit factory takes.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient from NetworkModule.provideColtOkHttpClient. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideColtOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<CertificatePinner> coltCertPinnerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideColtOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider,
      Provider<CertificatePinner> coltCertPinnerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.coltCertPinnerProvider = coltCertPinnerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so the base client is fetched first, then the
    // pinner, then the session manager. If one provider throws, the later ones are never asked and
    // the module is not called.
    return provideColtOkHttpClient(module, okHttpProvider.get(), coltCertPinnerProvider.get(), sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideColtOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider,
      Provider<CertificatePinner> coltCertPinnerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideColtOkHttpClientFactory(module, okHttpProvider, coltCertPinnerProvider, sessionManagerProvider);
  }

  public static OkHttpClient provideColtOkHttpClient(NetworkModule instance, OkHttpClient okHttp, CertificatePinner coltCertPinner, SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.provideColtOkHttpClient(okHttp, coltCertPinner, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
