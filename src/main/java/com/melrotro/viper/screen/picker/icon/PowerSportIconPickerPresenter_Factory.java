/*
 * create() always hands out the one shared factory held in INSTANCE, while get() and newInstance()
 * call the no-argument constructor each time.
 */
package com.melrotro.viper.screen.picker.icon;

import dagger.internal.Factory;

/**
 * Dagger factory for PowerSportIconPickerPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class PowerSportIconPickerPresenter_Factory implements Factory<PowerSportIconPickerPresenter> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final PowerSportIconPickerPresenter_Factory INSTANCE = new PowerSportIconPickerPresenter_Factory();

  @Override
  public PowerSportIconPickerPresenter get() {
    return newInstance();
  }

  public static PowerSportIconPickerPresenter_Factory create() {
    return INSTANCE;
  }

  public static PowerSportIconPickerPresenter newInstance() {
    return new PowerSportIconPickerPresenter();
  }
}
