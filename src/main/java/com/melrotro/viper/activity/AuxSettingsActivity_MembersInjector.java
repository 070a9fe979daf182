/*
 * Fills AuxSettingsActivity's one injected field, the repository whose settings-changed flag
 * saveSettings sets to true when the screen is left. The Provider comes from the constructor or
 * from create, and each injectMembers call takes a value from it. The static setter can place a
 * repository without any provider.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AuxSettingsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AuxSettingsActivity_MembersInjector implements MembersInjector<AuxSettingsActivity> {
  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  public AuxSettingsActivity_MembersInjector(
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
  }

  public static MembersInjector<AuxSettingsActivity> create(
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    return new AuxSettingsActivity_MembersInjector(globalSettingsChangedPreferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(AuxSettingsActivity instance) {
    // This must run before the user can leave the screen, because saveSettings calls
    // editSettingsChanged on this field.
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(AuxSettingsActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }
}
