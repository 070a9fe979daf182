package com.melrotro.viper.dependencies.component;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.DownloadApi;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.rest.AwsApi;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.api.rest.WeatherApi;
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
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.DownloadManager;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.model.store.SmartStartDatabase;
import com.melrotro.viper.model.store.dao.AdvertisementDao;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This component implements ApplicationComponent and keeps one javax.inject.Provider per binding.
 * Callers call get() on the matching field to obtain an instance. Whether get() returns the same
 * object each time depends on each binding's scope, not on this class.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private Provider<Application> applicationProvider;

  /**
   * Application is a Context subclass, but Dagger matches requests by exact type. Callers that ask
   * for Context get this binding, not applicationProvider. Both fields are kept because each type
   * is requested separately.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * This is one of four Provider<String> fields, along with the DCS host, the Colt host and the
   * app version. Dagger keys bindings by type and qualifier, so the four must differ by qualifier.
   * Swapping two of these fields still compiles, but it hands a host name to the code that wants
   * the SIM country, or the reverse.
   */
  private Provider<String> phoneSimCountryProvider;

  private Provider<PhoneLocationManager> phoneLocationManagerProvider;

  /**
   * DCS and Colt each have their own pinner, host, OkHttpClient, error converter, Retrofit and API
   * provider. The pinners, clients and Retrofits share a type across the two chains. Wiring a Colt
   * instance into a DCS slot, or the reverse, still compiles and silently mixes the two back ends.
   */
  private Provider<CertificatePinner> provideDcsCertPinnerProvider;

  private Provider<String> provideDcsHostProvider;

  private Provider<OkHttpClient> provideDcsOkHttpClientProvider;

  /**
   * The DCS error converter yields DcsResponse, while the Colt one yields ErrorsModel. Unlike the
   * clients and Retrofits, these two cannot be swapped without a type error.
   */
  private Provider<Converter<ResponseBody, DcsResponse>> provideDcsErrorConverterProvider;

  private Provider<Retrofit> provideDcsRetrofitProvider;

  private Provider<DcsApi> provideDcsApiProvider;

  private Provider<CertificatePinner> provideColtCertPinnerProvider;

  private Provider<String> provideColtHostProvider;

  private Provider<OkHttpClient> provideColtOkHttpClientProvider;

  private Provider<Converter<ResponseBody, ErrorsModel>> provideColtErrorConverterProvider;

  private Provider<Retrofit> provideColtRetrofitProvider;

  private Provider<ColtApi> provideColtApiProvider;

  /**
   * The download, AWS and weather API providers sit apart from the DCS and Colt chains. None of
   * them has its own pinner, host or client field in this class.
   */
  private Provider<DownloadApi> provideDownloadApiProvider;

  private Provider<AwsApi> getAwsApiProvider;

  private Provider<WeatherApi> getWeatherApiProvider;

  private Provider<SmartStartDatabase> provideDatabaseProvider;

  private Provider<AdvertisementDao> provideAdvertisementDAOProvider;

  private Provider<AdvertisementManager> advertisementManagerProvider;

  private Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  /**
   * This is a single Provider<ApiManager>, and it is the only ApiManager binding held here.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<String> provideAppVersionProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  /**
   * The field name drops the word Provider from its type. get() returns a ColorProvider, so
   * colorProvider.get() is the object itself, not another Provider.
   */
  private Provider<ColorProvider> colorProvider;

  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  /**
   * This is the only SharedPreferences binding held here, so any request for a plain
   * SharedPreferences resolves to it.
   */
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  /**
   * From here on, each field holds a Provider of the Factory for one activity, fragment, service
   * or receiver type. A factory is obtained only when get() is called on its field. Adding a new
   * injectable class needs a matching ContributeXInjector module and one field of this shape.
   */
  private Provider<AndroidBindingModule_ContributePairingViperConnectActivityInjector.PairingViperConnectActivitySubcomponent.Factory>
      pairingViperConnectActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent.Factory>
      createAccountActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory>
      forgotPasswordActivitySubcomponentFactoryProvider;

  /**
   * The command service, the notification service and the mobile-start car listener service are
   * bound through the same Factory pattern as the activities. Their subcomponents are reached the
   * same way.
   */
  private Provider<AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent.Factory>
      commandServiceSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeNotificationServiceInjector.NotificationServiceSubcomponent.Factory>
      notificationServiceSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector.MobileStartCarListenerServiceSubcomponent.Factory>
      mobileStartCarListenerServiceSubcomponentFactoryProvider;

  /**
   * The Bluetooth receiver is the one broadcast receiver bound here, and it uses the same Factory
   * shape as the activities and services.
   */
  private Provider<AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent.Factory>
      bluetoothReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardActivityInjector
      .DashboardActivitySubcomponent.Factory>
      dashboardActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePairNewPhoneActivityInjector
      .PairNewPhoneActivitySubcomponent.Factory>
      pairNewPhoneActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMapsActivityInjector.MapsActivitySubcomponent.Factory>
      mapsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAlertLocationActivityInjector
      .AlertLocationActivitySubcomponent.Factory>
      alertLocationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeManageWhiteListFragmentInjector
      .ManageWhiteListFragmentSubcomponent.Factory>
      manageWhiteListFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector
      .CreateSpeedAlertActivitySubcomponent.Factory>
      createSpeedAlertActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector
      .CreateSmartFenceAlertActivitySubcomponent.Factory>
      createSmartFenceAlertActivitySubcomponentFactoryProvider;

  /**
   * The bound class name begins with Abstract. Keep that name when referring to this binding,
   * since the module and field both use it.
   */
  private Provider<AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector
      .AbstractCreateAlertScheduleActivitySubcomponent.Factory>
      abstractCreateAlertScheduleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAlertsActivityInjector
      .AlertsActivitySubcomponent.Factory>
      alertsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeManageAlertsActivityInjector
      .ManageAlertsActivitySubcomponent.Factory>
      manageAlertsActivitySubcomponentFactoryProvider;

  /**
   * As with the alert schedule binding, the Abstract prefix is part of both the module name and
   * the field name.
   */
  private Provider<AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector
      .AbstractVoiceCommandActivitySubcomponent.Factory>
      abstractVoiceCommandActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDiagnosticsActivityInjector
      .DiagnosticsActivitySubcomponent.Factory>
      diagnosticsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector
      .DiagnosticsHistoryFragmentSubcomponent.Factory>
      diagnosticsHistoryFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeHelpFragmentInjector.HelpFragmentSubcomponent
      .Factory>
      helpFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector
      .D2dVehicleStatusFragmentSubcomponent.Factory>
      d2dVehicleStatusFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector
      .Esp2VehicleStatusFragmentSubcomponent.Factory>
      esp2VehicleStatusFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePowerSportStatusFragmentInjector
      .PowerSportStatusFragmentSubcomponent.Factory>
      powerSportStatusFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePairingSearchFragmentInjector
      .PairingSearchFragmentSubcomponent.Factory>
      pairingSearchFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector
      .Ds4PairingInstructionsBluetoothFragmentSubcomponent.Factory>
      ds4PairingInstructionsBluetoothFragmentSubcomponentFactoryProvider;

  /**
   * The field is named after the nested EmptyCommandControlsDashboardFragment subcomponent, not
   * after the VehicleAlertsSliding module that encloses it. Search by the module name when tracing
   * this binding.
   */
  private Provider<AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector
      .EmptyCommandControlsDashboardFragmentSubcomponent.Factory>
      emptyCommandControlsDashboardFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector
      .BluetoothConfiguredDevicesActivitySubcomponent.Factory>
      bluetoothConfiguredDevicesActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector
      .BluetoothVehicleSettingsActivitySubcomponent.Factory>
      bluetoothVehicleSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector
      .AddBluetoothVehicleActivitySubcomponent.Factory>
      addBluetoothVehicleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAppSettingsActivityInjector
      .AppSettingsActivitySubcomponent.Factory>
      appSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeNotificationsSettingsActivityInjector
      .NotificationsSettingsActivitySubcomponent.Factory>
      notificationsSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAllowNotificationsActivityInjector
      .AllowNotificationsActivitySubcomponent.Factory>
      allowNotificationsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAuxSettingsActivityInjector
      .AuxSettingsActivitySubcomponent.Factory>
      auxSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeHelpActivityInjector.HelpActivitySubcomponent
      .Factory>
      helpActivitySubcomponentFactoryProvider;

  /**
   * The field follows the nested PowerSportIconPickerActivity subcomponent, while the enclosing
   * module is ContributeIconPickerActivityInjector. The two names differ, so look up either one to
   * find this binding.
   */
  private Provider<AndroidBindingModule_ContributeIconPickerActivityInjector
      .PowerSportIconPickerActivitySubcomponent.Factory>
      powerSportIconPickerActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAcknowledgmentsActivityInjector
      .AcknowledgmentsActivitySubcomponent.Factory>
      acknowledgmentsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeLinkVehicleActivityInjector
      .LinkVehicleActivitySubcomponent.Factory>
      linkVehicleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector
      .NewVehicleConfirmationActivitySubcomponent.Factory>
      newVehicleConfirmationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMyAccountActivityInjector
      .MyAccountActivitySubcomponent.Factory>
      myAccountActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePromoCodeActivityInjector
      .PromoCodeActivitySubcomponent.Factory>
      promoCodeActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAccountInformationActivityInjector
      .AccountInformationActivitySubcomponent.Factory>
      accountInformationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePaymentInformationActivityInjector
      .PaymentInformationActivitySubcomponent.Factory>
      paymentInformationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAlertsFragmentInjector
      .AlertsFragmentSubcomponent.Factory>
      alertsFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAdvertisementActivityInjector
      .AdvertisementActivitySubcomponent.Factory>
      advertisementActivitySubcomponentFactoryProvider;

  /**
   * There are separate factories for the modern, classic, GPS map, non-GPS map and ViperConnect
   * map dashboard fragments. Each of these classes is injected through its own binding, not
   * through a shared one.
   */
  private Provider<AndroidBindingModule_ContributeDashboardModernFragmentInjector
      .DashboardModernFragmentSubcomponent.Factory>
      dashboardModernFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardClassicFragmentInjector
      .DashboardClassicFragmentSubcomponent.Factory>
      dashboardClassicFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector
      .DashboardGpsMapFragmentSubcomponent.Factory>
      dashboardGpsMapFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector
      .DashboardNonGpsMapFragmentSubcomponent.Factory>
      dashboardNonGpsMapFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector

      .DashboardViperConnectMapFragmentSubcomponent.Factory>

      dashboardViperConnectMapFragmentSubcomponentFactoryProvider;

  /**
   * MapBaseFragment and MapDashboardFragment each have their own factory as well. A class whose
   * own type has no binding here cannot be injected by this component, even if it extends one of
   * these.
   */
  private Provider<AndroidBindingModule_ContributeMapBaseFragmentInjector
      .MapBaseFragmentSubcomponent.Factory>
      mapBaseFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMapDashboardFragmentInjector
      .MapDashboardFragmentSubcomponent.Factory>
      mapDashboardFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMotorClubFragmentInjector
      .MotorClubFragmentSubcomponent.Factory>
      motorClubFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMotorClubViperActivityInjector
      .MotorClubViperActivitySubcomponent.Factory>
      motorClubViperActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeMotorClubRegisterActivityInjector
      .MotorClubRegisterActivitySubcomponent.Factory>
      motorClubRegisterActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePaymentReviewActivityInjector
      .PaymentReviewActivitySubcomponent.Factory>
      paymentReviewActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePaymentConfirmationActivityInjector
      .PaymentConfirmationActivitySubcomponent.Factory>
      paymentConfirmationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributePlanDetailsActivityInjector
      .PlanDetailsActivitySubcomponent.Factory>
      planDetailsActivitySubcomponentFactoryProvider;
}
