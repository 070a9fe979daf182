package com.melrotro.viper.dependencies.component;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.ColorProvider_Factory;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.DownloadApi;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.rest.AwsApi;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.api.rest.WeatherApi;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.dependencies.module.ApplicationModule;
import com.melrotro.viper.dependencies.module.ApplicationModule_PhoneSimCountryFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProvideReactiveLocationProviderFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProvideThreadExecutorFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProviderObserverSchedulerFactory;
import com.melrotro.viper.dependencies.module.ApplicationModule_ProviderSubscriberSchedulerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideApiManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideBluetoothManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideCommandManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideEngineStatusManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideLastCommandManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideLoginManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideMapManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideNgmmCommandManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideNgmmManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideRssiManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideSessionManagerFactory;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideVehicleManagerFactory;
import com.melrotro.viper.dependencies.module.NetworkModule;
import com.melrotro.viper.dependencies.module.NetworkModule_GetAwsApiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_GetWeatherApiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideAppVersionFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtApiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtErrorConverterFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtOkHttpClientFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtRetrofitFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsApiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsCertPinnerFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsErrorConverterFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsHostFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsOkHttpClientFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDcsRetrofitFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideDownloadApiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideGeneralPurposeRetrofitFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideMoshiConverterFactoryFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideMoshiFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideRxJavaCallAdapterFactoryFactory;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.dependencies.module.StorageModule_ProvideAdvertisementDAOFactory;
import com.melrotro.viper.dependencies.module.StorageModule_ProvideDatabaseFactory;
import com.melrotro.viper.dependencies.module.StorageModule_ProvideSharedPreferenceFactory;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.AdvertisementManager_Factory;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.DownloadManager;
import com.melrotro.viper.manager.DownloadManager_Factory;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.manager.PhoneLocationManager_Factory;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SettingsManager_Factory;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.WeatherManager;
import com.melrotro.viper.manager.WeatherManager_Factory;
import com.melrotro.viper.model.store.SmartStartDatabase;
import com.melrotro.viper.model.store.dao.AdvertisementDao;
import com.melrotro.viper.presentation.UiThread_Factory;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository_Factory;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.rx.executor.JobExecutor_Factory;
import com.melrotro.viper.rx.executor.PostExecutionThread;
import com.melrotro.viper.rx.executor.ThreadExecutor;
import com.melrotro.viper.utils.provider.string.StringProvider;
import com.melrotro.viper.utils.provider.string.StringProvider_Factory;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Object graph for the application. Each field holds one binding's Provider; those wrapped in
 * DoubleCheck.provider build their object once on the first get() and return that same instance
 * afterwards, while unwrapped ones build a new object on every get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Two distinct SharedPreferences bindings share this type (see provideSharedPreferenceProvider).
   * The compiler cannot tell them apart, so swapping one for the other compiles but reads a
   * different preference store.
   */
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<AdvertisementDao> provideAdvertisementDAOProvider;

  private Provider<SmartStartDatabase> provideDatabaseProvider;

  /**
   * provideAppVersionProvider, provideDcsHostProvider and phoneSimCountryProvider are all
   * Provider<String>; passing the wrong one to a factory compiles but supplies the wrong value.
   */
  private Provider<String> provideAppVersionProvider;

  private Provider<NgmmManager> provideNgmmManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<EngineStatusManager> provideEngineStatusManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<LastCommandManager> provideLastCommandManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<MapManager> provideMapManagerProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  private Provider<WeatherApi> getWeatherApiProvider;

  private Provider<PhoneLocationManager> phoneLocationManagerProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<WeatherManager> weatherManagerProvider;

  private Provider<AdvertisementManager> advertisementManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<AwsApi> getAwsApiProvider;

  private Provider<String> phoneSimCountryProvider;

  private Provider<ColtApi> provideColtApiProvider;

  private Provider<CertificatePinner> provideColtCertPinnerProvider;

  private Provider<Converter<ResponseBody, ErrorsModel>> provideColtErrorConverterProvider;

  private Provider<OkHttpClient> provideColtOkHttpClientProvider;

  private Provider<Retrofit> provideColtRetrofitProvider;

  private Provider<DcsApi> provideDcsApiProvider;

  private Provider<CertificatePinner> provideDcsCertPinnerProvider;

  private Provider<Converter<ResponseBody, DcsResponse>> provideDcsErrorConverterProvider;

  private Provider<String> provideDcsHostProvider;

  private Provider<OkHttpClient> provideDcsOkHttpClientProvider;

  private Provider<Retrofit> provideDcsRetrofitProvider;

  private Provider<DownloadApi> provideDownloadApiProvider;

  private Provider<Retrofit> provideGeneralPurposeRetrofitProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<RssiManager> provideRssiManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ViperConnectInstallationComponent.Builder>
      viperConnectInstallationComponentBuilderProvider;

  /**
   * Wires the remaining bindings. Each factory keeps the Provider reference it is given at create
   * time, so every field passed in must already be assigned. A field still null here stays null
   * inside that factory even if set later. That is why the order below follows dependencies, and
   * why provideApplicationContextProvider, provideCarSharedPreferencesProvider,
   * provideOkHttpProvider, provideColtCertPinnerProvider, provideGlobalBluetoothManagerProvider
   * and applicationProvider must be set before this method runs.
   */
  private void initialize2(
      ApplicationModule applicationModule,
      StorageModule storageModule,
      NetworkModule networkModule,
      ManagerModule managerModule,
      Application application) {
    // Comes first because both the Colt and the DCS OkHttp clients take it, so both clients share
    // one SessionManager instance.
    this.provideSessionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideSessionManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideCarSharedPreferencesProvider));
    // Built on top of the shared base OkHttp client, adding the Colt certificate pinner and the
    // session.
    this.provideColtOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideColtOkHttpClientFactory.create(
                networkModule,
                provideOkHttpProvider,
                provideColtCertPinnerProvider,
                provideSessionManagerProvider));
    this.provideMoshiProvider =
        DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModule));
    // One Moshi instance backs the converter factory used by every Retrofit below, and is also
    // handed directly to ApiManager.
    this.provideMoshiConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMoshiConverterFactoryFactory.create(
                networkModule, provideMoshiProvider));
    this.provideRxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRxJavaCallAdapterFactoryFactory.create(networkModule));
    // The Colt, DCS and general-purpose Retrofit instances all share the same converter and
    // call-adapter factories; they differ only in the OkHttp client.
    this.provideColtRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideColtRetrofitFactory.create(
                networkModule,
                provideColtOkHttpClientProvider,
                provideMoshiConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));
    this.provideColtApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideColtApiFactory.create(
                networkModule, provideColtRetrofitProvider));
    // JobExecutor_Factory is unscoped, but the DoubleCheck wrapper here means only one
    // ThreadExecutor is created for the whole graph.
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                applicationModule, JobExecutor_Factory.create()));
    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                applicationModule, UiThread_Factory.create()));
    // Must be assigned before ApiManager, which takes it as a dependency.
    this.provideRssiManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRssiManagerFactory.create(managerModule));
    this.provideGeneralPurposeRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGeneralPurposeRetrofitFactory.create(
                networkModule,
                provideOkHttpProvider,
                provideMoshiConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));
    // The Colt error converter is built from the general-purpose Retrofit, not the Colt one.
    // ApiManager and LoginManager both use this Colt converter.
    this.provideColtErrorConverterProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideColtErrorConverterFactory.create(
                networkModule, provideGeneralPurposeRetrofitProvider));
    this.provideApiManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideApiManagerFactory.create(
                managerModule,
                provideColtApiProvider,
                provideMoshiProvider,
                provideThreadExecutorProvider,
                providePostExecutionThreadProvider,
                provideRssiManagerProvider,
                provideColtErrorConverterProvider));
    this.provideDownloadApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDownloadApiFactory.create(
                networkModule, provideGeneralPurposeRetrofitProvider));
    // Unscoped: every get() returns a new DownloadManager. AdvertisementManager and VehicleManager
    // hold this Provider rather than a single instance.
    this.downloadManagerProvider =
        DownloadManager_Factory.create(provideDownloadApiProvider);
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDatabaseFactory.create(
                storageModule, provideApplicationContextProvider));
    // Depends on the single database instance, so all DAO access goes through one
    // SmartStartDatabase.
    this.provideAdvertisementDAOProvider =
        DoubleCheck.provider(
            StorageModule_ProvideAdvertisementDAOFactory.create(
                storageModule, provideDatabaseProvider));
    // Unscoped as well, so each injection point gets its own AdvertisementManager, built over the
    // shared ApiManager and DAO.
    this.advertisementManagerProvider =
        AdvertisementManager_Factory.create(
            provideApiManagerProvider,
            downloadManagerProvider,
            provideAdvertisementDAOProvider);
    this.provideDcsHostProvider =
        DoubleCheck.provider(NetworkModule_ProvideDcsHostFactory.create(networkModule));
    // The pinner is derived from the DCS host binding, so the host provider must be assigned
    // first.
    this.provideDcsCertPinnerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDcsCertPinnerFactory.create(
                networkModule, provideDcsHostProvider));
    this.provideAppVersionProvider =
        DoubleCheck.provider(NetworkModule_ProvideAppVersionFactory.create(networkModule));
    // Unlike the Colt client, this one also takes the application context and the app version
    // string.
    this.provideDcsOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDcsOkHttpClientFactory.create(
                networkModule,
                provideApplicationContextProvider,
                provideOkHttpProvider,
                provideDcsCertPinnerProvider,
                provideAppVersionProvider,
                provideSessionManagerProvider));
    this.provideDcsRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDcsRetrofitFactory.create(
                networkModule,
                provideDcsOkHttpClientProvider,
                provideMoshiConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));
    this.provideDcsApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDcsApiFactory.create(
                networkModule, provideDcsRetrofitProvider));
    this.provideLoginManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideLoginManagerFactory.create(
                managerModule,
                provideColtApiProvider,
                provideDcsApiProvider,
                provideApiManagerProvider,
                provideColtErrorConverterProvider));
    // Uses the DCS Retrofit, whereas the Colt error converter uses the general-purpose one.
    this.provideDcsErrorConverterProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDcsErrorConverterFactory.create(
                networkModule, provideDcsRetrofitProvider));
    // Not scoped: each get() returns a fresh builder, so builder state is never shared between
    // subcomponent instances.
    this.viperConnectInstallationComponentBuilderProvider =
        new Provider<ViperConnectInstallationComponent.Builder>() {
          @Override
          public ViperConnectInstallationComponent.Builder get() {
            return new ViperConnectInstallationComponentBuilder();
          }
        };
    this.provideNgmmManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideNgmmManagerFactory.create(
                managerModule, provideApplicationContextProvider));
    // Depends on NgmmManager, which is assigned just above.
    this.provideBluetoothManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideBluetoothManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideCarSharedPreferencesProvider,
                provideNgmmManagerProvider));
    // Takes downloadManagerProvider as a Provider, so VehicleManager may obtain several distinct
    // DownloadManager instances.
    this.provideVehicleManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideVehicleManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideCarSharedPreferencesProvider,
                provideApiManagerProvider,
                provideGlobalBluetoothManagerProvider,
                downloadManagerProvider,
                provideBluetoothManagerProvider));
    this.stringProvider =
        DoubleCheck.provider(StringProvider_Factory.create(provideApplicationContextProvider));
    this.providerSubscriberSchedulerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProviderSubscriberSchedulerFactory.create(
                applicationModule, provideThreadExecutorProvider));
    this.providerObserverSchedulerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProviderObserverSchedulerFactory.create(applicationModule));
    this.colorProvider =
        DoubleCheck.provider(ColorProvider_Factory.create(provideApplicationContextProvider));
    // Takes the Application binding rather than the context binding. ReactiveLocationProvider
    // below does the same.
    this.provideGlobalSettingsChangedPreferenceRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGlobalSettingsChangedPreferenceRepositoryFactory.create(
                applicationModule, applicationProvider));
    this.provideNgmmCommandManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideNgmmCommandManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideNgmmManagerProvider,
                providePostExecutionThreadProvider));
    this.phoneSimCountryProvider =
        DoubleCheck.provider(
            ApplicationModule_PhoneSimCountryFactory.create(
                applicationModule, provideApplicationContextProvider));
    // A second SharedPreferences binding, separate from provideCarSharedPreferencesProvider. Only
    // EngineStatusManager below uses it.
    this.provideSharedPreferenceProvider =
        DoubleCheck.provider(
            StorageModule_ProvideSharedPreferenceFactory.create(
                storageModule, provideApplicationContextProvider));
    this.provideEngineStatusManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideEngineStatusManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideSharedPreferenceProvider,
                provideApiManagerProvider,
                provideNgmmCommandManagerProvider));
    // Must come after EngineStatusManager, which it depends on, and before CommandManager, which
    // depends on both.
    this.provideLastCommandManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideLastCommandManagerFactory.create(
                managerModule,
                provideApplicationContextProvider,
                provideEngineStatusManagerProvider));
    this.provideCommandManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideCommandManagerFactory.create(
                managerModule,
                provideApiManagerProvider,
                provideNgmmCommandManagerProvider,
                provideEngineStatusManagerProvider,
                provideLastCommandManagerProvider,
                provideGlobalBluetoothManagerProvider));
    this.provideMapManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideMapManagerFactory.create(managerModule));
    this.provideReactiveLocationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideReactiveLocationProviderFactory.create(
                applicationModule, applicationProvider));
    this.dashboardPopupPreferenceRepositoryProvider =
        DoubleCheck.provider(
            DashboardPopupPreferenceRepository_Factory.create(
                provideApplicationContextProvider));
    this.getAwsApiProvider =
        DoubleCheck.provider(
            NetworkModule_GetAwsApiFactory.create(
                networkModule, provideGeneralPurposeRetrofitProvider));
    // Unscoped, so a new PhoneLocationManager is built per get(). They all share the single
    // ReactiveLocationProvider.
    this.phoneLocationManagerProvider =
        PhoneLocationManager_Factory.create(
            provideApplicationContextProvider, provideReactiveLocationProvider);
    // Unscoped, so a new SettingsManager is built per get().
    this.settingsManagerProvider =
        SettingsManager_Factory.create(provideCarSharedPreferencesProvider, provideApiManagerProvider);
    this.getWeatherApiProvider =
        DoubleCheck.provider(
            NetworkModule_GetWeatherApiFactory.create(
                networkModule, provideGeneralPurposeRetrofitProvider));
    // WeatherManager is scoped while its first two dependencies are not. The single WeatherManager
    // therefore receives whichever PhoneLocationManager and SettingsManager are built on its first
    // get(), separate from those other injection points receive.
    this.weatherManagerProvider =
        DoubleCheck.provider(
            WeatherManager_Factory.create(
                phoneLocationManagerProvider, settingsManagerProvider, getWeatherApiProvider));
  }

  /**
   * Populates the application's injected members from this graph.
   */
  @Override
  public void inject(ViperApplication viperApplication) {
    injectViperApplication(viperApplication);
  }

  /**
   * Returns whatever the context binding provides; every factory above that takes a Context
   * receives it from the same Provider.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Scoped, so every call returns the same LoginManager for the lifetime of this component.
   */
  @Override
  public LoginManager loginManager() {
    return provideLoginManagerProvider.get();
  }

  /**
   * Scoped, so this returns the same SessionManager instance that the Colt and DCS HTTP clients
   * were built with.
   */
  @Override
  public SessionManager sessionManager() {
    return provideSessionManagerProvider.get();
  }
}
