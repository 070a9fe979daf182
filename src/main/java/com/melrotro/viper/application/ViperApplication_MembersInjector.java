/*
 * Fills a ViperApplication from fourteen providers. The constructor or create stores them, and
 * injectMembers reads them in a fixed order, passing each value to a static setter or to a
 * framework setter that assigns one field. The static setters of the application's own fields can
 * also be called on their own. Values are fetched only when injectMembers runs, not when the
 * injector is built.
 */
package com.melrotro.viper.application;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Sets what ViperApplication inherits from DaggerApplication (the six dispatching injectors, then
 * setInjected) and then its own @Inject fields. The AdvertisementManager is handed over as a Lazy
 * and the installation builder as its Provider, so neither is built here.
 */
public final class ViperApplication_MembersInjector implements MembersInjector<ViperApplication> {
  /**
   * Each field keeps a provider, not a value; get() is called only inside injectMembers, so
   * nothing is fetched before injection runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  /**
   * The support-library Fragment is named in full because the simple name Fragment is already
   * imported as the platform one.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  /**
   * Never read by get() here; injectMembers wraps it in DoubleCheck.lazy instead.
   */
  private final Provider<AdvertisementManager> advertisementManagerProvider;

  /**
   * Passed to the application as the provider itself, so no builder is made during injection.
   */
  private final Provider<ViperConnectInstallationComponent.Builder> installationBuilderProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Error-body converter from ResponseBody to ErrorsModel, kept apart from the DcsResponse one
   * below.
   */
  private final Provider<Converter<ResponseBody, ErrorsModel>> dccsErrorConverterProvider;

  private final Provider<Converter<ResponseBody, DcsResponse>> dcsErrorConverterProvider;

  /**
   * Only stores the providers in parameter order; no get() is called here.
   */
  public ViperApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<ViperConnectInstallationComponent.Builder> installationBuilderProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> dccsErrorConverterProvider,
      Provider<Converter<ResponseBody, DcsResponse>> dcsErrorConverterProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
    this.installationBuilderProvider = installationBuilderProvider;
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dccsErrorConverterProvider = dccsErrorConverterProvider;
    this.dcsErrorConverterProvider = dcsErrorConverterProvider;
  }

  /**
   * Same parameters, in the same order, as the constructor. Every parameter has a distinct type,
   * so two swapped arguments fail to compile.
   */
  public static MembersInjector<ViperApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<ViperConnectInstallationComponent.Builder> installationBuilderProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Converter<ResponseBody, ErrorsModel>> dccsErrorConverterProvider,
      Provider<Converter<ResponseBody, DcsResponse>> dcsErrorConverterProvider) {
    return new ViperApplication_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, supportFragmentInjectorProvider, globalBluetoothManagerProvider, advertisementManagerProvider, installationBuilderProvider, dashboardPreferenceRepositoryProvider, loginManagerProvider, sessionManagerProvider, dccsErrorConverterProvider, dcsErrorConverterProvider);
  }

  /**
   * The framework's fields come first and the application's own fields after. Each call asks every
   * provider except two for a value once; the advertisement and installation providers are wrapped
   * or handed over instead.
   */
  @Override
  public void injectMembers(ViperApplication instance) {
    // The first five dispatching injectors go through dagger.android's setters for
    // DaggerApplication.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // setInjected takes no provider and runs after those five, before the support-fragment
    // injector is set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support variant has a class with the same simple name as the imported one, so it is
    // called by its full name.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and returns that
    // same instance on later calls, so the manager is built only when the application first asks
    // for it.
    injectAdvertisementManager(instance, DoubleCheck.lazy(advertisementManagerProvider));
    // No get() here. The application decides when to ask the provider for a builder.
    injectInstallationBuilder(instance, installationBuilderProvider);
    // The remaining fields each take one value per injectMembers call.
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDccsErrorConverter(instance, dccsErrorConverterProvider.get());
    injectDcsErrorConverter(instance, dcsErrorConverterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package. Null is stored as
   * is.
   */
  public static void injectGlobalBluetoothManager(ViperApplication instance,
      GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  /**
   * The field receives a Lazy, so the application reaches the manager through its get().
   */
  public static void injectAdvertisementManager(ViperApplication instance,
      Lazy<AdvertisementManager> advertisementManager) {
    instance.advertisementManager = advertisementManager;
  }

  /**
   * The field receives the provider itself, not a builder.
   */
  public static void injectInstallationBuilder(ViperApplication instance,
      Provider<ViperConnectInstallationComponent.Builder> installationBuilder) {
    instance.installationBuilder = installationBuilder;
  }

  public static void injectDashboardPreferenceRepository(ViperApplication instance,
      DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  public static void injectLoginManager(ViperApplication instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectSessionManager(ViperApplication instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Stores the ResponseBody-to-ErrorsModel converter as given.
   */
  public static void injectDccsErrorConverter(ViperApplication instance,
      Converter<ResponseBody, ErrorsModel> dccsErrorConverter) {
    instance.dccsErrorConverter = dccsErrorConverter;
  }

  /**
   * Stores the ResponseBody-to-DcsResponse converter as given.
   */
  public static void injectDcsErrorConverter(ViperApplication instance,
      Converter<ResponseBody, DcsResponse> dcsErrorConverter) {
    instance.dcsErrorConverter = dcsErrorConverter;
  }
}
