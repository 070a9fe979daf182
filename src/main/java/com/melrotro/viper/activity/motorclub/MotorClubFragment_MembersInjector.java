/*
 * Gives a MotorClubFragment its VehicleManager. The provider handed to create is kept, and each
 * injectMembers call fetches a VehicleManager from it and writes it into the fragment's field
 * through injectVehicleManager.
 */
package com.melrotro.viper.activity.motorclub;

import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MotorClubFragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class MotorClubFragment_MembersInjector implements MembersInjector<MotorClubFragment> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  public MotorClubFragment_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<MotorClubFragment> create(
      Provider<VehicleManager> vehicleManagerProvider) {
    return new MotorClubFragment_MembersInjector(vehicleManagerProvider);
  }

  @Override
  public void injectMembers(MotorClubFragment instance) {
    // Calling this again on the same fragment overwrites the field with whatever the provider
    // returns next.
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  public static void injectVehicleManager(MotorClubFragment instance, VehicleManager vehicleManager) {
    // The field must not be private for this assignment, since it is written from outside the
    // fragment class.
    instance.vehicleManager = vehicleManager;
  }
}
