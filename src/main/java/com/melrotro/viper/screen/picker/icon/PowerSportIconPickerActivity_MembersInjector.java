/*
 * Assigns the activity's presenter, error dialog and settings-changed repository, each from its
 * own Dagger provider. The constructor and create() only store the providers. injectMembers then
 * reads one value from each provider and passes it to the matching static setter. Each setter can
 * also be called on its own to set one field without any provider. The setters assign with no null
 * check, so a provider that returns null leaves that field null.
 */
package com.melrotro.viper.screen.picker.icon;

import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PowerSportIconPickerActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class PowerSportIconPickerActivity_MembersInjector implements MembersInjector<PowerSportIconPickerActivity> {
  private final Provider<PowerSportIconPickerPresenter> iconPickerPresenterProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  public PowerSportIconPickerActivity_MembersInjector(
      Provider<PowerSportIconPickerPresenter> iconPickerPresenterProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    this.iconPickerPresenterProvider = iconPickerPresenterProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
  }

  /**
   * This is the same as the constructor. Neither checks the providers for null, so a null provider
   * fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<PowerSportIconPickerActivity> create(
      Provider<PowerSportIconPickerPresenter> iconPickerPresenterProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    return new PowerSportIconPickerActivity_MembersInjector(iconPickerPresenterProvider, coltErrorDialogProvider, globalSettingsChangedPreferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(PowerSportIconPickerActivity instance) {
    // The order is fixed as presenter, dialog, repository. If a get() here throws, its field and
    // every later one stay unset on this instance.
    injectIconPickerPresenter(instance, iconPickerPresenterProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
  }

  public static void injectIconPickerPresenter(PowerSportIconPickerActivity instance, PowerSportIconPickerPresenter iconPickerPresenter) {
    instance.iconPickerPresenter = iconPickerPresenter;
  }

  public static void injectColtErrorDialog(PowerSportIconPickerActivity instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(PowerSportIconPickerActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }
}
