package com.melrotro.viper.dependencies.component;

import android.content.Context;
import android.content.SharedPreferences;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardClassicFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardModernFragmentInjector;
import com.melrotro.viper.fragment.dashboard.DashboardBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment;
import com.melrotro.viper.fragment.dashboard.DashboardModernFragment;
import com.melrotro.viper.fragment.dashboard.DashboardStandardBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.WeatherManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.FeedbackPreferencesRepository;
import com.melrotro.viper.repository.preferences.TemperatureCachePreference;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Application-level Dagger component. The dashboard fragment subcomponents build their
 * dependencies from the component's providers and inject them into the fragments.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each injection calls get() on these providers again. Whether a call returns a shared instance
   * or a new one depends on the binding behind the provider, not on this class.
   */
  private Provider<ApiManager> provideApiManagerProvider;
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<ObserverScheduler> providerObserverSchedulerProvider;
  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;
  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<WeatherManager> weatherManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<LastCommandManager> provideLastCommandManagerProvider;

  private Provider<EngineStatusManager> provideEngineStatusManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  /**
   * Creates the per-fragment subcomponent for the GPS map dashboard. Null fragments are rejected
   * before anything is built.
   */
  private final class DashboardGpsMapFragmentSubcomponentFactory implements AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector.DashboardGpsMapFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector.DashboardGpsMapFragmentSubcomponent create(DashboardGpsMapFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException on a null fragment, so create never
      // returns a subcomponent for null.
      Preconditions.checkNotNull(fragment);
      return new DashboardGpsMapFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DashboardModernFragmentSubcomponentFactory implements AndroidBindingModule_ContributeDashboardModernFragmentInjector.DashboardModernFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardModernFragmentInjector.DashboardModernFragmentSubcomponent create(DashboardModernFragment fragment) {
      // Same null rule as the GPS map factory: a null fragment fails here with
      // NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new DashboardModernFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Holds no fields. Every getter below constructs new objects, so nothing built for one inject
   * call is reused by the next.
   */
  private final class DashboardModernFragmentSubcomponentImpl implements AndroidBindingModule_ContributeDashboardModernFragmentInjector.DashboardModernFragmentSubcomponent {
    /**
     * The fragment is not stored. Injection works only on the instance later passed to inject.
     */
    private DashboardModernFragmentSubcomponentImpl(DashboardModernFragment fragment) {
    }

    // Settings and phone location managers come from the enclosing component.
    private DashboardModernFragment injectDashboardModernFragment(DashboardModernFragment instance) {
      // DashboardBaseFragment members are set first, then the DashboardStandardBaseFragment
      // members starting with the phone location manager.
      DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, getFeedbackManager());
      DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      DashboardBaseFragment_MembersInjector.injectCommandManager(instance, provideCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, provideLastCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, provideEngineStatusManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      // Building this pulls in a whole graph. One call creates one
      // FetchPartialPowerSportStatusUseCase, one FetchAndSaveAlertHistoryForAllAssetsUseCase, one
      // GetAlertHistoryForAssetUseCase, one GetSchedulesForAssetsUseCase and two separate
      // GetDatabasePowerSportStatusUseCase objects.
      DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, getFetchCompletePowerSportStatusUseCase());
      // Gets its own GetSchedulesForAssetsUseCase, not the one inside the status use case above,
      // so one injection holds two of them.
      DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, getDeleteSchedulesForAssetsUseCase());
      DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, getCreatePowerSportScheduleUseCase());
      DashboardBaseFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      DashboardStandardBaseFragment_MembersInjector.injectPhoneLocationManager(instance, getPhoneLocationManager());
      DashboardStandardBaseFragment_MembersInjector.injectWeatherManager(instance, weatherManagerProvider.get());
      DashboardStandardBaseFragment_MembersInjector.injectTemperatureCachePreference(instance, getTemperatureCachePreference());
      // Builds a second FetchAndSaveAlertHistoryForAllAssetsUseCase with its own
      // GetAlertHistoryForAssetUseCase, distinct from the one reached through the status use case.
      DashboardStandardBaseFragment_MembersInjector.injectGetAlertsForVehiclesCounterUseCase(instance, getGetAlertsForVehiclesCounterUseCase());
      return instance;
    }

    @Override
    public void inject(DashboardModernFragment fragment) {
      // Builds a fresh set of dependencies on each call, because no getter caches its result.
      injectDashboardModernFragment(fragment);
    }

    /**
     * Takes the context from the component-level provider, not from the fragment, so the fragment
     * is never handed to the repository.
     */
    private FeedbackPreferencesRepository getFeedbackPreferencesRepository() {
      return new FeedbackPreferencesRepository(provideApplicationContextProvider.get());
    }

    private FeedbackManager getFeedbackManager() {
      return new FeedbackManager(getFeedbackPreferencesRepository(), provideSessionManagerProvider.get());
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
      return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    /**
     * Goes through the factory's newInstance rather than a constructor call. As in every use case
     * here, the subscriber scheduler comes before the observer scheduler.
     */
    private FetchCompletePowerSportStatusUseCase getFetchCompletePowerSportStatusUseCase() {
      // GetDatabasePowerSportStatusUseCase is built here and again inside
      // getFetchPartialPowerSportStatusUseCase, so those two collaborators never share an
      // instance.
      return FetchCompletePowerSportStatusUseCase_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchPartialPowerSportStatusUseCase(), getGetSchedulesForAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
      return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
    }

    private CreatePowerSportScheduleUseCase getCreatePowerSportScheduleUseCase() {
      return new CreatePowerSportScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private TemperatureCachePreference getTemperatureCachePreference() {
      return new TemperatureCachePreference(provideApplicationContextProvider.get());
    }

    private GetAlertsForVehiclesCounterUseCase getGetAlertsForVehiclesCounterUseCase() {
      return new GetAlertsForVehiclesCounterUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), provideVehicleManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }
  }

  /**
   * Same dependency graph as the modern dashboard subcomponent, but the settings and phone
   * location managers are built locally.
   */
  private final class DashboardClassicFragmentSubcomponentImpl implements AndroidBindingModule_ContributeDashboardClassicFragmentInjector.DashboardClassicFragmentSubcomponent {
    private DashboardClassicFragmentSubcomponentImpl(DashboardClassicFragment fragment) {
    }

    /**
     * Field order matches the modern injection: base-fragment members first, then standard-base
     * members.
     */
    private DashboardClassicFragment injectDashboardClassicFragment(DashboardClassicFragment instance) {
      DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, getFeedbackManager());
      DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      DashboardBaseFragment_MembersInjector.injectCommandManager(instance, provideCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, provideLastCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, provideEngineStatusManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, getFetchCompletePowerSportStatusUseCase());
      DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, getDeleteSchedulesForAssetsUseCase());
      DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, getCreatePowerSportScheduleUseCase());
      DashboardBaseFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      DashboardStandardBaseFragment_MembersInjector.injectPhoneLocationManager(instance, getPhoneLocationManager());
      DashboardStandardBaseFragment_MembersInjector.injectWeatherManager(instance, weatherManagerProvider.get());
      DashboardStandardBaseFragment_MembersInjector.injectTemperatureCachePreference(instance, getTemperatureCachePreference());
      DashboardStandardBaseFragment_MembersInjector.injectGetAlertsForVehiclesCounterUseCase(instance, getGetAlertsForVehiclesCounterUseCase());
      return instance;
    }

    @Override
    public void inject(DashboardClassicFragment fragment) {
      injectDashboardClassicFragment(fragment);
    }

    private FeedbackPreferencesRepository getFeedbackPreferencesRepository() {
      return new FeedbackPreferencesRepository(provideApplicationContextProvider.get());
    }

    private FeedbackManager getFeedbackManager() {
      return new FeedbackManager(getFeedbackPreferencesRepository(), provideSessionManagerProvider.get());
    }

    /**
     * Each injection gets a new SettingsManager over the car SharedPreferences and the component's
     * ApiManager.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
      return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private FetchCompletePowerSportStatusUseCase getFetchCompletePowerSportStatusUseCase() {
      return FetchCompletePowerSportStatusUseCase_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchPartialPowerSportStatusUseCase(), getGetSchedulesForAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
      return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
    }

    private CreatePowerSportScheduleUseCase getCreatePowerSportScheduleUseCase() {
      return new CreatePowerSportScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    /**
     * Built from the application context and the component's ReactiveLocationProvider. The
     * fragment itself is never passed in.
     */
    private PhoneLocationManager getPhoneLocationManager() {
      return new PhoneLocationManager(provideApplicationContextProvider.get(), provideReactiveLocationProvider.get());
    }

    private TemperatureCachePreference getTemperatureCachePreference() {
      return new TemperatureCachePreference(provideApplicationContextProvider.get());
    }

    /**
     * Shares no instance with the status use case, because this path creates its own alert-history
     * fetcher and history use case.
     */
    private GetAlertsForVehiclesCounterUseCase getGetAlertsForVehiclesCounterUseCase() {
      return new GetAlertsForVehiclesCounterUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), provideVehicleManagerProvider.get(), provideSessionManagerProvider.get());
    }

    /**
     * Reached twice per injection, once through each FetchAndSaveAlertHistoryForAllAssetsUseCase,
     * so two instances exist after one inject call.
     */
    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }
  }
}
