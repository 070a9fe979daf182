/*
 * Sets the two injected fields of DashboardMapBaseFragment. The reactive location provider field
 * is written through MapBaseFragment_MembersInjector's static method, and the vehicle manager
 * through injectVehicleManager here. The inherited field is set first, then the subclass's own.
 */
package com.melrotro.viper.fragment.dashboard.map;

import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Sets the @Inject fields of DashboardMapBaseFragment: first the ones it inherits, through
 * MapBaseFragment_MembersInjector, then its own. Each injectMembers call takes a new value from
 * every provider.
 */
public final class DashboardMapBaseFragment_MembersInjector implements MembersInjector<DashboardMapBaseFragment> {
  /**
   * Supplies the value written through the base class's injector method, not through one declared
   * in this class.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public DashboardMapBaseFragment_MembersInjector(
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<DashboardMapBaseFragment> create(
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new DashboardMapBaseFragment_MembersInjector(reactiveLocationProviderProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(DashboardMapBaseFragment instance) {
    // Uses the base injector's static setter, so no MapBaseFragment_MembersInjector instance is
    // needed.
    MapBaseFragment_MembersInjector.injectReactiveLocationProvider(instance, reactiveLocationProviderProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  public static void injectVehicleManager(DashboardMapBaseFragment instance, VehicleManager vehicleManager) {
    // Plain assignment; a null manager is stored without complaint.
    instance.vehicleManager = vehicleManager;
  }
}
