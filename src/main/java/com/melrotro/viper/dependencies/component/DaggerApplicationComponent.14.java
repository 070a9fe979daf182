package com.melrotro.viper.dependencies.component;

import android.content.SharedPreferences;

import com.melrotro.viper.activity.HorizontalScrollViewActivity_MembersInjector;
import com.melrotro.viper.activity.SettingsActivity;
import com.melrotro.viper.activity.SettingsActivity_MembersInjector;
import com.melrotro.viper.activity.UnitsSettingsActivity;
import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.activity.VehicleSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.VehicleStatusActivity;
import com.melrotro.viper.activity.VehicleStatusActivity_MembersInjector;
import com.melrotro.viper.activity.VoiceCommandsActivity;
import com.melrotro.viper.activity.VoiceCommandsActivity_MembersInjector;
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity;
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity_MembersInjector;
import com.melrotro.viper.activity.onboarding.WelcomeActivity;
import com.melrotro.viper.activity.onboarding.WelcomeActivity_MembersInjector;
import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity;
import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.rest.AwsApi;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAllowNotificationsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRealtimeStatusSettingsInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeUnitsSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleStatusActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperConnectMenuActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVoiceCommandsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeWelcomeActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.manager.AwsManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.PushNotificationManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects application-wide dependencies into activities. Each activity type has a factory and a
 * subcomponent implementation. Both are inner classes, so they read this component's provider
 * fields through DaggerApplicationComponent.this and keep the component reachable while they
 * exist. Dependencies are pulled from the providers when inject runs, not when the subcomponent is
 * created.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is read with get() at injection time. Whether repeated get() calls return
   * one shared object or new ones depends on the provider assigned to the field.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<RssiManager> provideRssiManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;

  private Provider<AwsApi> getAwsApiProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  private final class RealtimeStatusSettingsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
          .RealtimeStatusSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
            .RealtimeStatusSettingsActivitySubcomponent
        create(RealtimeStatusSettingsActivity instance) {
      // A null activity throws a NullPointerException here, when the subcomponent is created,
      // rather than later inside inject.
      Preconditions.checkNotNull(instance);
      return new RealtimeStatusSettingsActivitySubcomponentImpl(instance);
    }
  }

  private final class RealtimeStatusSettingsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
          .RealtimeStatusSettingsActivitySubcomponent {
    private RealtimeStatusSettingsActivitySubcomponentImpl(RealtimeStatusSettingsActivity instance) {}

    /**
     * Hands off to the helper and drops the instance it returns. The activity passed in is the one
     * whose fields are filled.
     */
    @Override
    public void inject(RealtimeStatusSettingsActivity instance) {
      injectRealtimeStatusSettingsActivity(instance);
    }

    /**
     * The API manager goes in before the session manager. Both come from component-wide providers,
     * so this subcomponent creates nothing new.
     */
    private RealtimeStatusSettingsActivity injectRealtimeStatusSettingsActivity(
        RealtimeStatusSettingsActivity instance) {
      RealtimeStatusSettingsActivity_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      RealtimeStatusSettingsActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      return instance;
    }
  }

  private final class AllowNotificationsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeAllowNotificationsActivityInjector
          .AllowNotificationsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAllowNotificationsActivityInjector
            .AllowNotificationsActivitySubcomponent
        create(AllowNotificationsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AllowNotificationsActivitySubcomponentImpl(instance);
    }
  }

  private final class AllowNotificationsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeAllowNotificationsActivityInjector
          .AllowNotificationsActivitySubcomponent {
    private AllowNotificationsActivitySubcomponentImpl(AllowNotificationsActivity instance) {}

    @Override
    public void inject(AllowNotificationsActivity instance) {
      injectAllowNotificationsActivity(instance);
    }

    /**
     * A new PushNotificationManager is built on every call and never kept by the component. Each
     * injected AllowNotificationsActivity therefore gets its own manager, built from whatever the
     * shared-preferences and API providers return at that moment.
     */
    private PushNotificationManager getPushNotificationManager() {
      return new PushNotificationManager(
          DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    private AllowNotificationsActivity injectAllowNotificationsActivity(
        AllowNotificationsActivity instance) {
      AllowNotificationsActivity_MembersInjector.injectPushNotificationManager(
          instance, getPushNotificationManager());
      return instance;
    }
  }

  private final class ViperConnectMenuActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeViperConnectMenuActivityInjector
          .ViperConnectMenuActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeViperConnectMenuActivityInjector
            .ViperConnectMenuActivitySubcomponent
        create(ViperConnectMenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ViperConnectMenuActivitySubcomponentImpl(instance);
    }
  }

  private final class ViperConnectMenuActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeViperConnectMenuActivityInjector
          .ViperConnectMenuActivitySubcomponent {
    private ViperConnectMenuActivitySubcomponentImpl(ViperConnectMenuActivity instance) {}

    @Override
    public void inject(ViperConnectMenuActivity instance) {
      injectViperConnectMenuActivity(instance);
    }

    private ViperConnectMenuActivity injectViperConnectMenuActivity(
        ViperConnectMenuActivity instance) {
      // All three values come from component-wide providers. None of them is built fresh inside
      // this subcomponent.
      ViperConnectMenuActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      ViperConnectMenuActivity_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      ViperConnectMenuActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(
          instance,
          DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider
              .get());
      return instance;
    }
  }

  private final class WelcomeActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeWelcomeActivityInjector
          .WelcomeActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent
        create(WelcomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WelcomeActivitySubcomponentImpl(instance);
    }
  }

  private final class WelcomeActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeWelcomeActivityInjector
          .WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivity instance) {}

    @Override
    public void inject(WelcomeActivity instance) {
      injectWelcomeActivity(instance);
    }

    /**
     * Only the session manager is injected. It comes from a fresh get() call on the component's
     * provider each time this runs.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSettingsActivityInjector
          .SettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent
        create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsActivitySubcomponentImpl(instance);
    }
  }

  private final class SettingsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSettingsActivityInjector
          .SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity instance) {}

    @Override
    public void inject(SettingsActivity instance) {
      injectSettingsActivity(instance);
    }

    /**
     * Members declared on ViperActivity are injected before those declared on SettingsActivity.
     * SessionManager and VehicleManager are each fetched twice, once per injector, through
     * separate get() calls. The two fields hold the same object only if the provider returns the
     * same one both times.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      ViperActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      ViperActivity_MembersInjector.injectRssiManager(
          instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      ViperActivity_MembersInjector.injectAdvertisementManager(instance, getAdvertisementManager());
      ViperActivity_MembersInjector.injectGlobalBluetoothManager(
          instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectBluetoothManager(
          instance, DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      SettingsActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      SettingsActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }
  }

  private final class VoiceCommandsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeVoiceCommandsActivityInjector
          .VoiceCommandsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeVoiceCommandsActivityInjector
            .VoiceCommandsActivitySubcomponent
        create(VoiceCommandsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VoiceCommandsActivitySubcomponentImpl(instance);
    }
  }

  private final class VoiceCommandsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeVoiceCommandsActivityInjector
          .VoiceCommandsActivitySubcomponent {
    private VoiceCommandsActivitySubcomponentImpl(VoiceCommandsActivity instance) {}

    @Override
    public void inject(VoiceCommandsActivity instance) {
      injectVoiceCommandsActivity(instance);
    }

    /**
     * The command manager is set before the vehicle manager. Both come from component providers at
     * the time of injection.
     */
    private VoiceCommandsActivity injectVoiceCommandsActivity(VoiceCommandsActivity instance) {
      VoiceCommandsActivity_MembersInjector.injectCommandManager(
          instance, DaggerApplicationComponent.this.provideCommandManagerProvider.get());
      VoiceCommandsActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }
  }

  private final class VehicleStatusActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeVehicleStatusActivityInjector
          .VehicleStatusActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeVehicleStatusActivityInjector
            .VehicleStatusActivitySubcomponent
        create(VehicleStatusActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VehicleStatusActivitySubcomponentImpl(instance);
    }
  }

  private final class VehicleStatusActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeVehicleStatusActivityInjector
          .VehicleStatusActivitySubcomponent {
    private VehicleStatusActivitySubcomponentImpl(VehicleStatusActivity instance) {}

    @Override
    public void inject(VehicleStatusActivity instance) {
      injectVehicleStatusActivity(instance);
    }

    /**
     * HorizontalScrollViewActivity members go in first, then VehicleStatusActivity's own. The
     * session and vehicle managers are fetched once for each level, so each level's fields get the
     * result of its own get() call.
     */
    private VehicleStatusActivity injectVehicleStatusActivity(VehicleStatusActivity instance) {
      HorizontalScrollViewActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectRssiManager(
          instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      VehicleStatusActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(
          instance,
          DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider
              .get());
      VehicleStatusActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      VehicleStatusActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }
  }
  private final class VehicleSettingsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeVehicleSettingsActivityInjector
          .VehicleSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeVehicleSettingsActivityInjector
            .VehicleSettingsActivitySubcomponent
        create(VehicleSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VehicleSettingsActivitySubcomponentImpl(instance);
    }
  }

  private final class VehicleSettingsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeVehicleSettingsActivityInjector
          .VehicleSettingsActivitySubcomponent {
    private VehicleSettingsActivitySubcomponentImpl(VehicleSettingsActivity instance) {}

    @Override
    public void inject(VehicleSettingsActivity instance) {
      injectVehicleSettingsActivity(instance);
    }

    /**
     * A new AwsManager is built per injection around the AwsApi the provider returns. Instances
     * are not shared across activities.
     */
    private AwsManager getAwsManager() {
      return new AwsManager(DaggerApplicationComponent.this.getAwsApiProvider.get());
    }

    /**
     * This is called only while building FetchAndSaveAlertHistoryForAllAssetsUseCase, and it
     * returns a new instance on every call.
     */
    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get(),
          DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    /**
     * Every call builds a new chain, with its own new GetAlertHistoryForAssetUseCase inside. Two
     * calls never share that inner use case, even when the scheduler and session providers hand
     * back the same objects.
     */
    private FetchAndSaveAlertHistoryForAllAssetsUseCase
        getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          getGetAlertHistoryForAssetUseCase(),
          DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    /**
     * This needs only the two schedulers. Each call returns a new instance, created while
     * FetchPartialPowerSportStatusUseCase is being built.
     */
    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get());
    }

    /**
     * Building this use case creates four new objects: itself, a
     * FetchAndSaveAlertHistoryForAllAssetsUseCase, the GetAlertHistoryForAssetUseCase inside that,
     * and a GetDatabasePowerSportStatusUseCase. Each one takes its own pair of scheduler get()
     * calls. Adding getSendAlertCommand, one VehicleSettingsActivity injection calls each
     * scheduler provider five times.
     */
    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          getFetchAndSaveAlertHistoryForAllAssetsUseCase(),
          getGetDatabasePowerSportStatusUseCase());
    }

    /**
     * This goes through the generated factory's static newInstance instead of a direct constructor
     * call. The arguments are passed in the order subscriber scheduler, observer scheduler, API
     * manager.
     */
    private SendAlertCommand getSendAlertCommand() {
      return SendAlertCommand_Factory.newInstance(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    /**
     * Fields are set one at a time in this order. If a getter or provider throws partway through,
     * the fields set before it stay set and the activity is left partly injected. The API manager
     * provider is called three times per injection: here, inside GetAlertHistoryForAssetUseCase,
     * and in SendAlertCommand.
     */
    private VehicleSettingsActivity injectVehicleSettingsActivity(
        VehicleSettingsActivity instance) {
      VehicleSettingsActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      VehicleSettingsActivity_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      VehicleSettingsActivity_MembersInjector.injectAwsManager(instance, getAwsManager());
      VehicleSettingsActivity_MembersInjector.injectFetchPartialPowerSportStatusUseCase(
          instance, getFetchPartialPowerSportStatusUseCase());
      VehicleSettingsActivity_MembersInjector.injectSendAlertCommand(
          instance, getSendAlertCommand());
      // The two dashboard repositories come from separate providers, each read once per injection.
      VehicleSettingsActivity_MembersInjector.injectDashboardPreferenceRepository(
          instance, DaggerApplicationComponent.this.dashboardPreferenceRepositoryProvider.get());
      VehicleSettingsActivity_MembersInjector.injectDashboardPopupPreferenceRepository(
          instance,
          DaggerApplicationComponent.this.dashboardPopupPreferenceRepositoryProvider.get());
      VehicleSettingsActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(
          instance,
          DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider
              .get());
      return instance;
    }
  }

  private final class UnitsSettingsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeUnitsSettingsActivityInjector
          .UnitsSettingsActivitySubcomponent {
    private UnitsSettingsActivitySubcomponentImpl(UnitsSettingsActivity instance) {}

    @Override
    public void inject(UnitsSettingsActivity instance) {
      injectUnitsSettingsActivity(instance);
    }

    /**
     * Only the members declared on ViperActivity are injected here. UnitsSettingsActivity receives
     * nothing of its own type in this method.
     */
    private UnitsSettingsActivity injectUnitsSettingsActivity(UnitsSettingsActivity instance) {
      ViperActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      ViperActivity_MembersInjector.injectRssiManager(
          instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      ViperActivity_MembersInjector.injectAdvertisementManager(instance, getAdvertisementManager());
      ViperActivity_MembersInjector.injectGlobalBluetoothManager(
          instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectBluetoothManager(
          instance, DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      return instance;
    }
  }
}
