/*
 * Fills four fields of WaterModeSettingActivity: its presenter, error dialog, status use case and
 * alert command. The constructor only keeps the providers. injectMembers asks each provider in
 * turn and passes the value to a static setter, and those setters can also be called on their own
 * with a ready value. No value is checked for null: whatever a provider returns is stored as it
 * is.
 */
package com.melrotro.viper.screen.settings.vehicle.powersport;

import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WaterModeSettingActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class WaterModeSettingActivity_MembersInjector implements MembersInjector<WaterModeSettingActivity> {
  private final Provider<WaterModeSettingPresenter> waterModeSettingPresenterProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<SendAlertCommand> sendAlertCommandProvider;

  public WaterModeSettingActivity_MembersInjector(
      Provider<WaterModeSettingPresenter> waterModeSettingPresenterProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider) {
    this.waterModeSettingPresenterProvider = waterModeSettingPresenterProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.sendAlertCommandProvider = sendAlertCommandProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the result as the
   * MembersInjector interface.
   */
  public static MembersInjector<WaterModeSettingActivity> create(
      Provider<WaterModeSettingPresenter> waterModeSettingPresenterProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider) {
    return new WaterModeSettingActivity_MembersInjector(waterModeSettingPresenterProvider, coltErrorDialogProvider, fetchPartialPowerSportStatusUseCaseProvider, sendAlertCommandProvider);
  }

  @Override
  public void injectMembers(WaterModeSettingActivity instance) {
    // The fields are set in this order: presenter, dialog, use case, command. If a provider
    // throws, the fields after it stay unset.
    injectWaterModeSettingPresenter(instance, waterModeSettingPresenterProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    injectSendAlertCommand(instance, sendAlertCommandProvider.get());
  }

  /**
   * This writes the field directly, so the field must be visible inside this package. The value is
   * stored without a null check.
   */
  public static void injectWaterModeSettingPresenter(WaterModeSettingActivity instance, WaterModeSettingPresenter waterModeSettingPresenter) {
    instance.waterModeSettingPresenter = waterModeSettingPresenter;
  }

  /**
   * Like the other setters, it writes one field; calling it again replaces the earlier value.
   */
  public static void injectColtErrorDialog(WaterModeSettingActivity instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(WaterModeSettingActivity instance, FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }

  public static void injectSendAlertCommand(WaterModeSettingActivity instance, SendAlertCommand sendAlertCommand) {
    instance.sendAlertCommand = sendAlertCommand;
  }
}
