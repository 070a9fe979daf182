/*
 * Sets the apiManager field of a DiagnosticsHistoryFragment from a Provider of ApiManager, as a
 * Dagger MembersInjector. The provider is held from construction or create, and each injection
 * asks it for an instance.
 */
package com.melrotro.viper.fragment.diagnostics;

import com.melrotro.viper.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsHistoryFragment_MembersInjector implements MembersInjector<DiagnosticsHistoryFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public DiagnosticsHistoryFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<DiagnosticsHistoryFragment> create(
      Provider<ApiManager> apiManagerProvider) {
    return new DiagnosticsHistoryFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(DiagnosticsHistoryFragment instance) {
    // Each call gets a fresh value from the provider and hands it to the static setter.
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private.
   */
  public static void injectApiManager(DiagnosticsHistoryFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
