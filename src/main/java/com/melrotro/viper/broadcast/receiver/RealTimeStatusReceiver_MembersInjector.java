/*
 * Sets the Moshi instance on a RealTimeStatusReceiver's moshi field. injectMembers pulls the value
 * from the provider on each call, while injectMoshi lets a caller pass one directly.
 */
package com.melrotro.viper.broadcast.receiver;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeStatusReceiver_MembersInjector
    implements MembersInjector<RealTimeStatusReceiver> {
  private final Provider<Moshi> moshiProvider;

  public RealTimeStatusReceiver_MembersInjector(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<RealTimeStatusReceiver> create(Provider<Moshi> moshiProvider) {
    return new RealTimeStatusReceiver_MembersInjector(moshiProvider);
  }

  @Override
  public void injectMembers(RealTimeStatusReceiver instance) {
    // Calls get() on every injection, so whether receivers share one Moshi depends on how the
    // provider is scoped.
    injectMoshi(instance, moshiProvider.get());
  }

  public static void injectMoshi(RealTimeStatusReceiver instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
