package com.melrotro.viper.dependencies.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.collect.ImmutableMap;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.DownloadApi;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAccountInformationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAcknowledgmentsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAdvertisementActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertLocationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertsFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAllowNotificationsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAppSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAuxSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothReceiverInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCommandServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateAccountActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardClassicFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardModernFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDiagnosticsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeForgotPasswordActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeHelpActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeHelpFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeIconPickerActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeLinkVehicleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeLoginActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeManageAlertsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeManageWhiteListFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapBaseFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapDashboardFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubRegisterActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubViperActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMyAccountActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNotificationServiceInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNotificationsSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairNewPhoneActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairingSearchFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairingViperConnectActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentConfirmationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentInformationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentReviewActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePlanDetailsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePowerSportStatusFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePromoCodeActivityInjector;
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
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector;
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
import com.melrotro.viper.dependencies.module.ApplicationModule_ProvideApplicationContextFactory;
import com.melrotro.viper.dependencies.module.ManagerModule;
import com.melrotro.viper.dependencies.module.ManagerModule_ProvideGlobalBluetoothManagerFactory;
import com.melrotro.viper.dependencies.module.NetworkModule;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtCertPinnerFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideColtHostFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideOkHttpFactory;
import com.melrotro.viper.dependencies.module.NetworkModule_ProvideStethoInterceptorFactory;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.dependencies.module.StorageModule_ProvideCarSharedPreferencesFactory;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.DownloadManager;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.model.store.dao.AdvertisementDao;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository_Factory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Root object graph for the application. Android classes get their injectors through the
 * dispatching injectors below. Long-lived objects sit behind DoubleCheck providers, so each is
 * created once per component instance and then shared. Everything else is rebuilt on every
 * request.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field ending in SubcomponentFactoryProvider supplies the factory for one subcomponent
   * tied to a single Android class. They are assigned in initialize. A factory is only built when
   * get() is called, so a class that is never injected costs one small anonymous provider and
   * nothing more.
   */
  private Provider<AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector
          .AbstractCreateAlertScheduleActivitySubcomponent.Factory>
      abstractCreateAlertScheduleActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector
          .AbstractVoiceCommandActivitySubcomponent.Factory>
      abstractVoiceCommandActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAccountInformationActivityInjector
          .AccountInformationActivitySubcomponent.Factory>
      accountInformationActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAcknowledgmentsActivityInjector
          .AcknowledgmentsActivitySubcomponent.Factory>
      acknowledgmentsActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector
          .AddBluetoothVehicleActivitySubcomponent.Factory>
      addBluetoothVehicleActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAdvertisementActivityInjector
          .AdvertisementActivitySubcomponent.Factory>
      advertisementActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAlertLocationActivityInjector
          .AlertLocationActivitySubcomponent.Factory>
      alertLocationActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAlertsActivityInjector
          .AlertsActivitySubcomponent.Factory>
      alertsActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAlertsFragmentInjector
          .AlertsFragmentSubcomponent.Factory>
      alertsFragmentSubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAllowNotificationsActivityInjector
          .AllowNotificationsActivitySubcomponent.Factory>
      allowNotificationsActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeAppSettingsActivityInjector
          .AppSettingsActivitySubcomponent.Factory>
      appSettingsActivitySubcomponentFactoryProvider;
  /**
   * Wraps the Application handed in when the component is built. Every context-dependent provider
   * derives from it, so initialize must assign it before any of them.
   */
  private Provider<Application> applicationProvider;
  private Provider<AndroidBindingModule_ContributeAuxSettingsActivityInjector
          .AuxSettingsActivitySubcomponent.Factory>
      auxSettingsActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector
          .BluetoothConfiguredDevicesActivitySubcomponent.Factory>
      bluetoothConfiguredDevicesActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeBluetoothReceiverInjector
          .BluetoothReceiverSubcomponent.Factory>
      bluetoothReceiverSubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector
          .BluetoothVehicleSettingsActivitySubcomponent.Factory>
      bluetoothVehicleSettingsActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeCommandServiceInjector
          .CommandServiceSubcomponent.Factory>
      commandServiceSubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeCreateAccountActivityInjector
          .CreateAccountActivitySubcomponent.Factory>
      createAccountActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector
          .CreateSmartFenceAlertActivitySubcomponent.Factory>
      createSmartFenceAlertActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector
          .CreateSpeedAlertActivitySubcomponent.Factory>
      createSpeedAlertActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector
          .D2dVehicleStatusFragmentSubcomponent.Factory>
      d2dVehicleStatusFragmentSubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeDashboardActivityInjector
          .DashboardActivitySubcomponent.Factory>
      dashboardActivitySubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeDashboardClassicFragmentInjector
          .DashboardClassicFragmentSubcomponent.Factory>
      dashboardClassicFragmentSubcomponentFactoryProvider;
  private Provider<AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector
          .DashboardGpsMapFragmentSubcomponent.Factory>
      dashboardGpsMapFragmentSubcomponentFactoryProvider;
  /**
   * Scoped through DoubleCheck in initialize, so there is one repository per component, shared by
   * every injection site that asks for it.
   */
  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;
  /**
   * Read each time getAdvertisementManager runs. Whether successive managers share one DAO depends
   * on how this provider is scoped.
   */
  private Provider<AdvertisementDao> provideAdvertisementDAOProvider;
  /**
   * Shared by getAdvertisementManager and getSettingsManager. Both builders call get() on it, so
   * any scoping here decides whether they see the same ApiManager.
   */
  private Provider<ApiManager> provideApiManagerProvider;
  /**
   * Memoised in initialize, so every consumer of a Context gets the same object, derived from the
   * Application rather than from any Activity.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * Scoped in initialize to a single SharedPreferences instance. SettingsManager reads through it
   * on every build.
   */
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;
  /**
   * Only consumer in this class is getDownloadManager, which calls get() once per DownloadManager
   * built.
   */
  private Provider<DownloadApi> provideDownloadApiProvider;
  /**
   * Paired with the application context in getPhoneLocationManager. A new manager is built per
   * request, but the location provider is whatever this provider returns.
   */
  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  /**
   * Builds a new dispatcher on each call and caches nothing, so two calls return distinct objects
   * over the same class-keyed map. The empty second map means there are no string-keyed bindings,
   * so lookup relies entirely on class keys. Lookup uses the instance's exact runtime class. A
   * subclass of a bound Activity therefore needs its own entry, or injection fails with
   * IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // The same class-keyed map is passed to all six dispatchers. The type parameter only limits
    // what each dispatcher's inject accepts; it does not filter the map.
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same construction for broadcast receivers. A receiver can be injected only if its exact class
   * is a key in the shared map.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Serves framework android.app.Fragment instances only. Support-library fragments go through
   * getDispatchingAndroidInjectorOfFragment2. The two Fragment types are unrelated classes, so a
   * fragment must be injected through the dispatcher that matches its base class.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same construction for services. The dispatcher is rebuilt per call, so a service that injects
   * itself on every start pays for a fresh dispatcher each time.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same construction for content providers. With an empty string-keyed map, a content provider
   * whose class is not a key in the shared map cannot be injected.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Serves the support-library Fragment type. The "2" suffix only separates it from the
   * framework-fragment getter above. Moving a fragment from one base class to the other changes
   * which dispatcher has to inject it.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Unscoped: every call builds a new DownloadManager around whatever provideDownloadApiProvider
   * returns.
   */
  private DownloadManager getDownloadManager() {
    return new DownloadManager(provideDownloadApiProvider.get());
  }

  /**
   * Also unscoped. Each AdvertisementManager gets its own DownloadManager from getDownloadManager
   * rather than a shared one. Arguments follow the constructor order ApiManager, DownloadManager,
   * AdvertisementDao; swapping the two providers' positions would not compile, but reordering the
   * constructor requires changing this call.
   */
  private AdvertisementManager getAdvertisementManager() {
    return new AdvertisementManager(
        provideApiManagerProvider.get(), getDownloadManager(), provideAdvertisementDAOProvider.get());
  }

  /**
   * A new SettingsManager per call. The SharedPreferences passed in is the scoped instance, so
   * every SettingsManager sees the same preferences object, and writes through one are visible to
   * the others.
   */
  private SettingsManager getSettingsManager() {
    return new SettingsManager(
        provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
  }

  /**
   * A new PhoneLocationManager per call. Its context comes from the Application-backed provider,
   * not from the Activity that requested it.
   */
  private PhoneLocationManager getPhoneLocationManager() {
    return new PhoneLocationManager(
        provideApplicationContextProvider.get(), provideReactiveLocationProvider.get());
  }

  /**
   * Wiring happens in two phases. The subcomponent factory providers come first; they capture no
   * other field, so their relative order does not matter. The scoped providers follow, and their
   * order does matter, because each create call receives the current value of the provider fields
   * passed to it. A field that is still null at that point stays null inside the factory and fails
   * on its first get(). The module parameters are kept only inside the factories created here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final StorageModule storageModuleParam,
      final NetworkModule networkModuleParam,
      final ManagerModule managerModuleParam,
      final Application applicationParam) {
    // Each anonymous provider returns a brand-new factory on every get(). None is wrapped in
    // DoubleCheck, so factories are never cached. Each injection of a Vehicle Info Picker activity
    // therefore starts from a new factory and a new subcomponent.
    this.vehicleInfoPickerActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector
            .VehicleInfoPickerActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector
                  .VehicleInfoPickerActivitySubcomponent.Factory
              get() {
            return new VehicleInfoPickerActivitySubcomponentFactory();
          }
        };
    this.motorClubViperActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMotorClubViperActivityInjector
            .MotorClubViperActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMotorClubViperActivityInjector
                  .MotorClubViperActivitySubcomponent.Factory
              get() {
            return new MotorClubViperActivitySubcomponentFactory();
          }
        };
    this.accountInformationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAccountInformationActivityInjector
            .AccountInformationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAccountInformationActivityInjector
                  .AccountInformationActivitySubcomponent.Factory
              get() {
            return new AccountInformationActivitySubcomponentFactory();
          }
        };
    this.alertsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAlertsActivityInjector
            .AlertsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAlertsActivityInjector
                  .AlertsActivitySubcomponent.Factory
              get() {
            return new AlertsActivitySubcomponentFactory();
          }
        };
    this.bluetoothVehicleSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector
            .BluetoothVehicleSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector
                  .BluetoothVehicleSettingsActivitySubcomponent.Factory
              get() {
            return new BluetoothVehicleSettingsActivitySubcomponentFactory();
          }
        };
    // The binding module is named for IconPicker, while the subcomponent, factory and field are
    // named PowerSportIconPicker. Search by both names when renaming either.
    this.powerSportIconPickerActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeIconPickerActivityInjector
            .PowerSportIconPickerActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeIconPickerActivityInjector
                  .PowerSportIconPickerActivitySubcomponent.Factory
              get() {
            return new PowerSportIconPickerActivitySubcomponentFactory();
          }
        };
    this.myAccountActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMyAccountActivityInjector
            .MyAccountActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMyAccountActivityInjector
                  .MyAccountActivitySubcomponent.Factory
              get() {
            return new MyAccountActivitySubcomponentFactory();
          }
        };
    this.paymentConfirmationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePaymentConfirmationActivityInjector
            .PaymentConfirmationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePaymentConfirmationActivityInjector
                  .PaymentConfirmationActivitySubcomponent.Factory
              get() {
            return new PaymentConfirmationActivitySubcomponentFactory();
          }
        };
    this.paymentInformationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePaymentInformationActivityInjector
            .PaymentInformationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePaymentInformationActivityInjector
                  .PaymentInformationActivitySubcomponent.Factory
              get() {
            return new PaymentInformationActivitySubcomponentFactory();
          }
        };
    this.paymentReviewActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePaymentReviewActivityInjector
            .PaymentReviewActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePaymentReviewActivityInjector
                  .PaymentReviewActivitySubcomponent.Factory
              get() {
            return new PaymentReviewActivitySubcomponentFactory();
          }
        };
    this.planDetailsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePlanDetailsActivityInjector
            .PlanDetailsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePlanDetailsActivityInjector
                  .PlanDetailsActivitySubcomponent.Factory
              get() {
            return new PlanDetailsActivitySubcomponentFactory();
          }
        };
    this.promoCodeActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePromoCodeActivityInjector
            .PromoCodeActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePromoCodeActivityInjector
                  .PromoCodeActivitySubcomponent.Factory
              get() {
            return new PromoCodeActivitySubcomponentFactory();
          }
        };
    this.selectPlanActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSelectPlanActivityInjector
            .SelectPlanActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSelectPlanActivityInjector
                  .SelectPlanActivitySubcomponent.Factory
              get() {
            return new SelectPlanActivitySubcomponentFactory();
          }
        };
    this.startupActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeStartupActivityInjector
            .StartupActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeStartupActivityInjector
                  .StartupActivitySubcomponent.Factory
              get() {
            return new StartupActivitySubcomponentFactory();
          }
        };
    this.tutorialActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeTutorialActivityInjector
            .TutorialActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeTutorialActivityInjector
                  .TutorialActivitySubcomponent.Factory
              get() {
            return new TutorialActivitySubcomponentFactory();
          }
        };
    // The module name begins with a lowercase "water" while the subcomponent uses
    // WaterModeSetting. The names must match their declarations exactly, so keep both spellings as
    // they are.
    this.waterModeSettingActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributewaterModeSettingActivityInjector
            .WaterModeSettingActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributewaterModeSettingActivityInjector
                  .WaterModeSettingActivitySubcomponent.Factory
              get() {
            return new WaterModeSettingActivitySubcomponentFactory();
          }
        };
    this.newVehicleConfirmationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector
            .NewVehicleConfirmationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector
                  .NewVehicleConfirmationActivitySubcomponent.Factory
              get() {
            return new NewVehicleConfirmationActivitySubcomponentFactory();
          }
        };
    this.linkVehicleActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeLinkVehicleActivityInjector
            .LinkVehicleActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeLinkVehicleActivityInjector
                  .LinkVehicleActivitySubcomponent.Factory
              get() {
            return new LinkVehicleActivitySubcomponentFactory();
          }
        };
    this.bluetoothConfiguredDevicesActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector
            .BluetoothConfiguredDevicesActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector
                  .BluetoothConfiguredDevicesActivitySubcomponent.Factory
              get() {
            return new BluetoothConfiguredDevicesActivitySubcomponentFactory();
          }
        };
    this.advertisementActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAdvertisementActivityInjector
            .AdvertisementActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAdvertisementActivityInjector
                  .AdvertisementActivitySubcomponent.Factory
              get() {
            return new AdvertisementActivitySubcomponentFactory();
          }
        };
    this.pairingViperConnectActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePairingViperConnectActivityInjector
            .PairingViperConnectActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePairingViperConnectActivityInjector
                  .PairingViperConnectActivitySubcomponent.Factory
              get() {
            return new PairingViperConnectActivitySubcomponentFactory();
          }
        };
    this.webViewActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeWebViewActivityInjector
            .WebViewActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeWebViewActivityInjector
                  .WebViewActivitySubcomponent.Factory
              get() {
            return new WebViewActivitySubcomponentFactory();
          }
        };
    this.abstractCreateAlertScheduleActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector
            .AbstractCreateAlertScheduleActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector
                  .AbstractCreateAlertScheduleActivitySubcomponent.Factory
              get() {
            return new AbstractCreateAlertScheduleActivitySubcomponentFactory();
          }
        };
    this.abstractVoiceCommandActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector
            .AbstractVoiceCommandActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector
                  .AbstractVoiceCommandActivitySubcomponent.Factory
              get() {
            return new AbstractVoiceCommandActivitySubcomponentFactory();
          }
        };
    this.acknowledgmentsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAcknowledgmentsActivityInjector
            .AcknowledgmentsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAcknowledgmentsActivityInjector
                  .AcknowledgmentsActivitySubcomponent.Factory
              get() {
            return new AcknowledgmentsActivitySubcomponentFactory();
          }
        };
    this.addBluetoothVehicleActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector
            .AddBluetoothVehicleActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector
                  .AddBluetoothVehicleActivitySubcomponent.Factory
              get() {
            return new AddBluetoothVehicleActivitySubcomponentFactory();
          }
        };
    this.alertLocationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAlertLocationActivityInjector
            .AlertLocationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAlertLocationActivityInjector
                  .AlertLocationActivitySubcomponent.Factory
              get() {
            return new AlertLocationActivitySubcomponentFactory();
          }
        };
    this.appSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAppSettingsActivityInjector
            .AppSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAppSettingsActivityInjector
                  .AppSettingsActivitySubcomponent.Factory
              get() {
            return new AppSettingsActivitySubcomponentFactory();
          }
        };
    this.helpActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeHelpActivityInjector
            .HelpActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeHelpActivityInjector
                  .HelpActivitySubcomponent.Factory
              get() {
            return new HelpActivitySubcomponentFactory();
          }
        };
    this.auxSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAuxSettingsActivityInjector
            .AuxSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAuxSettingsActivityInjector
                  .AuxSettingsActivitySubcomponent.Factory
              get() {
            return new AuxSettingsActivitySubcomponentFactory();
          }
        };
    this.createAccountActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeCreateAccountActivityInjector
            .CreateAccountActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeCreateAccountActivityInjector
                  .CreateAccountActivitySubcomponent.Factory
              get() {
            return new CreateAccountActivitySubcomponentFactory();
          }
        };
    this.createSmartFenceAlertActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector
            .CreateSmartFenceAlertActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector
                  .CreateSmartFenceAlertActivitySubcomponent.Factory
              get() {
            return new CreateSmartFenceAlertActivitySubcomponentFactory();
          }
        };
    this.createSpeedAlertActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector
            .CreateSpeedAlertActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector
                  .CreateSpeedAlertActivitySubcomponent.Factory
              get() {
            return new CreateSpeedAlertActivitySubcomponentFactory();
          }
        };
    this.dashboardActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardActivityInjector
            .DashboardActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardActivityInjector
                  .DashboardActivitySubcomponent.Factory
              get() {
            return new DashboardActivitySubcomponentFactory();
          }
        };
    this.diagnosticsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDiagnosticsActivityInjector
            .DiagnosticsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDiagnosticsActivityInjector
                  .DiagnosticsActivitySubcomponent.Factory
              get() {
            return new DiagnosticsActivitySubcomponentFactory();
          }
        };
    this.forgotPasswordActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeForgotPasswordActivityInjector
            .ForgotPasswordActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeForgotPasswordActivityInjector
                  .ForgotPasswordActivitySubcomponent.Factory
              get() {
            return new ForgotPasswordActivitySubcomponentFactory();
          }
        };
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeLoginActivityInjector
            .LoginActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeLoginActivityInjector
                  .LoginActivitySubcomponent.Factory
              get() {
            return new LoginActivitySubcomponentFactory();
          }
        };
    this.mapsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMapsActivityInjector
            .MapsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMapsActivityInjector
                  .MapsActivitySubcomponent.Factory
              get() {
            return new MapsActivitySubcomponentFactory();
          }
        };
    this.motorClubRegisterActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMotorClubRegisterActivityInjector
            .MotorClubRegisterActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMotorClubRegisterActivityInjector
                  .MotorClubRegisterActivitySubcomponent.Factory
              get() {
            return new MotorClubRegisterActivitySubcomponentFactory();
          }
        };
    this.notificationsSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeNotificationsSettingsActivityInjector
            .NotificationsSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeNotificationsSettingsActivityInjector
                  .NotificationsSettingsActivitySubcomponent.Factory
              get() {
            return new NotificationsSettingsActivitySubcomponentFactory();
          }
        };
    this.pairNewPhoneActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePairNewPhoneActivityInjector
            .PairNewPhoneActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePairNewPhoneActivityInjector
                  .PairNewPhoneActivitySubcomponent.Factory
              get() {
            return new PairNewPhoneActivitySubcomponentFactory();
          }
        };
    this.registrationCompleteActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeRegistrationCompleteActivityInjector
            .RegistrationCompleteActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeRegistrationCompleteActivityInjector
                  .RegistrationCompleteActivitySubcomponent.Factory
              get() {
            return new RegistrationCompleteActivitySubcomponentFactory();
          }
        };
    this.selectDashboardActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSelectDashboardActivityInjector
            .SelectDashboardActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSelectDashboardActivityInjector
                  .SelectDashboardActivitySubcomponent.Factory
              get() {
            return new SelectDashboardActivitySubcomponentFactory();
          }
        };
    this.reportIssueActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeReportIssueActivityInjector
            .ReportIssueActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeReportIssueActivityInjector
                  .ReportIssueActivitySubcomponent.Factory
              get() {
            return new ReportIssueActivitySubcomponentFactory();
          }
        };
    this.smartScheduleActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSmartScheduleActivityInjector
            .SmartScheduleActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSmartScheduleActivityInjector
                  .SmartScheduleActivitySubcomponent.Factory
              get() {
            return new SmartScheduleActivitySubcomponentFactory();
          }
        };
    this.manageAlertsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeManageAlertsActivityInjector
            .ManageAlertsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeManageAlertsActivityInjector
                  .ManageAlertsActivitySubcomponent.Factory
              get() {
            return new ManageAlertsActivitySubcomponentFactory();
          }
        };
    this.setSmartScheduleActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSetSmartScheduleActivityInjector
            .SetSmartScheduleActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSetSmartScheduleActivityInjector
                  .SetSmartScheduleActivitySubcomponent.Factory
              get() {
            return new SetSmartScheduleActivitySubcomponentFactory();
          }
        };
    this.smartFenceEditLocationActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector
            .SmartFenceEditLocationActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector
                  .SmartFenceEditLocationActivitySubcomponent.Factory
              get() {
            return new SmartFenceEditLocationActivitySubcomponentFactory();
          }
        };
    this.smartKeyActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSmartKeyActivityInjector
            .SmartKeyActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSmartKeyActivityInjector
                  .SmartKeyActivitySubcomponent.Factory
              get() {
            return new SmartKeyActivitySubcomponentFactory();
          }
        };
    this.speedPickerActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSpeedPickerActivityInjector
            .SpeedPickerActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSpeedPickerActivityInjector
                  .SpeedPickerActivitySubcomponent.Factory
              get() {
            return new SpeedPickerActivitySubcomponentFactory();
          }
        };
    this.splashScreenActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSplashScreenActivityInjector
            .SplashScreenActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSplashScreenActivityInjector
                  .SplashScreenActivitySubcomponent.Factory
              get() {
            return new SplashScreenActivitySubcomponentFactory();
          }
        };
    this.unitsSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeUnitsSettingsActivityInjector
            .UnitsSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeUnitsSettingsActivityInjector
                  .UnitsSettingsActivitySubcomponent.Factory
              get() {
            return new UnitsSettingsActivitySubcomponentFactory();
          }
        };
    this.vehicleSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeVehicleSettingsActivityInjector
            .VehicleSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeVehicleSettingsActivityInjector
                  .VehicleSettingsActivitySubcomponent.Factory
              get() {
            return new VehicleSettingsActivitySubcomponentFactory();
          }
        };
    this.vehicleStatusActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeVehicleStatusActivityInjector
            .VehicleStatusActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeVehicleStatusActivityInjector
                  .VehicleStatusActivitySubcomponent.Factory
              get() {
            return new VehicleStatusActivitySubcomponentFactory();
          }
        };
    this.voiceCommandsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeVoiceCommandsActivityInjector
            .VoiceCommandsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeVoiceCommandsActivityInjector
                  .VoiceCommandsActivitySubcomponent.Factory
              get() {
            return new VoiceCommandsActivitySubcomponentFactory();
          }
        };
    this.settingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSettingsActivityInjector
            .SettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSettingsActivityInjector
                  .SettingsActivitySubcomponent.Factory
              get() {
            return new SettingsActivitySubcomponentFactory();
          }
        };
    this.welcomeActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeWelcomeActivityInjector
            .WelcomeActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeWelcomeActivityInjector
                  .WelcomeActivitySubcomponent.Factory
              get() {
            return new WelcomeActivitySubcomponentFactory();
          }
        };
    this.viperConnectMenuActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeViperConnectMenuActivityInjector
            .ViperConnectMenuActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeViperConnectMenuActivityInjector
                  .ViperConnectMenuActivitySubcomponent.Factory
              get() {
            return new ViperConnectMenuActivitySubcomponentFactory();
          }
        };
    this.allowNotificationsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAllowNotificationsActivityInjector
            .AllowNotificationsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAllowNotificationsActivityInjector
                  .AllowNotificationsActivitySubcomponent.Factory
              get() {
            return new AllowNotificationsActivitySubcomponentFactory();
          }
        };
    // The module name ends in RealtimeStatusSettings without "Activity", while the subcomponent
    // and field include it. Both spellings appear, so search for both when moving this binding.
    this.realtimeStatusSettingsActivitySubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
            .RealtimeStatusSettingsActivitySubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeRealtimeStatusSettingsInjector
                  .RealtimeStatusSettingsActivitySubcomponent.Factory
              get() {
            return new RealtimeStatusSettingsActivitySubcomponentFactory();
          }
        };
    // Entries from here through the EmptyCommandControlsDashboard factory are named for fragments.
    // Whether each one is injected through the framework or the support-library dispatcher depends
    // on the fragment's base class.
    this.alertsFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeAlertsFragmentInjector
            .AlertsFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeAlertsFragmentInjector
                  .AlertsFragmentSubcomponent.Factory
              get() {
            return new AlertsFragmentSubcomponentFactory();
          }
        };
    this.d2dVehicleStatusFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector
            .D2dVehicleStatusFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector
                  .D2dVehicleStatusFragmentSubcomponent.Factory
              get() {
            return new D2dVehicleStatusFragmentSubcomponentFactory();
          }
        };
    this.dashboardClassicFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardClassicFragmentInjector
            .DashboardClassicFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardClassicFragmentInjector
                  .DashboardClassicFragmentSubcomponent.Factory
              get() {
            return new DashboardClassicFragmentSubcomponentFactory();
          }
        };
    this.dashboardModernFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardModernFragmentInjector
            .DashboardModernFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardModernFragmentInjector
                  .DashboardModernFragmentSubcomponent.Factory
              get() {
            return new DashboardModernFragmentSubcomponentFactory();
          }
        };
    this.dashboardGpsMapFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector
            .DashboardGpsMapFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector
                  .DashboardGpsMapFragmentSubcomponent.Factory
              get() {
            return new DashboardGpsMapFragmentSubcomponentFactory();
          }
        };
    this.dashboardNonGpsMapFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector
            .DashboardNonGpsMapFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector
                  .DashboardNonGpsMapFragmentSubcomponent.Factory
              get() {
            return new DashboardNonGpsMapFragmentSubcomponentFactory();
          }
        };
    this.dashboardViperConnectMapFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector
            .DashboardViperConnectMapFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector
                  .DashboardViperConnectMapFragmentSubcomponent.Factory
              get() {
            return new DashboardViperConnectMapFragmentSubcomponentFactory();
          }
        };
    this.esp2VehicleStatusFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector
            .Esp2VehicleStatusFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector
                  .Esp2VehicleStatusFragmentSubcomponent.Factory
              get() {
            return new Esp2VehicleStatusFragmentSubcomponentFactory();
          }
        };
    this.helpFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeHelpFragmentInjector
            .HelpFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeHelpFragmentInjector
                  .HelpFragmentSubcomponent.Factory
              get() {
            return new HelpFragmentSubcomponentFactory();
          }
        };
    this.mapBaseFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMapBaseFragmentInjector
            .MapBaseFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMapBaseFragmentInjector
                  .MapBaseFragmentSubcomponent.Factory
              get() {
            return new MapBaseFragmentSubcomponentFactory();
          }
        };
    this.motorClubFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMotorClubFragmentInjector
            .MotorClubFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMotorClubFragmentInjector
                  .MotorClubFragmentSubcomponent.Factory
              get() {
            return new MotorClubFragmentSubcomponentFactory();
          }
        };
    this.powerSportStatusFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePowerSportStatusFragmentInjector
            .PowerSportStatusFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePowerSportStatusFragmentInjector
                  .PowerSportStatusFragmentSubcomponent.Factory
              get() {
            return new PowerSportStatusFragmentSubcomponentFactory();
          }
        };
    this.smartScheduleFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSmartScheduleFragmentInjector
            .SmartScheduleFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSmartScheduleFragmentInjector
                  .SmartScheduleFragmentSubcomponent.Factory
              get() {
            return new SmartScheduleFragmentSubcomponentFactory();
          }
        };
    this.mapDashboardFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMapDashboardFragmentInjector
            .MapDashboardFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMapDashboardFragmentInjector
                  .MapDashboardFragmentSubcomponent.Factory
              get() {
            return new MapDashboardFragmentSubcomponentFactory();
          }
        };
    this.viperVehicleMapFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeViperVehicleMapFragmentInjector
            .ViperVehicleMapFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeViperVehicleMapFragmentInjector
                  .ViperVehicleMapFragmentSubcomponent.Factory
              get() {
            return new ViperVehicleMapFragmentSubcomponentFactory();
          }
        };
    this.viperVehicleMapNonGpsFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector
            .ViperVehicleMapNonGpsFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector
                  .ViperVehicleMapNonGpsFragmentSubcomponent.Factory
              get() {
            return new ViperVehicleMapNonGpsFragmentSubcomponentFactory();
          }
        };
    this.settingsFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeSettingsFragmentInjector
            .SettingsFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeSettingsFragmentInjector
                  .SettingsFragmentSubcomponent.Factory
              get() {
            return new SettingsFragmentSubcomponentFactory();
          }
        };
    this.pairingSearchFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributePairingSearchFragmentInjector
            .PairingSearchFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributePairingSearchFragmentInjector
                  .PairingSearchFragmentSubcomponent.Factory
              get() {
            return new PairingSearchFragmentSubcomponentFactory();
          }
        };
    this.manageWhiteListFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeManageWhiteListFragmentInjector
            .ManageWhiteListFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeManageWhiteListFragmentInjector
                  .ManageWhiteListFragmentSubcomponent.Factory
              get() {
            return new ManageWhiteListFragmentSubcomponentFactory();
          }
        };
    this.ds4PairingInstructionsBluetoothFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector
            .Ds4PairingInstructionsBluetoothFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector
                  .Ds4PairingInstructionsBluetoothFragmentSubcomponent.Factory
              get() {
            return new Ds4PairingInstructionsBluetoothFragmentSubcomponentFactory();
          }
        };
    this.diagnosticsHistoryFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector
            .DiagnosticsHistoryFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector
                  .DiagnosticsHistoryFragmentSubcomponent.Factory
              get() {
            return new DiagnosticsHistoryFragmentSubcomponentFactory();
          }
        };
    // The module is named VehicleAlertsSliding, while the subcomponent, factory and field are
    // named EmptyCommandControlsDashboardFragment. A rename on one side does not follow the other.
    this.emptyCommandControlsDashboardFragmentSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
            .EmptyCommandControlsDashboardFragmentSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
                  .EmptyCommandControlsDashboardFragmentSubcomponent.Factory
              get() {
            return new EmptyCommandControlsDashboardFragmentSubcomponentFactory();
          }
        };
    // The remaining entries are named for a widget provider, two receivers, a DCS server and
    // several services rather than for activities or fragments.
    this.viperWidgetProviderSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeViperWidgetProviderInjector
            .ViperWidgetProviderSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeViperWidgetProviderInjector
                  .ViperWidgetProviderSubcomponent.Factory
              get() {
            return new ViperWidgetProviderSubcomponentFactory();
          }
        };
    this.bluetoothReceiverSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeBluetoothReceiverInjector
            .BluetoothReceiverSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeBluetoothReceiverInjector
                  .BluetoothReceiverSubcomponent.Factory
              get() {
            return new BluetoothReceiverSubcomponentFactory();
          }
        };
    this.realTimeStatusReceiverSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeRealTimeStatusReceiverInjector
            .RealTimeStatusReceiverSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeRealTimeStatusReceiverInjector
                  .RealTimeStatusReceiverSubcomponent.Factory
              get() {
            return new RealTimeStatusReceiverSubcomponentFactory();
          }
        };
    this.updateDCSServerSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeUpdateDcsServerInjector
            .UpdateDCSServerSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeUpdateDcsServerInjector
                  .UpdateDCSServerSubcomponent.Factory
              get() {
            return new UpdateDCSServerSubcomponentFactory();
          }
        };
    // The three entries from here on are named for services and are reached through the Service
    // dispatcher.
    this.queuedDcsRequestServiceSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector
            .QueuedDcsRequestServiceSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector
                  .QueuedDcsRequestServiceSubcomponent.Factory
              get() {
            return new QueuedDcsRequestServiceSubcomponentFactory();
          }
        };
    this.commandServiceSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeCommandServiceInjector
            .CommandServiceSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeCommandServiceInjector
                  .CommandServiceSubcomponent.Factory
              get() {
            return new CommandServiceSubcomponentFactory();
          }
        };
    this.mobileStartCarListenerServiceSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector
            .MobileStartCarListenerServiceSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector
                  .MobileStartCarListenerServiceSubcomponent.Factory
              get() {
            return new MobileStartCarListenerServiceSubcomponentFactory();
          }
        };
    this.notificationServiceSubcomponentFactoryProvider =
        new Provider<AndroidBindingModule_ContributeNotificationServiceInjector
            .NotificationServiceSubcomponent.Factory>() {
          @Override
          public AndroidBindingModule_ContributeNotificationServiceInjector
                  .NotificationServiceSubcomponent.Factory
              get() {
            return new NotificationServiceSubcomponentFactory();
          }
        };

    // Must be the first scoped step. The next statement hands this field to its factory, so
    // running it earlier would capture null, and the first get() on the context provider would
    // throw.
    this.applicationProvider = InstanceFactory.<Application>create(applicationParam);
    // DoubleCheck runs the module method once, on the first get(), and returns that same Context
    // afterwards. Concurrent first calls still yield a single instance. Nothing is created until
    // some consumer asks.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                applicationModuleParam, applicationProvider));
    // Depends on the context provider assigned just above. Moving this statement before it would
    // capture null. The repository is also memoised, so all dashboard-preference reads go through
    // one instance.
    this.dashboardPreferenceRepositoryProvider =
        DoubleCheck.provider(
            DashboardPreferenceRepository_Factory.create(provideApplicationContextProvider));
    // One Bluetooth manager per component, created lazily on first request from the shared
    // context. Like the repository, it must follow the context provider assignment.
    this.provideGlobalBluetoothManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideGlobalBluetoothManagerFactory.create(
                managerModuleParam, provideApplicationContextProvider));
    // Both interceptor providers are created before the client because
    // NetworkModule_ProvideOkHttpFactory.create captures these two references. Placing the client
    // first would pass nulls and break its first build.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    // Memoised like the logging interceptor, so the client and any other consumer receive the same
    // interceptor object.
    this.provideStethoInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideStethoInterceptorFactory.create(networkModuleParam));
    // One client per component. The interceptors are handed in as providers and resolved only when
    // the client is first built, not here.
    this.provideOkHttpProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpFactory.create(
                networkModuleParam,
                provideHttpLoggingInterceptorProvider,
                provideStethoInterceptorProvider));
    // Scoped separately so that the cert pinner and any other consumer of the host read the same
    // value, computed once.
    this.provideColtHostProvider = DoubleCheck.provider(NetworkModule_ProvideColtHostFactory.create(networkModuleParam));
    // Must follow the host assignment because create captures provideColtHostProvider. The pinner
    // receives the provider, not a value, so the host is resolved only when the pinner is first
    // requested.
    this.provideColtCertPinnerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideColtCertPinnerFactory.create(
                networkModuleParam, provideColtHostProvider));
    // One SharedPreferences instance per component, built from the shared context. It must follow
    // the context provider assignment for the same capture reason as the steps above.
    this.provideCarSharedPreferencesProvider =
        DoubleCheck.provider(
            StorageModule_ProvideCarSharedPreferencesFactory.create(
                storageModuleParam, provideApplicationContextProvider));
  }
}
