/*
 * Fills the NgmmCommandManager and NgmmManager fields of a PairNewPhoneActivity. The providers are
 * kept from construction. injectMembers asks the command-manager provider first, then the manager
 * provider, and passes each result to its static setter.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PairNewPhoneActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PairNewPhoneActivity_MembersInjector implements MembersInjector<PairNewPhoneActivity> {
  /**
   * Stored without a null check, so a null provider fails only when injectMembers runs.
   */
  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<NgmmManager> ngmmManagerProvider;

  public PairNewPhoneActivity_MembersInjector(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<NgmmManager> ngmmManagerProvider) {
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.ngmmManagerProvider = ngmmManagerProvider;
  }

  public static MembersInjector<PairNewPhoneActivity> create(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<NgmmManager> ngmmManagerProvider) {
    return new PairNewPhoneActivity_MembersInjector(ngmmCommandManagerProvider, ngmmManagerProvider);
  }

  /**
   * Calling this again on the same activity overwrites both fields with whatever the providers
   * return then.
   */
  @Override
  public void injectMembers(PairNewPhoneActivity instance) {
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectNgmmManager(instance, ngmmManagerProvider.get());
  }

  /**
   * Writes the field directly, so PairNewPhoneActivity must keep it non-private. A null value is
   * stored unchanged.
   */
  public static void injectNgmmCommandManager(PairNewPhoneActivity instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectNgmmManager(PairNewPhoneActivity instance, NgmmManager ngmmManager) {
    instance.ngmmManager = ngmmManager;
  }
}
