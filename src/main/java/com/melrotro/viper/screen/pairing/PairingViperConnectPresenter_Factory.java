package com.melrotro.viper.screen.pairing;

import dagger.internal.Factory;

/**
 * Dagger factory for PairingViperConnectPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class PairingViperConnectPresenter_Factory implements Factory<PairingViperConnectPresenter> {
  private static final PairingViperConnectPresenter_Factory INSTANCE = new PairingViperConnectPresenter_Factory();

  @Override
  public PairingViperConnectPresenter get() {
    return newInstance();
  }

  public static PairingViperConnectPresenter_Factory create() {
    return INSTANCE;
  }

  public static PairingViperConnectPresenter newInstance() {
    return new PairingViperConnectPresenter();
  }
}
