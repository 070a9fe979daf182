/*
 * Gives a HelpFragment its dashboard preference repository. The injector keeps one provider,
 * injectMembers reads it, and the static setter assigns the value to the fragment's field
 * directly. Since that assignment comes from outside the fragment, the field must stay visible
 * within this package.
 */
package com.melrotro.viper.screen.help;

import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of HelpFragment. Each injectMembers call takes a new value from every
 * provider.
 */
public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  public HelpFragment_MembersInjector(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider) {
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider) {
    return new HelpFragment_MembersInjector(dashboardPreferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
  }

  /**
   * Replaces any earlier value, and a null argument is stored as given.
   */
  public static void injectDashboardPreferenceRepository(HelpFragment instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }
}
