package com.melrotro.viper.dependencies.component;
import android.content.Context;
import com.melrotro.viper.activity.motorclub.MotorClubFragment;
import com.melrotro.viper.activity.motorclub.MotorClubFragment_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeHelpFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapBaseFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapDashboardFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePowerSportStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartScheduleFragmentInjector;
import com.melrotro.viper.fragment.AbstractStatusFragment_MembersInjector;
import com.melrotro.viper.fragment.Esp2VehicleStatusFragment;
import com.melrotro.viper.fragment.Esp2VehicleStatusFragment_MembersInjector;
import com.melrotro.viper.fragment.PowerSportStatusFragment;
import com.melrotro.viper.fragment.PowerSportStatusFragment_MembersInjector;
import com.melrotro.viper.fragment.SmartScheduleFragment;
import com.melrotro.viper.fragment.SmartScheduleFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.DashboardBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment;
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.fragment.map.MapBaseFragment;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SmartScheduleManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.screen.help.HelpFragment;
import com.melrotro.viper.screen.help.HelpFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Root object graph behind ApplicationComponent. Each fragment type gets a Factory and a
 * SubcomponentImpl pair, and each impl fills that fragment's fields from the shared providers
 * below.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The providers are not final. Every one of them must be assigned before any subcomponent's
   * inject runs, because each get() call below would otherwise throw a NullPointerException.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<LastCommandManager> provideLastCommandManagerProvider;

  private Provider<EngineStatusManager> provideEngineStatusManagerProvider;

  private Provider<DcsApi> provideDcsApiProvider;

  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final class HelpFragmentSubcomponentFactory implements AndroidBindingModule_ContributeHelpFragmentInjector.HelpFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeHelpFragmentInjector.HelpFragmentSubcomponent create(HelpFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists.
      // The impl constructor never sees null.
      Preconditions.checkNotNull(fragment);
      return new HelpFragmentSubcomponentImpl(fragment);
    }
  }

  private final class HelpFragmentSubcomponentImpl implements AndroidBindingModule_ContributeHelpFragmentInjector.HelpFragmentSubcomponent {
    /**
     * Inner (non-static) class, so the inject methods read the outer component's providers
     * directly. The fragment argument is not kept, so one impl holds no reference to the fragment
     * it was built for.
     */
    private HelpFragmentSubcomponentImpl(HelpFragment fragment) {}

    /**
     * Field injection only. The fragment must already be constructed, and its injected fields are
     * unset until this returns.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      HelpFragment_MembersInjector.injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpFragment fragment) {
      injectHelpFragment(fragment);
    }
  }

  private final class MapBaseFragmentSubcomponentFactory implements AndroidBindingModule_ContributeMapBaseFragmentInjector.MapBaseFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMapBaseFragmentInjector.MapBaseFragmentSubcomponent create(MapBaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MapBaseFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MapBaseFragmentSubcomponentImpl implements AndroidBindingModule_ContributeMapBaseFragmentInjector.MapBaseFragmentSubcomponent {
    private MapBaseFragmentSubcomponentImpl(MapBaseFragment fragment) {}

    private MapBaseFragment injectMapBaseFragment(MapBaseFragment instance) {
      MapBaseFragment_MembersInjector.injectReactiveLocationProvider(instance, provideReactiveLocationProvider.get());
      return instance;
    }

    @Override
    public void inject(MapBaseFragment fragment) {
      injectMapBaseFragment(fragment);
    }
  }

  private final class PowerSportStatusFragmentSubcomponentFactory implements AndroidBindingModule_ContributePowerSportStatusFragmentInjector.PowerSportStatusFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePowerSportStatusFragmentInjector.PowerSportStatusFragmentSubcomponent create(PowerSportStatusFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PowerSportStatusFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PowerSportStatusFragmentSubcomponentImpl implements AndroidBindingModule_ContributePowerSportStatusFragmentInjector.PowerSportStatusFragmentSubcomponent {
    private PowerSportStatusFragmentSubcomponentImpl(PowerSportStatusFragment fragment) {}

    private PowerSportStatusFragment injectPowerSportStatusFragment(
        PowerSportStatusFragment instance) {
      // Fields declared on AbstractStatusFragment are filled first and PowerSportStatusFragment's
      // own fields after. Moving a subclass setter above the base ones still assigns each field
      // once, but keep the base-first order when adding fields.
      AbstractStatusFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      AbstractStatusFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      AbstractStatusFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      PowerSportStatusFragment_MembersInjector.injectLoginManager(instance, provideLoginManagerProvider.get());
      // Each inject call builds a new use-case tree rather than reusing one. FetchPartial gets a
      // new FetchAndSave, which gets a new GetAlertHistoryForAsset, plus a new
      // GetDatabasePowerSportStatus. So two injected fragments never share these use-case objects.
      PowerSportStatusFragment_MembersInjector.injectFetchPartialPowerSportStatusUseCase(instance, getFetchPartialPowerSportStatusUseCase());
      return instance;
    }

    @Override
    public void inject(PowerSportStatusFragment fragment) {
      injectPowerSportStatusFragment(fragment);
    }

    /**
     * Scheduler arguments go subscriber first, observer second here and in every use case below.
     * The two scheduler types differ, so swapping them is a compile error rather than a silent
     * mix-up.
     */
    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase(
        ) {
      // Depends on the GetAlertHistoryForAsset instance built just above, so that helper must stay
      // available to this subcomponent.
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      // Only this composite is injected into the fragment. The helpers above exist to build its
      // dependencies, each one freshly per call.
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    /**
     * A new dialog per injection. Only the SessionManager comes from a shared provider, so dialog
     * state is not carried between fragments.
     */
    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }
  }

  private final class DashboardViperConnectMapFragmentSubcomponentImpl implements AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector.DashboardViperConnectMapFragmentSubcomponent {
    private DashboardViperConnectMapFragmentSubcomponentImpl(DashboardViperConnectMapFragment fragment) {}

    private DashboardViperConnectMapFragment injectDashboardViperConnectMapFragment(
        DashboardViperConnectMapFragment instance) {
      return instance;
    }

    @Override
    public void inject(DashboardViperConnectMapFragment fragment) {
      injectDashboardViperConnectMapFragment(fragment);
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase(
        ) {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private SendAlertCommand getSendAlertCommand() {
      return SendAlertCommand_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }
  }

  private final class Esp2VehicleStatusFragmentSubcomponentFactory implements AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector.Esp2VehicleStatusFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector.Esp2VehicleStatusFragmentSubcomponent create(Esp2VehicleStatusFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Esp2VehicleStatusFragmentSubcomponentImpl(fragment);
    }
  }

  private final class Esp2VehicleStatusFragmentSubcomponentImpl implements AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector.Esp2VehicleStatusFragmentSubcomponent {
    private Esp2VehicleStatusFragmentSubcomponentImpl(Esp2VehicleStatusFragment fragment) {}

    private Esp2VehicleStatusFragment injectEsp2VehicleStatusFragment(
        Esp2VehicleStatusFragment instance) {
      // Same base-class injection as for PowerSportStatusFragment. Both status fragments share the
      // AbstractStatusFragment fields and differ only in the subclass setters that follow.
      AbstractStatusFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      AbstractStatusFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      AbstractStatusFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      // AbstractStatusFragment and Esp2VehicleStatusFragment each declare their own ApiManager
      // field, so both are set. Each call fetches from the provider separately.
      Esp2VehicleStatusFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(Esp2VehicleStatusFragment fragment) {
      injectEsp2VehicleStatusFragment(fragment);
    }

    /**
     * Built per injection like the other status subcomponent's dialog, and tied to the shared
     * SessionManager provider.
     */
    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }
  }

  private final class MotorClubFragmentSubcomponentFactory implements AndroidBindingModule_ContributeMotorClubFragmentInjector.MotorClubFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMotorClubFragmentInjector.MotorClubFragmentSubcomponent create(MotorClubFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MotorClubFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MotorClubFragmentSubcomponentImpl implements AndroidBindingModule_ContributeMotorClubFragmentInjector.MotorClubFragmentSubcomponent {
    private MotorClubFragmentSubcomponentImpl(MotorClubFragment fragment) {}

    private MotorClubFragment injectMotorClubFragment(MotorClubFragment instance) {
      // The only field this fragment receives. The VehicleManager comes from the component-level
      // provider, not from a per-fragment build.
      MotorClubFragment_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MotorClubFragment fragment) {
      injectMotorClubFragment(fragment);
    }
  }

  private final class SmartScheduleFragmentSubcomponentFactory implements AndroidBindingModule_ContributeSmartScheduleFragmentInjector.SmartScheduleFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSmartScheduleFragmentInjector.SmartScheduleFragmentSubcomponent create(SmartScheduleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartScheduleFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SmartScheduleFragmentSubcomponentImpl implements AndroidBindingModule_ContributeSmartScheduleFragmentInjector.SmartScheduleFragmentSubcomponent {
    private SmartScheduleFragmentSubcomponentImpl(SmartScheduleFragment fragment) {}

    private SmartScheduleFragment injectSmartScheduleFragment(SmartScheduleFragment instance) {
      // The SmartScheduleManager is created new on each inject, while its context and DcsApi come
      // from the shared providers.
      SmartScheduleFragment_MembersInjector.injectSmartScheduleManager(instance, getSmartScheduleManager());
      SmartScheduleFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      return instance;
    }

    @Override
    public void inject(SmartScheduleFragment fragment) {
      injectSmartScheduleFragment(fragment);
    }

    private SmartScheduleManager getSmartScheduleManager() {
      // The context argument comes from provideApplicationContextProvider, not from the fragment.
      // The manager therefore holds no reference to the fragment being injected.
      return new SmartScheduleManager(provideApplicationContextProvider.get(), provideDcsApiProvider.get());
    }
  }

  private final class MapDashboardFragmentSubcomponentFactory implements AndroidBindingModule_ContributeMapDashboardFragmentInjector.MapDashboardFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMapDashboardFragmentInjector.MapDashboardFragmentSubcomponent create(MapDashboardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MapDashboardFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MapDashboardFragmentSubcomponentImpl implements AndroidBindingModule_ContributeMapDashboardFragmentInjector.MapDashboardFragmentSubcomponent {
    private MapDashboardFragmentSubcomponentImpl(MapDashboardFragment fragment) {}

    private MapDashboardFragment injectMapDashboardFragment(MapDashboardFragment instance) {
      // DashboardBaseFragment's fields are set before MapDashboardFragment's own, which keeps the
      // same base-first order used for the status fragments.
      DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, getFeedbackManager());
      DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      DashboardBaseFragment_MembersInjector.injectCommandManager(instance, provideCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, provideLastCommandManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, provideEngineStatusManagerProvider.get());
      DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      // The base class and MapDashboardFragment each have a FetchCompletePowerSportStatusUseCase
      // field (see the later subclass setter). Each field is filled by its own call to the getter.
      DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, getFetchCompletePowerSportStatusUseCase());
      DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, getDeleteSchedulesForAssetsUseCase());
      DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, getCreatePowerSportScheduleUseCase());
      DashboardBaseFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      // Subclass-only fields start here. The DashboardPreferenceRepository comes from the same
      // provider that HelpFragment uses.
      MapDashboardFragment_MembersInjector.injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
      MapDashboardFragment_MembersInjector.injectGetDatabasePowerSportStatusUseCase(instance, getGetDatabasePowerSportStatusUseCase());
      MapDashboardFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, getFetchCompletePowerSportStatusUseCase());
      // Last field set. Code in the fragment that reads any injected field must run after inject
      // returns.
      MapDashboardFragment_MembersInjector.injectFetchPartialPowerSportStatusRegularlyUseCase(instance, getFetchPartialPowerSportStatusRegularlyUseCase());
      return instance;
    }

    @Override
    public void inject(MapDashboardFragment fragment) {
      injectMapDashboardFragment(fragment);
    }
  }
}
