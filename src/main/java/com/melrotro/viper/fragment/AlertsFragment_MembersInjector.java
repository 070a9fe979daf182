/*
 * Fills the eight injected fields of AlertsFragment: the smart-fence enable and disable use cases,
 * the speed-alert switch, the partial power-sport status fetch, the alert command sender, the Colt
 * error dialog and the settings manager. injectMembers calls get() on each provider in turn and
 * writes the value through a static inject method, one per field. Those static methods can also be
 * called on their own to set a single field. The fields are assigned directly, so they must be
 * non-final and visible within this package.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.SpeedAlertSwitchUseCase;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AlertsFragment. Each injectMembers call takes a new value from every
 * provider.
 */
public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  /**
   * Each provider is held for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider;

  private final Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider;

  private final Provider<DisableSmartFenceUseCase> disableSmartFenceUseCaseProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<SpeedAlertSwitchUseCase> speedAlertSwitchUseCaseProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<SendAlertCommand> sendAlertCommandProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than wiring the wrong dependency.
   */
  public AlertsFragment_MembersInjector(
      Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider,
      Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider,
      Provider<DisableSmartFenceUseCase> disableSmartFenceUseCaseProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<SpeedAlertSwitchUseCase> speedAlertSwitchUseCaseProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.enableSmartFenceAlwaysUseCaseProvider = enableSmartFenceAlwaysUseCaseProvider;
    this.enableSmartFenceScheduledUseCaseProvider = enableSmartFenceScheduledUseCaseProvider;
    this.disableSmartFenceUseCaseProvider = disableSmartFenceUseCaseProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.speedAlertSwitchUseCaseProvider = speedAlertSwitchUseCaseProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.sendAlertCommandProvider = sendAlertCommandProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Returns the injector as MembersInjector<AlertsFragment>, so callers depend only on that
   * interface.
   */
  public static MembersInjector<AlertsFragment> create(
      Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider,
      Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider,
      Provider<DisableSmartFenceUseCase> disableSmartFenceUseCaseProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<SpeedAlertSwitchUseCase> speedAlertSwitchUseCaseProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new AlertsFragment_MembersInjector(enableSmartFenceAlwaysUseCaseProvider, enableSmartFenceScheduledUseCaseProvider, disableSmartFenceUseCaseProvider, coltErrorDialogProvider, speedAlertSwitchUseCaseProvider, fetchPartialPowerSportStatusUseCaseProvider, sendAlertCommandProvider, settingsManagerProvider);
  }

  /**
   * Fields are set in a fixed order, from the smart-fence use cases to the settings manager. If a
   * provider throws partway, the fields before it stay set and the later ones keep their previous
   * values.
   */
  @Override
  public void injectMembers(AlertsFragment instance) {
    // Each get() is taken just before its assignment, so a provider that builds a new object gives
    // each injected fragment its own instance.
    injectEnableSmartFenceAlwaysUseCase(instance, enableSmartFenceAlwaysUseCaseProvider.get());
    injectEnableSmartFenceScheduledUseCase(instance, enableSmartFenceScheduledUseCaseProvider.get());
    injectDisableSmartFenceUseCase(instance, disableSmartFenceUseCaseProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectSpeedAlertSwitchUseCase(instance, speedAlertSwitchUseCaseProvider.get());
    injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    injectSendAlertCommand(instance, sendAlertCommandProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; passing null leaves the fragment's field null.
   */
  public static void injectEnableSmartFenceAlwaysUseCase(AlertsFragment instance, EnableSmartFenceAlwaysUseCase enableSmartFenceAlwaysUseCase) {
    instance.enableSmartFenceAlwaysUseCase = enableSmartFenceAlwaysUseCase;
  }

  public static void injectEnableSmartFenceScheduledUseCase(AlertsFragment instance, EnableSmartFenceScheduledUseCase enableSmartFenceScheduledUseCase) {
    instance.enableSmartFenceScheduledUseCase = enableSmartFenceScheduledUseCase;
  }

  public static void injectDisableSmartFenceUseCase(AlertsFragment instance, DisableSmartFenceUseCase disableSmartFenceUseCase) {
    instance.disableSmartFenceUseCase = disableSmartFenceUseCase;
  }

  /**
   * The dialog is injected like any other dependency, so the fragment receives whatever object the
   * provider returns.
   */
  public static void injectColtErrorDialog(AlertsFragment instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectSpeedAlertSwitchUseCase(AlertsFragment instance, SpeedAlertSwitchUseCase speedAlertSwitchUseCase) {
    instance.speedAlertSwitchUseCase = speedAlertSwitchUseCase;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(AlertsFragment instance, FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }

  public static void injectSendAlertCommand(AlertsFragment instance, SendAlertCommand sendAlertCommand) {
    instance.sendAlertCommand = sendAlertCommand;
  }

  /**
   * SmartScheduleFragment_MembersInjector also injects a SettingsManager; whether both fragments
   * get the same object depends on the providers passed in.
   */
  public static void injectSettingsManager(AlertsFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
