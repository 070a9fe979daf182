/*
 * Supplies a SelectDashboardActivity with three preference repositories: the dashboard choice, the
 * dashboard popup flag and the settings-changed flag. create and the constructor store the three
 * providers without calling them. injectMembers then fetches one value from each provider and
 * passes it to the matching static setter, which writes the activity's field directly.
 */
package com.melrotro.viper.activity.onboarding;

import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectDashboardActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class SelectDashboardActivity_MembersInjector implements MembersInjector<SelectDashboardActivity> {
  /**
   * Held unread until injectMembers. The activity reads this repository in onCreate, so injection
   * has to happen before that.
   */
  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  /**
   * The activity writes true through this repository and the next one only in onContinueClick.
   */
  private final Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  /**
   * Providers are not null-checked; a null one fails only when injectMembers calls get on it.
   */
  public SelectDashboardActivity_MembersInjector(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.dashboardPopupPreferenceRepositoryProvider = dashboardPopupPreferenceRepositoryProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
  }

  public static MembersInjector<SelectDashboardActivity> create(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    return new SelectDashboardActivity_MembersInjector(dashboardPreferenceRepositoryProvider, dashboardPopupPreferenceRepositoryProvider, globalSettingsChangedPreferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectDashboardActivity instance) {
    // Calls run in the order dashboard, popup, settings-changed. If a get throws, the earlier
    // fields are already set and the later ones are left untouched.
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectDashboardPopupPreferenceRepository(instance, dashboardPopupPreferenceRepositoryProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the injector; calling it
   * again replaces the earlier value.
   */
  public static void injectDashboardPreferenceRepository(SelectDashboardActivity instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  public static void injectDashboardPopupPreferenceRepository(SelectDashboardActivity instance, DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository) {
    instance.dashboardPopupPreferenceRepository = dashboardPopupPreferenceRepository;
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(SelectDashboardActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }
}
