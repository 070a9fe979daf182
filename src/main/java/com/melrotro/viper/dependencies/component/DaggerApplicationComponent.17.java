package com.melrotro.viper.dependencies.component;

import android.content.SharedPreferences;
import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity_MembersInjector;
import com.melrotro.viper.activity.CreateSmartFenceAlertActivity;
import com.melrotro.viper.activity.CreateSpeedAlertActivity;
import com.melrotro.viper.activity.CreateSpeedAlertActivity_MembersInjector;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.DashboardActivity_MembersInjector;
import com.melrotro.viper.activity.DashboardBaseActivity_MembersInjector;
import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.SendCellularCommandUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreateSmartFenceScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateAndEnableSpeedAlertUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateSpeedAlertScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertScheduledUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Single component that hands out the app-wide Provider fields below; the nested subcomponents
 * read them directly, so each activity injection pulls from these same providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;
  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;
  private Provider<ApiManager> provideApiManagerProvider;
  private Provider<BluetoothManager> provideBluetoothManagerProvider;
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;
  private Provider<CommandManager> provideCommandManagerProvider;
  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;
  private Provider<GlobalSettingsChangedPreferenceRepository> provideGlobalSettingsChangedPreferenceRepositoryProvider;
  private Provider<LastCommandManager> provideLastCommandManagerProvider;
  private Provider<RssiManager> provideRssiManagerProvider;
  private Provider<SessionManager> provideSessionManagerProvider;
  private Provider<VehicleManager> provideVehicleManagerProvider;
  private Provider<ObserverScheduler> providerObserverSchedulerProvider;
  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private final class DashboardActivitySubcomponentFactory implements AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent create(
        DashboardActivity activity) {
      // Rejects a null activity with NullPointerException before any subcomponent exists, so
      // inject is never handed a subcomponent built for null.
      Preconditions.checkNotNull(activity);
      return new DashboardActivitySubcomponentImpl(activity);
    }
  }

  private final class CreateSpeedAlertActivitySubcomponentFactory implements AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector.CreateSpeedAlertActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector.CreateSpeedAlertActivitySubcomponent create(
        CreateSpeedAlertActivity activity) {
      // Same null check as the dashboard factory; the activity passed to create is not kept by the
      // subcomponent.
      Preconditions.checkNotNull(activity);
      return new CreateSpeedAlertActivitySubcomponentImpl(activity);
    }
  }

  private final class DashboardActivitySubcomponentImpl implements AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent {
    /**
     * The activity argument is ignored; the instance to fill comes in again through inject.
     */
    private DashboardActivitySubcomponentImpl(DashboardActivity activity) {
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }

    /**
     * Order follows the class chain: ViperActivity fields first, then DashboardBaseActivity, then
     * DashboardActivity. A manager such as VehicleManager is set once per level because each level
     * has its own field, so dropping a later call leaves that level's field unset.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      ViperActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      ViperActivity_MembersInjector.injectRssiManager(instance, provideRssiManagerProvider.get());
      ViperActivity_MembersInjector.injectAdvertisementManager(instance, getAdvertisementManager());
      ViperActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectBluetoothManager(instance, provideBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // getSettingsManager() is called again further down, so the base and the subclass field may
      // hold different SettingsManager objects.
      DashboardBaseActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      DashboardBaseActivity_MembersInjector.injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
      DashboardBaseActivity_MembersInjector.injectDashboardPopupPreferenceRepository(instance, dashboardPopupPreferenceRepositoryProvider.get());
      DashboardBaseActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(instance, provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
      DashboardBaseActivity_MembersInjector.injectLastCommandManager(instance, provideLastCommandManagerProvider.get());
      DashboardBaseActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      DashboardBaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      DashboardBaseActivity_MembersInjector.injectCommandManager(instance, provideCommandManagerProvider.get());
      DashboardBaseActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      DashboardBaseActivity_MembersInjector.injectBluetoothStatusHelper(instance, getBluetoothStatusHelper());
      // The subclass pass repeats several base-level bindings; keep both calls so code in either
      // class sees its own reference.
      DashboardActivity_MembersInjector.injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
      DashboardActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      DashboardActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      DashboardActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      DashboardActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      DashboardActivity_MembersInjector.injectGetAlertsForVehiclesCounterUseCase(instance, getGetAlertsForVehiclesCounterUseCase());
      return instance;
    }

  }

  /**
   * Builds the speed-alert and power-sport use cases for CreateSpeedAlertActivity out of the outer
   * providers, with no cache of its own.
   */
  private final class CreateSpeedAlertActivitySubcomponentImpl implements AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector.CreateSpeedAlertActivitySubcomponent {
    private CreateSpeedAlertActivitySubcomponentImpl(CreateSpeedAlertActivity activity) {
    }

    @Override
    public void inject(CreateSpeedAlertActivity activity) {
      injectCreateSpeedAlertActivity(activity);
    }

    /**
     * Returns a new SettingsManager on each call, built from the car SharedPreferences and the
     * ApiManager provider.
     */
    private SettingsManager getSettingsManager(){
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase(){
      return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    /**
     * Builds its own GetSchedulesForAssetsUseCase, so every caller of this helper gets a separate
     * pair.
     */
    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase(){
      return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
    }

    private EnableSpeedAlertOnDeviceUseCase getEnableSpeedAlertOnDeviceUseCase(){
      return new EnableSpeedAlertOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private CreateSpeedAlertScheduleUseCase getCreateSpeedAlertScheduleUseCase(){
      return new CreateSpeedAlertScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private EnableSpeedAlertScheduledUseCase getEnableSpeedAlertScheduledUseCase(){
      // Dependencies are built left to right as arguments, before the outer use case. Every use
      // case here takes the subscriber scheduler before the observer scheduler.
      return new EnableSpeedAlertScheduledUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase(), getCreateSpeedAlertScheduleUseCase());
    }

    private EnableSpeedAlertAlwaysUseCase getEnableSpeedAlertAlwaysUseCase(){
      return new EnableSpeedAlertAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase());
    }

    /**
     * Each helper call runs `new`, so nothing in this tree is shared. One call builds 10 objects:
     * this one, plus Scheduled with its Delete, GetSchedules, EnableOnDevice and CreateSchedule
     * (5), plus Always with its Delete, GetSchedules and EnableOnDevice (4).
     */
    private CreateAndEnableSpeedAlertUseCase getCreateAndEnableSpeedAlertUseCase(){
      return new CreateAndEnableSpeedAlertUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getEnableSpeedAlertScheduledUseCase(), getEnableSpeedAlertAlwaysUseCase());
    }

    /**
     * A new dialog per injection; it holds whatever the SessionManager provider returns at that
     * moment.
     */
    private ColtErrorDialog getColtErrorDialog(){
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase(){
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase(){
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase(){
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    /**
     * Nests a fresh FetchAndSaveAlertHistoryForAllAssetsUseCase, which in turn builds its own
     * GetAlertHistoryForAssetUseCase. SessionManager is read from its provider once at each of the
     * two levels.
     */
    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase(){
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    /**
     * Sets the shared AbstractCreateAlertScheduleActivity field first, then the speed-alert
     * fields. Each injection gets a new SettingsManager, use-case tree and ColtErrorDialog. The
     * returned instance is the one passed in, and inject ignores it.
     */
    private CreateSpeedAlertActivity injectCreateSpeedAlertActivity(CreateSpeedAlertActivity instance) {
      AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      CreateSpeedAlertActivity_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      CreateSpeedAlertActivity_MembersInjector.injectCreateAndEnableSpeedAlertUseCase(instance, getCreateAndEnableSpeedAlertUseCase());
      CreateSpeedAlertActivity_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      CreateSpeedAlertActivity_MembersInjector.injectFetchPartialPowerSportStatusUseCase(instance, getFetchPartialPowerSportStatusUseCase());
      return instance;
    }
  }

  /**
   * Mirrors the speed-alert subcomponent for smart fences; each helper returns a freshly built
   * object from the outer providers.
   */
  private final class CreateSmartFenceAlertActivitySubcomponentImpl implements AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent {
    private CreateSmartFenceAlertActivitySubcomponentImpl(CreateSmartFenceAlertActivity activity) {
    }

    @Override
    public void inject(CreateSmartFenceAlertActivity activity) {
    }

    /**
     * Same construction as the speed-alert subcomponent's getSettingsManager: a new instance per
     * call.
     */
    private SettingsManager getSettingsManager(){
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase(){
      return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase(){
     return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
    }

    private SendCellularCommandUseCase getSendCellularCommandUseCase(){
      return new SendCellularCommandUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    /**
     * Builds its own SendCellularCommandUseCase, separate from the one made for disabling.
     */
    private EnableSmartFenceOnDeviceUseCase getEnableSmartFenceOnDeviceUseCase(){
      return new EnableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
    }

    /**
     * Brings its own DeleteSchedulesForAssetsUseCase and EnableSmartFenceOnDeviceUseCase, so one
     * call creates 5 objects: this one, Delete, GetSchedules, EnableOnDevice and
     * SendCellularCommand.
     */
    private EnableSmartFenceAlwaysUseCase getEnableSmartFenceAlwaysUseCase(){
      return new EnableSmartFenceAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSmartFenceOnDeviceUseCase());
    }

    /**
     * Takes a second, independent SendCellularCommandUseCase; enabling and disabling never share
     * one.
     */
    private DisableSmartFenceOnDeviceUseCase getDisableSmartFenceOnDeviceUseCase(){
      return new DisableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
    }

    private CreateSmartFenceScheduleUseCase getCreateSmartFenceScheduleUseCase(){
      return new CreateSmartFenceScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }
  }
}
