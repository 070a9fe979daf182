package com.melrotro.viper.dependencies.component;

import android.content.Context;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.bluetooth.BluetoothReceiver;
import com.melrotro.viper.bluetooth.BluetoothReceiver_MembersInjector;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver_MembersInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothReceiverInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCommandServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNotificationServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRealTimeStatusReceiverInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeUpdateDcsServerInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperWidgetProviderInjector;
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule;
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule_ProvideInstallationModelFactory;
import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment;
import com.melrotro.viper.fragment.viperconnect.Ds4PhonePairingFragment;
import com.melrotro.viper.fragment.viperconnect.Ds4PhonePairingFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsMainFragment;
import com.melrotro.viper.fragment.viperconnect.TestViperConnectFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ViperConnectPairingFragment;
import com.melrotro.viper.fragment.viperconnect.ViperConnectPairingFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnectmenu.ViperConnectDeviceTestExtendedFragment;
import com.melrotro.viper.fragment.whitelist.MaximumNumberDevicesReachedFragment;
import com.melrotro.viper.fragment.whitelist.MaximumNumberDevicesReachedFragment_MembersInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.FeedbackPreferencesRepository;
import com.melrotro.viper.service.CommandService;
import com.melrotro.viper.service.CommandService_MembersInjector;
import com.melrotro.viper.service.NotificationService;
import com.melrotro.viper.service.NotificationService_MembersInjector;
import com.melrotro.viper.service.QueuedDcsRequestService;
import com.melrotro.viper.service.QueuedDcsRequestService_MembersInjector;
import com.melrotro.viper.service.UpdateDCSServer;
import com.melrotro.viper.service.UpdateDCSServer_MembersInjector;
import com.melrotro.viper.wearable.listener.MobileStartCarListenerService;
import com.melrotro.viper.wearable.listener.MobileStartCarListenerService_MembersInjector;
import com.melrotro.viper.widget.ViperWidgetProvider;
import com.melrotro.viper.widget.ViperWidgetProvider_MembersInjector;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root dependency graph of the application. The nested factories and builders create child
 * components, and those reach the provider fields below through DaggerApplicationComponent.this.
 * The fields must hold providers before any child injects, or get() throws NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;
  private Provider<ApiManager> provideApiManagerProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<BluetoothManager> provideBluetoothManagerProvider;
  private Provider<CommandManager> provideCommandManagerProvider;
  private Provider<DcsApi> provideDcsApiProvider;
  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;
  private Provider<Moshi> provideMoshiProvider;
  private Provider<SessionManager> provideSessionManagerProvider;
  private Provider<VehicleManager> provideVehicleManagerProvider;
  private Provider<ObserverScheduler> providerObserverSchedulerProvider;
  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  /**
   * Builder for the ViperConnect installation child component. It can be used with or without an
   * explicit module.
   */
  private final class ViperConnectInstallationComponentBuilder implements ViperConnectInstallationComponent.Builder {
    private ViperConnectInstallationModule viperConnectInstallationModule;

    @Override
    public ViperConnectInstallationComponentBuilder viperConnectInstallationModule(ViperConnectInstallationModule module) {
      // checkNotNull makes a null module fail at once with a NullPointerException. It is never
      // stored and left for build() to replace with a default.
      this.viperConnectInstallationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ViperConnectInstallationComponent build() {
      // A module is optional. If the setter was never called, a default
      // ViperConnectInstallationModule is made here, so build() always has a non-null module to
      // pass on.
      if (viperConnectInstallationModule == null) {
        this.viperConnectInstallationModule = new ViperConnectInstallationModule();
      }
      return new ViperConnectInstallationComponentImpl(viperConnectInstallationModule);
    }
  }

  /**
   * Child component for the ViperConnect fragments. Its only state of its own is the memoized
   * installation model provider.
   */
  private final class ViperConnectInstallationComponentImpl implements ViperConnectInstallationComponent {
    private Provider<ViperConnectInstallationModel> provideInstallationModelProvider;

    /**
     * All setup happens in initialize, once per instance, before any inject method can be reached.
     */
    private ViperConnectInstallationComponentImpl(ViperConnectInstallationModule viperConnectInstallationModule) {
      initialize(viperConnectInstallationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViperConnectInstallationModule viperConnectInstallationModule) {
      // DoubleCheck wraps the factory so that the first get() creates the installation model and
      // every later get() returns that same object. As a result, the pairing, Ds4 pairing and
      // maximum-devices fragments injected through one instance of this component all share one
      // ViperConnectInstallationModel. A component made by a separate build() call gets its own
      // model.
      this.provideInstallationModelProvider = DoubleCheck.provider(ViperConnectInstallationModule_ProvideInstallationModelFactory.create(viperConnectInstallationModule));
    }

    /**
     * No members are set on this fragment. The call returns without touching it.
     */
    @Override
    public void inject(ObdInstructionsMainFragment fragment) {
    }

    @Override
    public void inject(ViperConnectPairingFragment fragment) {
      injectViperConnectPairingFragment(fragment);
    }

    @Override
    public void inject(ViperConnectDeviceTestExtendedFragment myVipersParentFragment) {
      injectViperConnectDeviceTestExtendedFragment(myVipersParentFragment);
    }

    @Override
    public void inject(Ds4PhonePairingFragment ds4PhonePairingFragment) {
      injectDs4PhonePairingFragment(ds4PhonePairingFragment);
    }

    @Override
    public void inject(MaximumNumberDevicesReachedFragment maximumNumberDevicesReachedFragment) {
      injectMaximumNumberDevicesReachedFragment(maximumNumberDevicesReachedFragment);
    }

    private ViperConnectPairingFragment injectViperConnectPairingFragment(ViperConnectPairingFragment instance) {
      // Both this line and the matching calls in the Ds4 and maximum-devices injectors read the
      // same memoized provider, so they receive one shared model per component.
      ViperConnectPairingFragment_MembersInjector.injectInstallation(instance, provideInstallationModelProvider.get());
      ViperConnectPairingFragment_MembersInjector.injectViperConnectPairingPresenter(instance, getViperConnectPairingPresenter());
      return instance;
    }

    private ViperConnectDeviceTestExtendedFragment injectViperConnectDeviceTestExtendedFragment(ViperConnectDeviceTestExtendedFragment instance) {
      // The test presenter is set through the TestViperConnectFragment injector rather than one of
      // this fragment's own. This fragment type must stay acceptable to that injector for this
      // call to compile.
      TestViperConnectFragment_MembersInjector.injectTestPresenter(instance, getTestViperConnectPresenter());
      return instance;
    }

    private Ds4PhonePairingFragment injectDs4PhonePairingFragment(Ds4PhonePairingFragment instance) {
      Ds4PhonePairingFragment_MembersInjector.injectInstallation(instance, provideInstallationModelProvider.get());
      Ds4PhonePairingFragment_MembersInjector.injectDs4PhonePairingPresenter(instance, getDs4PhonePairingPresenter());
      return instance;
    }

    private MaximumNumberDevicesReachedFragment injectMaximumNumberDevicesReachedFragment(MaximumNumberDevicesReachedFragment instance) {
      MaximumNumberDevicesReachedFragment_MembersInjector.injectInstallation(instance, provideInstallationModelProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the NotificationService child component. A null service is rejected before any
   * component is built.
   */
  private final class NotificationServiceSubcomponentFactory implements AndroidBindingModule_ContributeNotificationServiceInjector.NotificationServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeNotificationServiceInjector.NotificationServiceSubcomponent create(NotificationService instance) {
      // A null service fails here with a NullPointerException, not later inside inject.
      Preconditions.checkNotNull(instance);
      return new NotificationServiceSubcomponentImpl(instance);
    }
  }

  private final class NotificationServiceSubcomponentImpl implements AndroidBindingModule_ContributeNotificationServiceInjector.NotificationServiceSubcomponent {
    private NotificationServiceSubcomponentImpl(NotificationService instance) {
    }

    @Override
    public void inject(NotificationService service) {
      injectNotificationService(service);
    }

    private NotificationService injectNotificationService(NotificationService instance) {
      // The CommandManager is read from the parent's provider at injection time, so each service
      // instance is injected when inject is called and not before.
      NotificationService_MembersInjector.injectCommandManager(instance, DaggerApplicationComponent.this.provideCommandManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the MobileStartCarListenerService child component. It rejects a null service.
   */
  private final class MobileStartCarListenerServiceSubcomponentFactory implements AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector.MobileStartCarListenerServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector.MobileStartCarListenerServiceSubcomponent create(MobileStartCarListenerService instance) {
      Preconditions.checkNotNull(instance);
      return new MobileStartCarListenerServiceSubcomponentImpl(instance);
    }
  }

  private final class MobileStartCarListenerServiceSubcomponentImpl implements AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector.MobileStartCarListenerServiceSubcomponent {
    private MobileStartCarListenerServiceSubcomponentImpl(MobileStartCarListenerService instance) {
    }

    @Override
    public void inject(MobileStartCarListenerService service) {
      injectMobileStartCarListenerService(service);
    }

    private MobileStartCarListenerService injectMobileStartCarListenerService(MobileStartCarListenerService instance) {
      // The session manager is set before the vehicle manager. Both come from the parent's
      // providers.
      MobileStartCarListenerService_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      MobileStartCarListenerService_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the CommandService child component. It rejects a null service.
   */
  private final class CommandServiceSubcomponentFactory implements AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent create(CommandService instance) {
      Preconditions.checkNotNull(instance);
      return new CommandServiceSubcomponentImpl(instance);
    }
  }

  private final class CommandServiceSubcomponentImpl implements AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent {
    private CommandServiceSubcomponentImpl(CommandService instance) {
    }

    @Override
    public void inject(CommandService service) {
      injectCommandService(service);
    }

    private CommandService injectCommandService(CommandService instance) {
      // The vehicle manager and command manager are set in that order from the parent's providers.
      CommandService_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      CommandService_MembersInjector.injectCommandManager(instance, DaggerApplicationComponent.this.provideCommandManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the QueuedDcsRequestService child component. It rejects a null service.
   */
  private final class QueuedDcsRequestServiceSubcomponentFactory implements AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector.QueuedDcsRequestServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector.QueuedDcsRequestServiceSubcomponent create(QueuedDcsRequestService instance) {
      Preconditions.checkNotNull(instance);
      return new QueuedDcsRequestServiceSubcomponentImpl(instance);
    }
  }

  private final class QueuedDcsRequestServiceSubcomponentImpl implements AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector.QueuedDcsRequestServiceSubcomponent {
    private QueuedDcsRequestServiceSubcomponentImpl(QueuedDcsRequestService instance) {
    }

    @Override
    public void inject(QueuedDcsRequestService service) {
      injectQueuedDcsRequestService(service);
    }

    private QueuedDcsRequestService injectQueuedDcsRequestService(QueuedDcsRequestService instance) {
      // The DcsApi here comes from the same parent provider that UpdateDCSServer injection uses.
      QueuedDcsRequestService_MembersInjector.injectDcsApi(instance, DaggerApplicationComponent.this.provideDcsApiProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the UpdateDCSServer child component. It rejects a null server.
   */
  private final class UpdateDCSServerSubcomponentFactory implements AndroidBindingModule_ContributeUpdateDcsServerInjector.UpdateDCSServerSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeUpdateDcsServerInjector.UpdateDCSServerSubcomponent create(UpdateDCSServer instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateDCSServerSubcomponentImpl(instance);
    }
  }

  private final class UpdateDCSServerSubcomponentImpl implements AndroidBindingModule_ContributeUpdateDcsServerInjector.UpdateDCSServerSubcomponent {
    private UpdateDCSServerSubcomponentImpl(UpdateDCSServer instance) {
    }

    @Override
    public void inject(UpdateDCSServer server) {
      injectUpdateDCSServer(server);
    }

    private UpdateDCSServer injectUpdateDCSServer(UpdateDCSServer instance) {
      UpdateDCSServer_MembersInjector.injectDcsApi(instance, DaggerApplicationComponent.this.provideDcsApiProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the RealTimeStatusReceiver child component. It rejects a null receiver.
   */
  private final class RealTimeStatusReceiverSubcomponentFactory implements AndroidBindingModule_ContributeRealTimeStatusReceiverInjector.RealTimeStatusReceiverSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeRealTimeStatusReceiverInjector.RealTimeStatusReceiverSubcomponent create(RealTimeStatusReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new RealTimeStatusReceiverSubcomponentImpl(instance);
    }
  }

  private final class RealTimeStatusReceiverSubcomponentImpl implements AndroidBindingModule_ContributeRealTimeStatusReceiverInjector.RealTimeStatusReceiverSubcomponent {
    private RealTimeStatusReceiverSubcomponentImpl(RealTimeStatusReceiver instance) {
    }

    @Override
    public void inject(RealTimeStatusReceiver receiver) {
      injectRealTimeStatusReceiver(receiver);
    }

    private RealTimeStatusReceiver injectRealTimeStatusReceiver(RealTimeStatusReceiver instance) {
      // Moshi is the only member set on the receiver.
      RealTimeStatusReceiver_MembersInjector.injectMoshi(instance, DaggerApplicationComponent.this.provideMoshiProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the BluetoothReceiver child component. It rejects a null receiver.
   */
  private final class BluetoothReceiverSubcomponentFactory implements AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent create(BluetoothReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new BluetoothReceiverSubcomponentImpl(instance);
    }
  }

  private final class BluetoothReceiverSubcomponentImpl implements AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent {
    private BluetoothReceiverSubcomponentImpl(BluetoothReceiver instance) {
    }

    @Override
    public void inject(BluetoothReceiver receiver) {
      injectBluetoothReceiver(receiver);
    }

    private BluetoothReceiver injectBluetoothReceiver(BluetoothReceiver instance) {
      // The receiver gets both the global and the plain Bluetooth manager, plus the vehicle
      // manager. All three are read from the parent on each inject call.
      BluetoothReceiver_MembersInjector.injectGlobalBluetoothManager(instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      BluetoothReceiver_MembersInjector.injectBluetoothManager(instance, DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
      BluetoothReceiver_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the ViperWidgetProvider child component. It rejects a null provider.
   */
  private final class ViperWidgetProviderSubcomponentFactory implements AndroidBindingModule_ContributeViperWidgetProviderInjector.ViperWidgetProviderSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeViperWidgetProviderInjector.ViperWidgetProviderSubcomponent create(ViperWidgetProvider instance) {
      Preconditions.checkNotNull(instance);
      return new ViperWidgetProviderSubcomponentImpl(instance);
    }
  }

  private final class ViperWidgetProviderSubcomponentImpl implements AndroidBindingModule_ContributeViperWidgetProviderInjector.ViperWidgetProviderSubcomponent {
    private ViperWidgetProviderSubcomponentImpl(ViperWidgetProvider instance) {
    }

    @Override
    public void inject(ViperWidgetProvider provider) {
      injectViperWidgetProvider(provider);
    }

    private ViperWidgetProvider injectViperWidgetProvider(ViperWidgetProvider instance) {
      // The widget provider takes four members, all from the parent's providers: dashboard
      // preferences, vehicle, session and command managers.
      ViperWidgetProvider_MembersInjector.injectDashboardPreferenceRepository(instance, DaggerApplicationComponent.this.dashboardPreferenceRepositoryProvider.get());
      ViperWidgetProvider_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      ViperWidgetProvider_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      ViperWidgetProvider_MembersInjector.injectCommandManager(instance, DaggerApplicationComponent.this.provideCommandManagerProvider.get());
      return instance;
    }
  }

  /**
   * Every getter in this class builds a new object on each call, and nothing is cached. The
   * constructor takes the fragment but keeps no reference to it.
   */
  private final class EmptyCommandControlsDashboardFragmentSubcomponentImpl implements AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector.EmptyCommandControlsDashboardFragmentSubcomponent {
    private EmptyCommandControlsDashboardFragmentSubcomponentImpl(EmptyCommandControlsDashboardFragment instance) {
    }

    private FeedbackPreferencesRepository getFeedbackPreferencesRepository() {
      // The repository is built from the parent's application Context provider on every call.
      return new FeedbackPreferencesRepository(DaggerApplicationComponent.this.provideApplicationContextProvider.get());
    }

    private FeedbackManager getFeedbackManager() {
      // Each FeedbackManager gets a newly built FeedbackPreferencesRepository. Two managers from
      // two calls never hold the same repository object.
      return new FeedbackManager(getFeedbackPreferencesRepository(), DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    /**
     * This is the only getter here that feeds another getter's result into a constructor at two
     * levels. The chain runs from FetchPartialPowerSportStatusUseCase to
     * FetchAndSaveAlertHistoryForAllAssetsUseCase to this use case.
     */
    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      // The schedulers, ApiManager and SessionManager come from the parent's providers when this
      // method runs. They are not captured when the subcomponent is created.
      return new GetAlertHistoryForAssetUseCase(DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get(), DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      // Each call builds its own GetAlertHistoryForAssetUseCase instead of reusing one from an
      // earlier call.
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this.providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      // One call here builds four use cases. These are this one, a fresh
      // FetchAndSaveAlertHistoryForAllAssetsUseCase, the GetAlertHistoryForAssetUseCase built
      // inside that, and a fresh GetDatabasePowerSportStatusUseCase. Two calls give eight objects,
      // with nothing shared between them.
      return new FetchPartialPowerSportStatusUseCase(DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
      return new GetSchedulesForAssetsUseCase(DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }
  }
}
