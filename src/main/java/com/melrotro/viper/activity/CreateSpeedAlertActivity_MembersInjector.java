/*
 * Fills a CreateSpeedAlertActivity's dependencies from five providers stored at construction. Each
 * injectMembers call asks every provider once with get() and passes the value to a static setter
 * that writes one field. The settings manager goes through the parent injector's setter; the other
 * four go through setters in this class. The static setters also work alone, assigning a single
 * field without touching any provider.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateAndEnableSpeedAlertUseCase;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of CreateSpeedAlertActivity: first the ones it inherits, through
 * AbstractCreateAlertScheduleActivity_MembersInjector, then its own. Each injectMembers call takes
 * a new value from every provider.
 */
public final class CreateSpeedAlertActivity_MembersInjector implements MembersInjector<CreateSpeedAlertActivity> {
  /**
   * Feeds a field that AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager
   * sets, which is why no setter for it appears in this class.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<CreateAndEnableSpeedAlertUseCase> createAndEnableSpeedAlertUseCaseProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  /**
   * Only stores the providers; none is asked for a value until injectMembers runs.
   */
  public CreateSpeedAlertActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<CreateAndEnableSpeedAlertUseCase> createAndEnableSpeedAlertUseCaseProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.createAndEnableSpeedAlertUseCaseProvider = createAndEnableSpeedAlertUseCaseProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
  }

  /**
   * Static factory that returns the injector by its interface, with its arguments in the
   * constructor's order.
   */
  public static MembersInjector<CreateSpeedAlertActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<CreateAndEnableSpeedAlertUseCase> createAndEnableSpeedAlertUseCaseProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider) {
    return new CreateSpeedAlertActivity_MembersInjector(settingsManagerProvider, apiManagerProvider, createAndEnableSpeedAlertUseCaseProvider, coltErrorDialogProvider, fetchPartialPowerSportStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(CreateSpeedAlertActivity instance) {
    // Each line calls get() right here, so a provider that throws ends injectMembers there and the
    // fields after it stay unset.
    AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectCreateAndEnableSpeedAlertUseCase(instance, createAndEnableSpeedAlertUseCaseProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
  }

  /**
   * A plain field write with no null check: passing null clears the field, and the field must stay
   * reachable from this package for this to compile.
   */
  public static void injectApiManager(CreateSpeedAlertActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectCreateAndEnableSpeedAlertUseCase(CreateSpeedAlertActivity instance, CreateAndEnableSpeedAlertUseCase createAndEnableSpeedAlertUseCase) {
    instance.createAndEnableSpeedAlertUseCase = createAndEnableSpeedAlertUseCase;
  }

  public static void injectColtErrorDialog(CreateSpeedAlertActivity instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(CreateSpeedAlertActivity instance, FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }
}
