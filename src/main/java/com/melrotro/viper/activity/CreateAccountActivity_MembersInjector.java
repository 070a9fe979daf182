/*
 * Fills the four injected fields of CreateAccountActivity: a session manager, the DcsApi instance,
 * a ColtErrorDialog and a color provider. The providers are kept from the constructor or from the
 * static create factory. injectMembers takes one value from each and passes it to the matching
 * static setter, which writes the field directly.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of CreateAccountActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  /**
   * A null provider is stored as given and fails only when injectMembers calls get on it.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DcsApi> dcsApiProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  public CreateAccountActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DcsApi> dcsApiProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.dcsApiProvider = dcsApiProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DcsApi> dcsApiProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ColorProvider> colorProviderProvider) {
    // The four parameter types differ in their type argument, so swapping two providers does not
    // compile.
    return new CreateAccountActivity_MembersInjector(sessionManagerProvider, dcsApiProvider, coltErrorDialogProvider, colorProviderProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // The fields are set in declaration order, and each provider's get() runs just before its
    // setter. If one throws, the earlier fields stay set and the later ones stay as they were.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDcsApi(instance, dcsApiProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectColorProvider(instance, colorProviderProvider.get());
  }

  public static void injectSessionManager(CreateAccountActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDcsApi(CreateAccountActivity instance, DcsApi dcsApi) {
    instance.dcsApi = dcsApi;
  }

  public static void injectColtErrorDialog(CreateAccountActivity instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectColorProvider(CreateAccountActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
