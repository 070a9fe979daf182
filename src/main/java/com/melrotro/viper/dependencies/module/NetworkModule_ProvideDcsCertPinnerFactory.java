/*
 * Produces the DCS CertificatePinner. get() reads the host string from its provider and lets
 * NetworkModule.provideDcsCertPinner build the pinner; a static helper turns a null result into
 * NullPointerException. The host input has the type NetworkModule_ProvideDcsHostFactory supplies,
 * and the pinner is the type the DCS OkHttpClient factory takes.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

/**
 * Supplies CertificatePinner from NetworkModule.provideDcsCertPinner. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideDcsCertPinnerFactory implements Factory<CertificatePinner> {
  private final NetworkModule module;

  private final Provider<String> dcsHostProvider;

  public NetworkModule_ProvideDcsCertPinnerFactory(NetworkModule module,
      Provider<String> dcsHostProvider) {
    this.module = module;
    this.dcsHostProvider = dcsHostProvider;
  }

  @Override
  public CertificatePinner get() {
    // The host is fetched before the module call and passed through as is, whether null or empty;
    // only the module's return value is checked.
    return provideDcsCertPinner(module, dcsHostProvider.get());
  }

  public static NetworkModule_ProvideDcsCertPinnerFactory create(NetworkModule module,
      Provider<String> dcsHostProvider) {
    return new NetworkModule_ProvideDcsCertPinnerFactory(module, dcsHostProvider);
  }

  public static CertificatePinner provideDcsCertPinner(NetworkModule instance, String dcsHost) {
    return Preconditions.checkNotNull(instance.provideDcsCertPinner(dcsHost), "Cannot return null from a non-@Nullable @Provides method");
  }
}
