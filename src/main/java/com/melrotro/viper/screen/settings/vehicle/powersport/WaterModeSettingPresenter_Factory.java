package com.melrotro.viper.screen.settings.vehicle.powersport;

import dagger.internal.Factory;

/**
 * Dagger factory for WaterModeSettingPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class WaterModeSettingPresenter_Factory implements Factory<WaterModeSettingPresenter> {
  private static final WaterModeSettingPresenter_Factory INSTANCE = new WaterModeSettingPresenter_Factory();

  @Override
  public WaterModeSettingPresenter get() {
    return newInstance();
  }

  public static WaterModeSettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static WaterModeSettingPresenter newInstance() {
    return new WaterModeSettingPresenter();
  }
}
