/*
 * Builds the Intent that opens ViperConnectInstallationActivity, collecting its extras in a
 * Bundler and copying them into the Intent when build() is called. The outer class and the AllSet
 * each of its setters returns write into the same bundler and intent, so setters can be chained in
 * any order. Because the outer class also has build(), an intent with no extras at all can be
 * built.
 */
package com.melrotro.viper.activity.viperConnect;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ViperConnectInstallationActivity$$IntentBuilder {
  private final Intent intent;
  /**
   * Shared by this builder and every AllSet it returns, so values set through either end up in the
   * one bundle.
   */
  private final Bundler bundler = Bundler.create();

  public ViperConnectInstallationActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ViperConnectInstallationActivity.class);
  }

  /**
   * Each outer setter creates a new AllSet, but as an inner class every AllSet reaches this
   * builder's intent and bundler, so nothing set earlier is lost. The key string matches the
   * parameter name.
   */
  public ViperConnectInstallationActivity$$IntentBuilder.AllSet ds4DeviceId(String ds4DeviceId) {
    bundler.put("ds4DeviceId", ds4DeviceId);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet ds4MacAddress(String ds4MacAddress) {
    bundler.put("ds4MacAddress", ds4MacAddress);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet ds4Name(String ds4Name) {
    bundler.put("ds4Name", ds4Name);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet ds4UnlinkedDevices(String[] ds4UnlinkedDevices) {
    bundler.put("ds4UnlinkedDevices", ds4UnlinkedDevices);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet firstFragment(String firstFragment) {
    bundler.put("firstFragment", firstFragment);
    return new AllSet();
  }

  /**
   * Goes through the boolean form of put; the other extras are strings, a string array or a
   * ViperConnectUsage.
   */
  public ViperConnectInstallationActivity$$IntentBuilder.AllSet isNewConnectionFromVehicleSettings(boolean isNewConnectionFromVehicleSettings) {
    bundler.put("isNewConnectionFromVehicleSettings", isNewConnectionFromVehicleSettings);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet usage(com.melrotro.viper.model.ViperConnectUsage usage) {
    bundler.put("usage", usage);
    return new AllSet();
  }

  public ViperConnectInstallationActivity$$IntentBuilder.AllSet viperConnectDeviceId(String viperConnectDeviceId) {
    bundler.put("viperConnectDeviceId", viperConnectDeviceId);
    return new AllSet();
  }

  /**
   * Copies every extra collected so far into the same Intent instance on each call.
   */
  public Intent build() {
    // Intent.putExtras merges the bundle into the intent's existing extras, replacing equal keys,
    // so calling build() again after more setters updates and returns the one Intent.
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * Returned by each outer setter; its setters return this for chaining.
   */
  public class AllSet {
    public AllSet ds4DeviceId(String ds4DeviceId) {
      bundler.put("ds4DeviceId", ds4DeviceId);
      return this;
    }

    public AllSet ds4MacAddress(String ds4MacAddress) {
      bundler.put("ds4MacAddress", ds4MacAddress);
      return this;
    }

    public AllSet ds4Name(String ds4Name) {
      bundler.put("ds4Name", ds4Name);
      return this;
    }

    public AllSet ds4UnlinkedDevices(String[] ds4UnlinkedDevices) {
      bundler.put("ds4UnlinkedDevices", ds4UnlinkedDevices);
      return this;
    }

    public AllSet firstFragment(String firstFragment) {
      bundler.put("firstFragment", firstFragment);
      return this;
    }

    public AllSet isNewConnectionFromVehicleSettings(boolean isNewConnectionFromVehicleSettings) {
      bundler.put("isNewConnectionFromVehicleSettings", isNewConnectionFromVehicleSettings);
      return this;
    }

    public AllSet usage(com.melrotro.viper.model.ViperConnectUsage usage) {
      bundler.put("usage", usage);
      return this;
    }

    public AllSet viperConnectDeviceId(String viperConnectDeviceId) {
      bundler.put("viperConnectDeviceId", viperConnectDeviceId);
      return this;
    }

    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
