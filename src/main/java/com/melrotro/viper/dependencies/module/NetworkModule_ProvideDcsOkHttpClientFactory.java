/*
 * Assembles the DCS OkHttpClient from five inputs: an Android application Context, a base
 * OkHttpClient, the DCS CertificatePinner, the app version string and a SessionManager. get()
 * pulls each from its provider and passes them, with the module, to
 * NetworkModule.provideDcsOkHttpClient through a static helper that throws on a null result.
 * Compared with the Colt client factory, it adds the Context and app version inputs. Its output is
 * the client type the DCS Retrofit factory takes.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient from NetworkModule.provideDcsOkHttpClient. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideDcsOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<CertificatePinner> dcsCertPinnerProvider;

  /**
   * A plain String provider; its value has the type NetworkModule_ProvideAppVersionFactory
   * supplies.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideDcsOkHttpClientFactory(NetworkModule module,
      Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> okHttpProvider,
      Provider<CertificatePinner> dcsCertPinnerProvider,
      Provider<String> appVersionProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.okHttpProvider = okHttpProvider;
    this.dcsCertPinnerProvider = dcsCertPinnerProvider;
    this.appVersionProvider = appVersionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers run left to right in argument order: Context, base client, pinner, app version,
    // session manager. An exception from one stops the later ones and the module call.
    return provideDcsOkHttpClient(module, applicationContextProvider.get(), okHttpProvider.get(), dcsCertPinnerProvider.get(), appVersionProvider.get(), sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideDcsOkHttpClientFactory create(NetworkModule module,
      Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> okHttpProvider,
      Provider<CertificatePinner> dcsCertPinnerProvider,
      Provider<String> appVersionProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideDcsOkHttpClientFactory(module, applicationContextProvider, okHttpProvider, dcsCertPinnerProvider, appVersionProvider, sessionManagerProvider);
  }

  /**
   * Null inputs are not checked here; only the module's return value is.
   */
  public static OkHttpClient provideDcsOkHttpClient(NetworkModule instance, Context applicationContext, OkHttpClient okHttp, CertificatePinner dcsCertPinner, String appVersion, SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.provideDcsOkHttpClient(applicationContext, okHttp, dcsCertPinner, appVersion, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
