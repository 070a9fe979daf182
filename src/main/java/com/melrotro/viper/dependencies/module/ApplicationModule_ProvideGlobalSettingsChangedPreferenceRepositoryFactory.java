/*
 * Wraps the application module's provider method for the global-settings-changed preference
 * repository as a Dagger Factory, so the component can ask for the repository through
 * Provider.get(). get() pulls the Application from the injected provider and hands it, with the
 * stored module, to the static method, which rejects a null result.
 */
package com.melrotro.viper.dependencies.module;

import android.app.Application;

import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GlobalSettingsChangedPreferenceRepository from
 * ApplicationModule.provideGlobalSettingsChangedPreferenceRepository. No caching here: each get()
 * calls the module again.
 */
public final class ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory implements Factory<GlobalSettingsChangedPreferenceRepository> {
  private final ApplicationModule module;

  /**
   * Asked once per get(); the Application it returns goes straight to the module method.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlobalSettingsChangedPreferenceRepository get() {
    return provideGlobalSettingsChangedPreferenceRepository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory(module, applicationProvider);
  }

  public static GlobalSettingsChangedPreferenceRepository provideGlobalSettingsChangedPreferenceRepository(ApplicationModule instance, Application application) {
    // Throws NullPointerException with this message if the module method returns null; otherwise
    // returns its result unchanged.
    return Preconditions.checkNotNull(instance.provideGlobalSettingsChangedPreferenceRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
