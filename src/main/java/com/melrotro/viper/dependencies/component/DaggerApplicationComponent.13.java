package com.melrotro.viper.dependencies.component;

import android.content.SharedPreferences;
import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertsFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardClassicFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRealtimeStatusSettingsInjector;
import com.melrotro.viper.fragment.AbstractStatusFragment_MembersInjector;
import com.melrotro.viper.fragment.AlertsFragment;
import com.melrotro.viper.fragment.AlertsFragment_MembersInjector;
import com.melrotro.viper.fragment.D2dVehicleStatusFragment;
import com.melrotro.viper.fragment.D2dVehicleStatusFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.SendCellularCommandUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreateSmartFenceScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateAndEnableSpeedAlertUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateSpeedAlertScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.DisableSpeedAlertOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.SpeedAlertSwitchUseCase;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Root of the injection graph. The provider fields are shared by every inner subcomponent, which
 * reads them through the enclosing instance at the moment a fragment is injected, not when the
 * subcomponent is created.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each dependency is fetched with get() at every use site. Whether repeated calls return one
   * shared object depends on the provider, not on this class.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<Converter<ResponseBody, ErrorsModel>> provideColtErrorConverterProvider;

  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private final class DashboardClassicFragmentSubcomponentFactory implements AndroidBindingModule_ContributeDashboardClassicFragmentInjector.DashboardClassicFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardClassicFragmentInjector.DashboardClassicFragmentSubcomponent create(DashboardClassicFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(fragment);
      return new DashboardClassicFragmentSubcomponentImpl(fragment);
    }
  }

  private final class D2dVehicleStatusFragmentSubcomponentFactory implements AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector.D2dVehicleStatusFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector.D2dVehicleStatusFragmentSubcomponent create(D2dVehicleStatusFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new D2dVehicleStatusFragmentSubcomponentImpl(fragment);
    }
  }

  private final class D2dVehicleStatusFragmentSubcomponentImpl implements AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector.D2dVehicleStatusFragmentSubcomponent {
    /**
     * The fragment is accepted only to match the factory signature. It is not stored, so the same
     * subcomponent holds no reference to the fragment it was built for.
     */
    private D2dVehicleStatusFragmentSubcomponentImpl(D2dVehicleStatusFragment fragment) {


    }

    /**
     * Builds a fresh dialog on every call. No dialog is shared between fragments or between
     * injections of one fragment.
     */
    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    @Override
    public void inject(D2dVehicleStatusFragment fragment) {
      injectD2dVehicleStatusFragment(fragment);
    }

    private D2dVehicleStatusFragment injectD2dVehicleStatusFragment(D2dVehicleStatusFragment instance) {
      // Members declared on AbstractStatusFragment go in first, then those declared on
      // D2dVehicleStatusFragment. Each injector only fills its own class's members, so dropping
      // either the base or the subclass call leaves that class's copy unset.
      AbstractStatusFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      AbstractStatusFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      // getSettingsManager() runs here and again two lines below. The base and subclass members
      // therefore receive two separate SettingsManager instances built from the same preferences
      // and ApiManager.
      AbstractStatusFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      D2dVehicleStatusFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      D2dVehicleStatusFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      D2dVehicleStatusFragment_MembersInjector.injectNgmmCommandManager(instance, provideNgmmCommandManagerProvider.get());
      D2dVehicleStatusFragment_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      D2dVehicleStatusFragment_MembersInjector.injectConverter(instance, provideColtErrorConverterProvider.get());
      return instance;
    }
  }

  private final class AlertsFragmentSubcomponentFactory implements AndroidBindingModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent create(AlertsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AlertsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class AlertsFragmentSubcomponentImpl implements AndroidBindingModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent {
    private AlertsFragmentSubcomponentImpl(AlertsFragment fragment) {


    }

    /**
     * Every use case takes the subscriber scheduler first and the observer scheduler second. The
     * remaining arguments follow the constructor order of that use case.
     */
    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
      return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
      // Each DeleteSchedulesForAssetsUseCase gets its own new GetSchedulesForAssetsUseCase,
      // because nothing here caches the inner use case.
      return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
    }

    private SendCellularCommandUseCase getSendCellularCommandUseCase() {
      return new SendCellularCommandUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private EnableSmartFenceOnDeviceUseCase getEnableSmartFenceOnDeviceUseCase() {
      return new EnableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
    }

    private EnableSmartFenceAlwaysUseCase getEnableSmartFenceAlwaysUseCase() {
      // Composite use cases are assembled from freshly built parts. Two composites never share a
      // DeleteSchedulesForAssetsUseCase or an on-device use case.
      return new EnableSmartFenceAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSmartFenceOnDeviceUseCase());
    }

    private DisableSmartFenceOnDeviceUseCase getDisableSmartFenceOnDeviceUseCase() {
      return new DisableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
    }

    private CreateSmartFenceScheduleUseCase getCreateSmartFenceScheduleUseCase() {
      return new CreateSmartFenceScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private EnableSmartFenceScheduledUseCase getEnableSmartFenceScheduledUseCase() {
      return new EnableSmartFenceScheduledUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getDisableSmartFenceOnDeviceUseCase(), getCreateSmartFenceScheduleUseCase());
    }

    private DisableSmartFenceUseCase getDisableSmartFenceUseCase() {
      return new DisableSmartFenceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getDisableSmartFenceOnDeviceUseCase());
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private EnableSpeedAlertOnDeviceUseCase getEnableSpeedAlertOnDeviceUseCase() {
      return new EnableSpeedAlertOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private CreateSpeedAlertScheduleUseCase getCreateSpeedAlertScheduleUseCase() {
      return new CreateSpeedAlertScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private EnableSpeedAlertScheduledUseCase getEnableSpeedAlertScheduledUseCase() {
      return new EnableSpeedAlertScheduledUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase(), getCreateSpeedAlertScheduleUseCase());
    }

    private EnableSpeedAlertAlwaysUseCase getEnableSpeedAlertAlwaysUseCase() {
      return new EnableSpeedAlertAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase());
    }

    private CreateAndEnableSpeedAlertUseCase getCreateAndEnableSpeedAlertUseCase() {
      // This builds both the scheduled and the always variants up front, so both sub-graphs exist
      // even if only one path is used.
      return new CreateAndEnableSpeedAlertUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getEnableSpeedAlertScheduledUseCase(), getEnableSpeedAlertAlwaysUseCase());
    }

    private DisableSpeedAlertOnDeviceUseCase getDisableSpeedAlertOnDeviceUseCase() {
      return new DisableSpeedAlertOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase());
    }

    private SpeedAlertSwitchUseCase getSpeedAlertSwitchUseCase() {
      // The speed-alert switch is the deepest graph built here. It contains three
      // DeleteSchedulesForAssetsUseCase instances (scheduled, always, disable) and three
      // EnableSpeedAlertOnDeviceUseCase instances.
      return new SpeedAlertSwitchUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getCreateAndEnableSpeedAlertUseCase(), getDisableSpeedAlertOnDeviceUseCase());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      // GetAlertHistoryForAssetUseCase and this use case each receive the SessionManager through
      // their own get() call.
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      // Building this pulls in the whole alert-history chain: GetAlertHistoryForAssetUseCase
      // inside FetchAndSaveAlertHistoryForAllAssetsUseCase, alongside the database status use
      // case.
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private SendAlertCommand getSendAlertCommand() {
      // SendAlertCommand is created through its factory's newInstance rather than its constructor,
      // with the same three dependencies as the other single-call use cases.
      return SendAlertCommand_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    @Override
    public void inject(AlertsFragment fragment) {
      injectAlertsFragment(fragment);
    }

    /**
     * Every call rebuilds the full object graph. Injecting the same fragment twice replaces all
     * eight members with new instances. Across the smart-fence and speed-alert members, one
     * injection creates six DeleteSchedulesForAssetsUseCase objects, each with its own
     * GetSchedulesForAssetsUseCase.
     */
    private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
      AlertsFragment_MembersInjector.injectEnableSmartFenceAlwaysUseCase(instance, getEnableSmartFenceAlwaysUseCase());
      AlertsFragment_MembersInjector.injectEnableSmartFenceScheduledUseCase(instance, getEnableSmartFenceScheduledUseCase());
      AlertsFragment_MembersInjector.injectDisableSmartFenceUseCase(instance, getDisableSmartFenceUseCase());
      AlertsFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      AlertsFragment_MembersInjector.injectSpeedAlertSwitchUseCase(instance, getSpeedAlertSwitchUseCase());
      AlertsFragment_MembersInjector.injectFetchPartialPowerSportStatusUseCase(instance, getFetchPartialPowerSportStatusUseCase());
      AlertsFragment_MembersInjector.injectSendAlertCommand(instance, getSendAlertCommand());
      AlertsFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      return instance;
    }
  }

  private final class RealtimeStatusSettingsActivitySubcomponentImpl implements AndroidBindingModule_ContributeRealtimeStatusSettingsInjector.RealtimeStatusSettingsActivitySubcomponent {
    /**
     * As with the fragment subcomponents, the activity argument is not kept.
     */
    private RealtimeStatusSettingsActivitySubcomponentImpl(RealtimeStatusSettingsActivity activity) {


    }


    @Override
    public void inject(RealtimeStatusSettingsActivity activity) {
      injectRealtimeStatusSettingsActivity(activity);
    }

  }
}
