package com.melrotro.viper.fragment.dashboard;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class DashboardBaseFragment$$Icepick<T extends DashboardBaseFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.melrotro.viper.fragment.dashboard.DashboardBaseFragment$$Icepick.", BUNDLERS);

  /**
   * Restores the intent-consumed flag after recreation. Boxed values come back null when they were null.
   */
  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start; the field defaults are left alone.
    if (state == null) {
      return;
    }
    target.consumedIntent = (Boolean) HELPER.getSerializable(state, "consumedIntent");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putSerializable(state, "consumedIntent", target.consumedIntent);
  }
}
