/*
 * Produces a CertificatePinner for the Colt host. get() asks the host provider for a String and
 * passes it to NetworkModule.provideColtCertPinner through a null-checking static helper. The host
 * input has the type NetworkModule_ProvideColtHostFactory supplies, and the output has the type
 * the Colt OkHttpClient factory takes.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

/**
 * Supplies CertificatePinner from NetworkModule.provideColtCertPinner. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideColtCertPinnerFactory implements Factory<CertificatePinner> {
  private final NetworkModule module;

  /**
   * The pinner is built from whatever host this provider returns at the moment of each get().
   */
  private final Provider<String> coltHostProvider;

  public NetworkModule_ProvideColtCertPinnerFactory(NetworkModule module,
      Provider<String> coltHostProvider) {
    this.module = module;
    this.coltHostProvider = coltHostProvider;
  }

  @Override
  public CertificatePinner get() {
    return provideColtCertPinner(module, coltHostProvider.get());
  }

  public static NetworkModule_ProvideColtCertPinnerFactory create(NetworkModule module,
      Provider<String> coltHostProvider) {
    return new NetworkModule_ProvideColtCertPinnerFactory(module, coltHostProvider);
  }

  public static CertificatePinner provideColtCertPinner(NetworkModule instance, String coltHost) {
    return Preconditions.checkNotNull(instance.provideColtCertPinner(coltHost), "Cannot return null from a non-@Nullable @Provides method");
  }
}
