package com.melrotro.viper.dependencies.component;
import com.melrotro.viper.adapter.AlertsSlidingAdapter;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector;
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.map.DashboardMapBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.map.DashboardNonGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment_MembersInjector;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.SendCellularCommandUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteAlertSchedule;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteAlertSchedule_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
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
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.provider.string.StringProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Wires each dashboard map fragment. Every private getter below builds a new object per call and
 * never caches it, so two consumers of the same use case type always hold separate instances. Only
 * the Provider fields decide what is shared.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each Provider is asked again at every use rather than once per fragment, so any sharing of
   * sessions, managers or schedulers comes from the Provider, not from this class.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private final class DashboardViperConnectMapFragmentSubcomponentFactory
      implements AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector.DashboardViperConnectMapFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector.DashboardViperConnectMapFragmentSubcomponent create(
        DashboardViperConnectMapFragment fragment) {
      // Rejects a null fragment with NullPointerException here, because the subcomponent
      // constructor neither checks nor keeps it.
      Preconditions.checkNotNull(fragment);
      return new DashboardViperConnectMapFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DashboardViperConnectMapFragmentSubcomponentImpl
      implements AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector.DashboardViperConnectMapFragmentSubcomponent {
    /**
     * The fragment argument is not stored. The instance to fill arrives again through inject().
     */
    private DashboardViperConnectMapFragmentSubcomponentImpl(DashboardViperConnectMapFragment fragment) {}

    @Override
    public void inject(DashboardViperConnectMapFragment fragment) {
      injectDashboardViperConnectMapFragment(fragment);
    }

    /**
     * One call to this getter builds three DeleteSchedulesForAssetsUseCase and three
     * EnableSpeedAlertOnDeviceUseCase objects: one each through the scheduled path, the always
     * path and the disable path.
     */
    private SpeedAlertSwitchUseCase getSpeedAlertSwitchUseCase() {
      return new SpeedAlertSwitchUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getCreateAndEnableSpeedAlertUseCase(),
          getDisableSpeedAlertOnDeviceUseCase());
    }

    /**
     * Uses the factory's newInstance instead of a constructor call. The arguments are the same
     * scheduler pair and ApiManager as its neighbours.
     */
    private DeleteAlertSchedule getDeleteAlertSchedule() {
      return DeleteAlertSchedule_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
      return new GetSchedulesForAssetsUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get());
    }

    /**
     * The nested GetSchedulesForAssetsUseCase is built fresh for this instance and is not shared
     * with any other caller.
     */
    private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
      return new DeleteSchedulesForAssetsUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get(),
          getGetSchedulesForAssetsUseCase());
    }

    private EnableSpeedAlertOnDeviceUseCase getEnableSpeedAlertOnDeviceUseCase() {
      return new EnableSpeedAlertOnDeviceUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get());
    }

    private CreateSpeedAlertScheduleUseCase getCreateSpeedAlertScheduleUseCase() {
      return new CreateSpeedAlertScheduleUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get());
    }

    /**
     * Both "enable" paths for speed alerts take their own schedule-deleting use case, so each one
     * holds an independent copy.
     */
    private EnableSpeedAlertScheduledUseCase getEnableSpeedAlertScheduledUseCase() {
      return new EnableSpeedAlertScheduledUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getEnableSpeedAlertOnDeviceUseCase(),
          getCreateSpeedAlertScheduleUseCase());
    }

    private EnableSpeedAlertAlwaysUseCase getEnableSpeedAlertAlwaysUseCase() {
      return new EnableSpeedAlertAlwaysUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getEnableSpeedAlertOnDeviceUseCase());
    }

    /**
     * Builds both the scheduled and the always variant up front, so constructing this object costs
     * two full sub-graphs even if only one is used.
     */
    private CreateAndEnableSpeedAlertUseCase getCreateAndEnableSpeedAlertUseCase() {
      return new CreateAndEnableSpeedAlertUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getEnableSpeedAlertScheduledUseCase(),
          getEnableSpeedAlertAlwaysUseCase());
    }

    /**
     * Takes an EnableSpeedAlertOnDeviceUseCase, the same type the enable paths use, with its own
     * instance.
     */
    private DisableSpeedAlertOnDeviceUseCase getDisableSpeedAlertOnDeviceUseCase() {
      return new DisableSpeedAlertOnDeviceUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getEnableSpeedAlertOnDeviceUseCase());
    }

    private SendCellularCommandUseCase getSendCellularCommandUseCase() {
      return new SendCellularCommandUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get());
    }

    /**
     * Each call also builds its own SendCellularCommandUseCase. The on-device smart-fence use
     * cases never share one.
     */
    private DisableSmartFenceOnDeviceUseCase getDisableSmartFenceOnDeviceUseCase() {
      return new DisableSmartFenceOnDeviceUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get(),
          getSendCellularCommandUseCase());
    }

    /**
     * Combines schedule deletion with the on-device disable. Both objects are new for every call.
     */
    private DisableSmartFenceUseCase getDisableSmartFenceUseCase() {
      return new DisableSmartFenceUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getDisableSmartFenceOnDeviceUseCase());
    }

    private EnableSmartFenceOnDeviceUseCase getEnableSmartFenceOnDeviceUseCase() {
      return new EnableSmartFenceOnDeviceUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get(),
          getSendCellularCommandUseCase());
    }

    private EnableSmartFenceAlwaysUseCase getEnableSmartFenceAlwaysUseCase() {
      return new EnableSmartFenceAlwaysUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getEnableSmartFenceOnDeviceUseCase());
    }

    private CreateSmartFenceScheduleUseCase getCreateSmartFenceScheduleUseCase() {
      return new CreateSmartFenceScheduleUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get());
    }

    /**
     * Takes the on-device disable use case, not the enable one, next to schedule deletion and
     * schedule creation.
     */
    private EnableSmartFenceScheduledUseCase getEnableSmartFenceScheduledUseCase() {
      return new EnableSmartFenceScheduledUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getDeleteSchedulesForAssetsUseCase(),
          getDisableSmartFenceOnDeviceUseCase(),
          getCreateSmartFenceScheduleUseCase());
    }

    /**
     * The heaviest getter in this class. Argument order must match the AlertsSlidingAdapter
     * constructor, since several arguments share scheduler types. A single adapter ends up with
     * six DeleteSchedulesForAssetsUseCase instances: three from the speed switch and one each from
     * the three smart-fence use cases. It also holds three SendCellularCommandUseCase instances.
     */
    private AlertsSlidingAdapter getAlertsSlidingAdapter() {
      return new AlertsSlidingAdapter(
          getSettingsManager(),
          stringProvider.get(),
          getColtErrorDialog(),
          getSendAlertCommand(),
          getDeleteAlertSchedule(),
          getDisableSmartFenceUseCase(),
          getSpeedAlertSwitchUseCase(),
          getEnableSmartFenceAlwaysUseCase(),
          getEnableSmartFenceScheduledUseCase(),
          getFetchPartialPowerSportStatusUseCase());
    }

    /**
     * Fills fields from the top of the class hierarchy down: map base, then dashboard map base,
     * then the GPS map fields, then the adapter. This fragment receives every field
     * DashboardGpsMapFragment gets, plus the adapter.
     */
    private DashboardViperConnectMapFragment injectDashboardViperConnectMapFragment(DashboardViperConnectMapFragment fragment) {
      MapBaseFragment_MembersInjector.injectReactiveLocationProvider(fragment, provideReactiveLocationProvider.get());
      DashboardMapBaseFragment_MembersInjector.injectVehicleManager(fragment, provideVehicleManagerProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectCommandManager(fragment, provideCommandManagerProvider.get());
      // Settings manager, error dialog and power-sport use case are built per injection, so
      // re-injecting the fragment replaces them with new objects.
      DashboardGpsMapFragment_MembersInjector.injectSettingsManager(fragment, getSettingsManager());
      DashboardGpsMapFragment_MembersInjector.injectStringProvider(fragment, stringProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectColtErrorDialog(fragment, getColtErrorDialog());
      DashboardGpsMapFragment_MembersInjector.injectApiManager(fragment, provideApiManagerProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectFetchPartialPowerSportStatusUseCase(fragment,
          getFetchPartialPowerSportStatusUseCase());
      // The adapter's use cases are built separately from the fragment's own
      // FetchPartialPowerSportStatusUseCase and ColtErrorDialog, so the fragment and the adapter
      // never hold the same instances.
      DashboardViperConnectMapFragment_MembersInjector.injectAlertsSlidingAdapter(fragment, getAlertsSlidingAdapter());
      return fragment;
    }
  }

  /**
   * The non-GPS map gets only the two base-class fields and none of the alert or command wiring.
   */
  private final class DashboardNonGpsMapFragmentSubcomponentImpl
      implements AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector.DashboardNonGpsMapFragmentSubcomponent {
    /**
     * The fragment argument is ignored. inject() supplies the instance to fill.
     */
    private DashboardNonGpsMapFragmentSubcomponentImpl(DashboardNonGpsMapFragment fragment) {}

    @Override
    public void inject(DashboardNonGpsMapFragment fragment) {
      injectDashboardNonGpsMapFragment(fragment);
    }

    private DashboardNonGpsMapFragment injectDashboardNonGpsMapFragment(DashboardNonGpsMapFragment fragment) {
      MapBaseFragment_MembersInjector.injectReactiveLocationProvider(fragment, provideReactiveLocationProvider.get());
      DashboardMapBaseFragment_MembersInjector.injectVehicleManager(fragment, provideVehicleManagerProvider.get());
      return fragment;
    }
  }

  private final class DashboardNonGpsMapFragmentSubcomponentFactory
      implements AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector.DashboardNonGpsMapFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector.DashboardNonGpsMapFragmentSubcomponent create(
        DashboardNonGpsMapFragment fragment) {
      // Null is rejected here for the same reason as in the ViperConnect factory.
      Preconditions.checkNotNull(fragment);
      return new DashboardNonGpsMapFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Builds the GPS map's dependencies. Nothing is cached, so every inject() creates a new dialog
   * and new use cases.
   */
  private final class DashboardGpsMapFragmentSubcomponentImpl
      implements AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector.DashboardGpsMapFragmentSubcomponent {
    private DashboardGpsMapFragmentSubcomponentImpl(DashboardGpsMapFragment fragment) {}

    private ColtErrorDialog getColtErrorDialog() {
      // Each ColtErrorDialog is new, but the SessionManager inside it comes from the shared
      // provider.
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get(),
          provideSessionManagerProvider.get());
    }

    /**
     * Takes its own GetAlertHistoryForAssetUseCase plus a SessionManager read from the provider
     * again.
     */
    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getGetAlertHistoryForAssetUseCase(),
          provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    /**
     * Builds the whole alert-history chain (history fetch, per-asset fetch) and the database
     * status reader for each call.
     */
    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getFetchAndSaveAlertHistoryForAllAssetsUseCase(),
          getGetDatabasePowerSportStatusUseCase());
    }

    @Override
    public void inject(DashboardGpsMapFragment fragment) {
      injectDashboardGpsMapFragment(fragment);
    }

    /**
     * Same hierarchy order as the ViperConnect injector, minus the alerts adapter.
     */
    private DashboardGpsMapFragment injectDashboardGpsMapFragment(DashboardGpsMapFragment fragment) {
      MapBaseFragment_MembersInjector.injectReactiveLocationProvider(fragment, provideReactiveLocationProvider.get());
      DashboardMapBaseFragment_MembersInjector.injectVehicleManager(fragment, provideVehicleManagerProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectCommandManager(fragment, provideCommandManagerProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectSettingsManager(fragment, getSettingsManager());
      DashboardGpsMapFragment_MembersInjector.injectStringProvider(fragment, stringProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectColtErrorDialog(fragment, getColtErrorDialog());
      DashboardGpsMapFragment_MembersInjector.injectApiManager(fragment, provideApiManagerProvider.get());
      DashboardGpsMapFragment_MembersInjector.injectFetchPartialPowerSportStatusUseCase(fragment,
          getFetchPartialPowerSportStatusUseCase());
      return fragment;
    }
  }
}
