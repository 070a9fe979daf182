package com.melrotro.viper.dependencies.component;

import android.content.Context;
import com.melrotro.viper.activity.SettingsFragment;
import com.melrotro.viper.activity.SettingsFragment_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeManageWhiteListFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairingSearchFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSettingsFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperVehicleMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector;
import com.melrotro.viper.fragment.PairingSearchFragment;
import com.melrotro.viper.fragment.PairingSearchFragment_MembersInjector;
import com.melrotro.viper.fragment.ViperVehicleMapFragment;
import com.melrotro.viper.fragment.ViperVehicleMapNonGpsFragment;
import com.melrotro.viper.fragment.dashboard.DashboardBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment;
import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment;
import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment_MembersInjector;
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsBluetoothFragment;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.fragment.presenters.PairingSearchPresenter;
import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment;
import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment_MembersInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.SendCellularCommandUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteAlertSchedule;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteAlertSchedule_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Application-wide component. Each nested subcomponent is a non-static inner class, so it reads
 * its dependencies from the providers of the one component instance that created it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Every provider field is read through get() while a fragment is being injected. A field still
     * null at that point fails with a NullPointerException inside the subcomponent, not here.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<VehicleManager> provideVehicleManagerProvider;

    private Provider<GlobalSettingsChangedPreferenceRepository>
        provideGlobalSettingsChangedPreferenceRepositoryProvider;

    private Provider<ApiManager> provideApiManagerProvider;

    private Provider<BluetoothManager> provideBluetoothManagerProvider;

    private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

    private Provider<ObserverScheduler> providerObserverSchedulerProvider;

    private Provider<EngineStatusManager> provideEngineStatusManagerProvider;

    private Provider<CommandManager> provideCommandManagerProvider;

    private Provider<LastCommandManager> provideLastCommandManagerProvider;

    private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

    private Provider<NgmmManager> provideNgmmManagerProvider;

    private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

    /**
     * Subcomponent for PairingSearchFragment. It keeps no state, so the same instance can inject
     * any number of fragments.
     */
    private final class PairingSearchFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributePairingSearchFragmentInjector
                    .PairingSearchFragmentSubcomponent {
        /**
         * The fragment is only needed to pick this subcomponent. It is not stored, so inject()
         * must be handed the fragment again.
         */
        private PairingSearchFragmentSubcomponentImpl(PairingSearchFragment fragment) {
        }

        /**
         * Builds a new presenter on every call. Two injected fragments never share a presenter,
         * but they do share whatever the two NGMM providers return.
         */
        private PairingSearchPresenter getPairingSearchPresenter() {
            return new PairingSearchPresenter(DaggerApplicationComponent.this
                    .provideNgmmManagerProvider.get(), DaggerApplicationComponent.this
                    .provideNgmmCommandManagerProvider.get());
        }

        @Override
        public void inject(PairingSearchFragment fragment) {
            // The returned instance is dropped. Injection works by mutating the fragment in place.
            injectPairingSearchFragment(fragment);
        }

        /**
         * Returns the same instance it received so calls can be chained; no copy is made.
         */
        private PairingSearchFragment injectPairingSearchFragment(PairingSearchFragment instance) {
            PairingSearchFragment_MembersInjector
                    .injectPresenter(instance, getPairingSearchPresenter());
            return instance;
        }
    }

    /**
     * Factory looked up per fragment type.
     */
    private final class PairingSearchFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributePairingSearchFragmentInjector
                .PairingSearchFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributePairingSearchFragmentInjector.PairingSearchFragmentSubcomponent
          create(PairingSearchFragment fragment) {
        // A null fragment fails here with a NullPointerException, before any subcomponent is
        // built.
        Preconditions.checkNotNull(fragment);
        return new PairingSearchFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for ManageWhiteListFragment. Like the others, it ignores its constructor
     * argument and holds no fields.
     */
    private final class ManageWhiteListFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributeManageWhiteListFragmentInjector
                    .ManageWhiteListFragmentSubcomponent {
        private ManageWhiteListFragmentSubcomponentImpl(ManageWhiteListFragment fragment) {
        }

        /**
         * Constructor arguments are positional. Their order must match the
         * RemoveOrUnlinkVehicleUseCase constructor exactly, because several providers could be
         * swapped without a type error only if their types matched. Each call builds a new use
         * case.
         */
        private RemoveOrUnlinkVehicleUseCase getRemoveOrUnlinkVehicleUseCase() {
            return new RemoveOrUnlinkVehicleUseCase(DaggerApplicationComponent.this
                    .provideApplicationContextProvider.get(), DaggerApplicationComponent.this
                    .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
                    .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
                    .provideVehicleManagerProvider.get(), DaggerApplicationComponent.this
                    .provideSessionManagerProvider.get(), DaggerApplicationComponent.this
                    .provideGlobalBluetoothManagerProvider.get(), DaggerApplicationComponent.this
                    .provideGlobalSettingsChangedPreferenceRepositoryProvider.get(),
                    DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get(),
                    DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
        }

        @Override
        public void inject(ManageWhiteListFragment fragment) {
            injectManageWhiteListFragment(fragment);
        }

        /**
         * Fields are set one after another, and each provider is queried at the moment its field
         * is set. If a provider throws, the fields before it stay set and the rest stay unset.
         */
        private ManageWhiteListFragment injectManageWhiteListFragment(ManageWhiteListFragment
            instance) {
            ManageWhiteListFragment_MembersInjector
                    .injectVehicleManager(instance, DaggerApplicationComponent.this
                            .provideVehicleManagerProvider.get());
            ManageWhiteListFragment_MembersInjector
                    .injectNgmmCommandManager(instance, DaggerApplicationComponent.this
                            .provideNgmmCommandManagerProvider.get());
            ManageWhiteListFragment_MembersInjector
                    .injectSessionManager(instance, DaggerApplicationComponent.this
                            .provideSessionManagerProvider.get());
            // The use case is built fresh for this fragment. Its dependencies come from the same
            // providers used for the fields above, so they are the same objects only if those
            // providers return shared instances.
            ManageWhiteListFragment_MembersInjector
                    .injectRemoveOrUnlinkVehicleUseCase(instance, getRemoveOrUnlinkVehicleUseCase());
            return instance;
        }
    }

    private final class ManageWhiteListFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributeManageWhiteListFragmentInjector
                .ManageWhiteListFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributeManageWhiteListFragmentInjector.ManageWhiteListFragmentSubcomponent
          create(ManageWhiteListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ManageWhiteListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for ViperVehicleMapFragment. Each private getter below builds a new object on
     * every call; nothing is cached between calls.
     */
    private final class ViperVehicleMapFragmentSubcomponentImpl implements
        AndroidBindingModule_ContributeViperVehicleMapFragmentInjector
            .ViperVehicleMapFragmentSubcomponent {

      private ViperVehicleMapFragmentSubcomponentImpl(ViperVehicleMapFragment fragment) {
      }

      /**
       * The dialog needs only the session manager. A new one is made per call.
       */
      private ColtErrorDialog getColtErrorDialog() {
        return new ColtErrorDialog(DaggerApplicationComponent.this
            .provideSessionManagerProvider.get());
      }

      /**
       * Alert-command use cases all take the same three dependencies in the order subscriber
       * scheduler, observer scheduler, API manager.
       */
      private SendAlertCommand getSendAlertCommand() {
        return SendAlertCommand_Factory.newInstance(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get());
      }

      private DeleteAlertSchedule getDeleteAlertSchedule() {
        return DeleteAlertSchedule_Factory.newInstance(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get());
      }

      /**
       * Built with new rather than a factory. Changing its constructor means changing this call
       * too.
       */
      private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
        return new GetSchedulesForAssetsUseCase(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get());
      }

      /**
       * Takes a freshly built GetSchedulesForAssetsUseCase rather than a shared one. Each delete
       * use case gets its own lookup use case.
       */
      private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
        return new DeleteSchedulesForAssetsUseCase(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
      }

      private SendCellularCommandUseCase getSendCellularCommandUseCase() {
        return new SendCellularCommandUseCase(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get());
      }

    }

    /**
     * Subcomponent for ViperVehicleMapNonGpsFragment. It only injects the location provider
     * declared on the map base type.
     */
    private final class ViperVehicleMapNonGpsFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector
                    .ViperVehicleMapNonGpsFragmentSubcomponent {
        private ViperVehicleMapNonGpsFragmentSubcomponentImpl(ViperVehicleMapNonGpsFragment fragment) {
        }

        @Override
        public void inject(ViperVehicleMapNonGpsFragment fragment) {
            injectViperVehicleMapNonGpsFragment(fragment);
        }

        private ViperVehicleMapNonGpsFragment injectViperVehicleMapNonGpsFragment
                (ViperVehicleMapNonGpsFragment instance) {
            // The location provider is set through the base-type injector, so any map fragment
            // extending that base receives it the same way.
            MapBaseFragment_MembersInjector
                    .injectReactiveLocationProvider(instance, DaggerApplicationComponent.this
                            .provideReactiveLocationProvider.get());
            return instance;
        }
    }

    private final class ViperVehicleMapNonGpsFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector
                .ViperVehicleMapNonGpsFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector.ViperVehicleMapNonGpsFragmentSubcomponent
          create(ViperVehicleMapNonGpsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ViperVehicleMapNonGpsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for SettingsFragment. The session manager is its only injected member.
     */
    private final class SettingsFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributeSettingsFragmentInjector
                    .SettingsFragmentSubcomponent {
        private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector
                    .injectSessionManager(instance, DaggerApplicationComponent.this
                            .provideSessionManagerProvider.get());
            return instance;
        }
    }

    private final class SettingsFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributeSettingsFragmentInjector
                .SettingsFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent
          create(SettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for DiagnosticsHistoryFragment. The API manager is its only injected member.
     */
    private final class DiagnosticsHistoryFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector
                    .DiagnosticsHistoryFragmentSubcomponent {
        private DiagnosticsHistoryFragmentSubcomponentImpl(DiagnosticsHistoryFragment fragment) {
        }

        @Override
        public void inject(DiagnosticsHistoryFragment fragment) {
            injectDiagnosticsHistoryFragment(fragment);
        }

        private DiagnosticsHistoryFragment injectDiagnosticsHistoryFragment(DiagnosticsHistoryFragment
            instance) {
            DiagnosticsHistoryFragment_MembersInjector
                    .injectApiManager(instance, DaggerApplicationComponent.this
                            .provideApiManagerProvider.get());
            return instance;
        }
    }

    private final class DiagnosticsHistoryFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector
                .DiagnosticsHistoryFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector.DiagnosticsHistoryFragmentSubcomponent
          create(DiagnosticsHistoryFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DiagnosticsHistoryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for EmptyCommandControlsDashboardFragment, registered under the
     * VehicleAlertsSliding module's name. It fills the members declared on the dashboard base
     * type.
     */
    private final class EmptyCommandControlsDashboardFragmentSubcomponentImpl implements
        AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
            .EmptyCommandControlsDashboardFragmentSubcomponent {
      private EmptyCommandControlsDashboardFragmentSubcomponentImpl(EmptyCommandControlsDashboardFragment fragment) {
      }

      /**
       * The scheduler arguments come first, then the three status and schedule use cases. This
       * order must match FetchCompletePowerSportStatusUseCase_Factory.newInstance.
       */
      private FetchCompletePowerSportStatusUseCase getFetchCompletePowerSportStatusUseCase() {
        return FetchCompletePowerSportStatusUseCase_Factory
                .newInstance(DaggerApplicationComponent.this
                        .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent
                        .this.providerObserverSchedulerProvider.get(), getFetchPartialPowerSportStatusUseCase(),
                        getGetSchedulesForAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
      }

      /**
       * Each call builds a new delete use case around the result of
       * getGetSchedulesForAssetsUseCase(). It does not share one with the fetch use case injected
       * above.
       */
      private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
        return new DeleteSchedulesForAssetsUseCase(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
      }

      private CreatePowerSportScheduleUseCase getCreatePowerSportScheduleUseCase() {
        return new CreatePowerSportScheduleUseCase(DaggerApplicationComponent.this
            .providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this
            .providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this
            .provideApiManagerProvider.get());
      }

      @Override
      public void inject(EmptyCommandControlsDashboardFragment fragment) {
        injectEmptyCommandControlsDashboardFragment(fragment);
      }

      /**
       * Ten members are set in a fixed order, each from a fresh get or getter call. If a later
       * call throws, the earlier members remain set on the fragment.
       */
      private EmptyCommandControlsDashboardFragment injectEmptyCommandControlsDashboardFragment(EmptyCommandControlsDashboardFragment instance) {
        DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, getFeedbackManager());
        DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, DaggerApplicationComponent.this.getSettingsManager());
        DashboardBaseFragment_MembersInjector.injectCommandManager(instance, DaggerApplicationComponent.this.provideCommandManagerProvider.get());
        DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, DaggerApplicationComponent.this.provideLastCommandManagerProvider.get());
        DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, DaggerApplicationComponent.this.provideEngineStatusManagerProvider.get());
        DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
        DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, getFetchCompletePowerSportStatusUseCase());
        DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, getDeleteSchedulesForAssetsUseCase());
        DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, getCreatePowerSportScheduleUseCase());
        // The API manager comes from the same provider that also feeds the use cases built above.
        DashboardBaseFragment_MembersInjector.injectApiManager(instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
        return instance;
      }
    }

    private final class EmptyCommandControlsDashboardFragmentSubcomponentFactory implements
            AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
                    .EmptyCommandControlsDashboardFragmentSubcomponent
                    .Factory {
        @Override
        public AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
                .EmptyCommandControlsDashboardFragmentSubcomponent create(EmptyCommandControlsDashboardFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new EmptyCommandControlsDashboardFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for Ds4PairingInstructionsBluetoothFragment.
     */
    private final class Ds4PairingInstructionsBluetoothFragmentSubcomponentImpl implements
            AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector
                    .Ds4PairingInstructionsBluetoothFragmentSubcomponent {
        private Ds4PairingInstructionsBluetoothFragmentSubcomponentImpl(
            Ds4PairingInstructionsBluetoothFragment fragment) {
        }

        /**
         * No members are set on this fragment; the call only accepts it.
         */
        @Override
        public void inject(Ds4PairingInstructionsBluetoothFragment fragment) {
        }
    }

    /**
     * Factory for the Ds4 pairing subcomponent. It rejects a null fragment just like the others.
     */
    private final class Ds4PairingInstructionsBluetoothFragmentSubcomponentFactory implements
        AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector
                .Ds4PairingInstructionsBluetoothFragmentSubcomponent
                .Factory {
      @Override
      public AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector.Ds4PairingInstructionsBluetoothFragmentSubcomponent
          create(Ds4PairingInstructionsBluetoothFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new Ds4PairingInstructionsBluetoothFragmentSubcomponentImpl(fragment);
      }
    }

}
