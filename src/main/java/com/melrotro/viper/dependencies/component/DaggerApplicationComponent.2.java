package com.melrotro.viper.dependencies.component;
import android.app.Application;
import android.content.SharedPreferences;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRealTimeStatusReceiverInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRealtimeStatusSettingsInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRegistrationCompleteActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeReportIssueActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSelectDashboardActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSelectPlanActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSetSmartScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSettingsFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartKeyActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartScheduleFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSpeedPickerActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSplashScreenActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeStartupActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeTutorialActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeUnitsSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeUpdateDcsServerInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleStatusActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperConnectMenuActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperVehicleMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperWidgetProviderInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVoiceCommandsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeWebViewActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeWelcomeActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributewaterModeSettingActivityInjector;
import com.melrotro.viper.dependencies.module.ApplicationModule;
import com.melrotro.viper.dependencies.module.ManagerModule;
import com.melrotro.viper.dependencies.module.NetworkModule;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.WeatherManager;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.rx.executor.PostExecutionThread;
import com.melrotro.viper.rx.executor.ThreadExecutor;
import com.melrotro.viper.utils.provider.string.StringProvider;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Root Dagger component for the app. It holds one javax.inject.Provider per binding and hands
 * those providers out. Objects are built through the providers, not in this class body. Instances
 * are only created through builder(), because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Providers for the scheduling and threading types come first. The fields are not final and stay
   * null until the constructor's initialize calls assign them. Nothing should read a provider
   * field before construction completes.
   */
  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<StethoInterceptor> provideStethoInterceptorProvider;

  /**
   * The OkHttp client provider sits beside the logging and Stetho interceptor providers. Any
   * interceptor wiring happens inside the modules' provide methods, not here.
   */
  private Provider<OkHttpClient> provideOkHttpProvider;

  /**
   * Retrofit provider next to the Moshi converter and RxJava call adapter factory providers.
   * Changing the converter or adapter type means changing both the field type and the matching
   * module method.
   */
  private Provider<Retrofit> provideGeneralPurposeRetrofitProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  /**
   * SharedPreferences is provided here for the preference repository provider declared after it.
   * Whether one instance is shared depends on the module scoping, not on this field.
   */
  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<NgmmManager> provideNgmmManagerProvider;

  private Provider<EngineStatusManager> provideEngineStatusManagerProvider;

  private Provider<MapManager> provideMapManagerProvider;

  private Provider<RssiManager> provideRssiManagerProvider;

  private Provider<LastCommandManager> provideLastCommandManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<WeatherManager> weatherManagerProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * From here down, each field holds the factory for one Android-injected subcomponent. There is
   * one per activity, fragment, service, receiver or widget provider named in
   * AndroidBindingModule. Adding a new injectable Android class needs a matching field and
   * assignment, or it cannot be injected.
   */
  private Provider<
          AndroidBindingModule_ContributeStartupActivityInjector.StartupActivitySubcomponent.Factory>
      startupActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeVehicleStatusActivityInjector
              .VehicleStatusActivitySubcomponent.Factory>
      vehicleStatusActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector
              .QueuedDcsRequestServiceSubcomponent.Factory>
      queuedDcsRequestServiceSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSplashScreenActivityInjector
            .SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSelectDashboardActivityInjector
            .SelectDashboardActivitySubcomponent.Factory>
      selectDashboardActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector
            .VehicleInfoPickerActivitySubcomponent.Factory>
      vehicleInfoPickerActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeVehicleSettingsActivityInjector
            .VehicleSettingsActivitySubcomponent.Factory>
      vehicleSettingsActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeViperVehicleMapFragmentInjector
              .ViperVehicleMapFragmentSubcomponent.Factory>
      viperVehicleMapFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeWelcomeActivityInjector
            .WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeRegistrationCompleteActivityInjector
              .RegistrationCompleteActivitySubcomponent.Factory>
      registrationCompleteActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSelectPlanActivityInjector
            .SelectPlanActivitySubcomponent.Factory>
      selectPlanActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeTutorialActivityInjector
            .TutorialActivitySubcomponent.Factory>
      tutorialActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeUpdateDcsServerInjector
            .UpdateDCSServerSubcomponent.Factory>
      updateDCSServerSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSettingsActivityInjector
            .SettingsActivitySubcomponent.Factory>
      settingsActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent
              .Factory>
      settingsFragmentSubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector
              .ViperVehicleMapNonGpsFragmentSubcomponent.Factory>
      viperVehicleMapNonGpsFragmentSubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
              .RealtimeStatusSettingsActivitySubcomponent.Factory>
      realtimeStatusSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeRealTimeStatusReceiverInjector
            .RealTimeStatusReceiverSubcomponent.Factory>
      realTimeStatusReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeVoiceCommandsActivityInjector
            .VoiceCommandsActivitySubcomponent.Factory>
      voiceCommandsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSmartKeyActivityInjector
            .SmartKeyActivitySubcomponent.Factory>
      smartKeyActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeViperWidgetProviderInjector
            .ViperWidgetProviderSubcomponent.Factory>
      viperWidgetProviderSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeUnitsSettingsActivityInjector
            .UnitsSettingsActivitySubcomponent.Factory>
      unitsSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeReportIssueActivityInjector
            .ReportIssueActivitySubcomponent.Factory>
      reportIssueActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSpeedPickerActivityInjector
            .SpeedPickerActivitySubcomponent.Factory>
      speedPickerActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSmartScheduleActivityInjector
            .SmartScheduleActivitySubcomponent.Factory>
      smartScheduleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSetSmartScheduleActivityInjector
            .SetSmartScheduleActivitySubcomponent.Factory>
      setSmartScheduleActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributeSmartScheduleFragmentInjector.SmartScheduleFragmentSubcomponent
              .Factory>
      smartScheduleFragmentSubcomponentFactoryProvider;

  /**
   * This binding is a Builder, unlike the surrounding Factory bindings, so callers supply its
   * inputs step by step. Keep its type in line with ViperConnectInstallationComponent.Builder.
   */
  private Provider<ViperConnectInstallationComponent.Builder>
      viperConnectInstallationComponentBuilderProvider;

  private Provider<
          AndroidBindingModule_ContributeViperConnectMenuActivityInjector
              .ViperConnectMenuActivitySubcomponent.Factory>
      viperConnectMenuActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeWebViewActivityInjector
            .WebViewActivitySubcomponent.Factory>
      webViewActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector
            .SmartFenceEditLocationActivitySubcomponent.Factory>
      smartFenceEditLocationActivitySubcomponentFactoryProvider;

  private Provider<
          AndroidBindingModule_ContributewaterModeSettingActivityInjector
              .WaterModeSettingActivitySubcomponent.Factory>
      waterModeSettingActivitySubcomponentFactoryProvider;

  /**
   * Takes the four modules plus the Application instance. Every provider field is derived from
   * these five inputs. The Builder is expected to supply all of them, and this constructor does no
   * null checks of its own.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      StorageModule storageModuleParam,
      NetworkModule networkModuleParam,
      ManagerModule managerModuleParam,
      Application applicationParam) {
    // The same module instances and Application are passed to both initialize methods, so bindings
    // in either half see one consistent set of inputs.
    initialize(
        applicationModuleParam,
        storageModuleParam,
        networkModuleParam,
        managerModuleParam,
        applicationParam);
    // Runs strictly after initialize. If a provider assigned here reads a field assigned in
    // initialize, reordering these calls would leave that field null when it is read.
    initialize2(
        applicationModuleParam,
        storageModuleParam,
        networkModuleParam,
        managerModuleParam,
        applicationParam);
  }

  /**
   * The only public way to obtain this component. Callers configure the returned Builder and let
   * it call the private constructor.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }
}
