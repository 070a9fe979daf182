/*
 * Dagger members injector for ViperConnectMenuActivity. It keeps one provider per injected field,
 * the vehicle manager, the API manager and the global-settings-changed preference repository, and
 * injectMembers copies a fresh value from each into the activity through the three static inject
 * methods. Those statics can also be used alone to set a single field.
 */
package com.melrotro.viper.activity.viperConnect;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperConnectMenuActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class ViperConnectMenuActivity_MembersInjector implements MembersInjector<ViperConnectMenuActivity> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  /**
   * Parameter order here matches create(), which passes its arguments straight through.
   */
  public ViperConnectMenuActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
  }

  public static MembersInjector<ViperConnectMenuActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    return new ViperConnectMenuActivity_MembersInjector(vehicleManagerProvider, apiManagerProvider, globalSettingsChangedPreferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(ViperConnectMenuActivity instance) {
    // Fields are set in the order vehicle manager, API manager, repository; if a provider throws,
    // the fields after it stay unset.
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's fields must not be private.
   */
  public static void injectVehicleManager(ViperConnectMenuActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectApiManager(ViperConnectMenuActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(ViperConnectMenuActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }
}
