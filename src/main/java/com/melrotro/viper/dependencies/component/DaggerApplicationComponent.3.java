package com.melrotro.viper.dependencies.component;

import com.google.common.collect.ImmutableMap;
import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity;
import com.melrotro.viper.activity.AcknowledgmentsActivity;
import com.melrotro.viper.activity.AlertLocationActivity;
import com.melrotro.viper.activity.AlertsActivity;
import com.melrotro.viper.activity.AppSettingsActivity;
import com.melrotro.viper.activity.AuxSettingsActivity;
import com.melrotro.viper.activity.CreateAccountActivity;
import com.melrotro.viper.activity.CreateSmartFenceAlertActivity;
import com.melrotro.viper.activity.CreateSpeedAlertActivity;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.LinkVehicleActivity;
import com.melrotro.viper.activity.ManageAlertsActivity;
import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.activity.NotificationsSettingsActivity;
import com.melrotro.viper.activity.PairNewPhoneActivity;
import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.activity.ReportIssueActivity;
import com.melrotro.viper.activity.SetSmartScheduleActivity;
import com.melrotro.viper.activity.SettingsActivity;
import com.melrotro.viper.activity.SettingsFragment;
import com.melrotro.viper.activity.SmartFenceEditLocationActivity;
import com.melrotro.viper.activity.SmartKeyActivity;
import com.melrotro.viper.activity.SmartScheduleActivity;
import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.activity.UnitsSettingsActivity;
import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.activity.VehicleStatusActivity;
import com.melrotro.viper.activity.VoiceCommandsActivity;
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity;
import com.melrotro.viper.activity.login.ForgotPasswordActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.motorclub.MotorClubFragment;
import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity;
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity;
import com.melrotro.viper.activity.onboarding.SelectDashboardActivity;
import com.melrotro.viper.activity.onboarding.WelcomeActivity;
import com.melrotro.viper.activity.picker.SpeedPickerActivity;
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity;
import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity;
import com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity;
import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity;
import com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity;
import com.melrotro.viper.bluetooth.BluetoothReceiver;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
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
import com.melrotro.viper.fragment.AlertsFragment;
import com.melrotro.viper.fragment.D2dVehicleStatusFragment;
import com.melrotro.viper.fragment.Esp2VehicleStatusFragment;
import com.melrotro.viper.fragment.PairingSearchFragment;
import com.melrotro.viper.fragment.PowerSportStatusFragment;
import com.melrotro.viper.fragment.SmartScheduleFragment;
import com.melrotro.viper.fragment.ViperVehicleMapFragment;
import com.melrotro.viper.fragment.ViperVehicleMapNonGpsFragment;
import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment;
import com.melrotro.viper.fragment.dashboard.DashboardModernFragment;
import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment;
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardNonGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment;
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsBluetoothFragment;
import com.melrotro.viper.fragment.map.MapBaseFragment;
import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity;
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationActivity;
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationActivity;
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationActivity;
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewActivity;
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity;
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity;
import com.melrotro.viper.screen.billing.promocode.PromoCodeActivity;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesActivity;
import com.melrotro.viper.screen.help.HelpActivity;
import com.melrotro.viper.screen.help.HelpFragment;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.screen.pairing.PairingViperConnectActivity;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity;
import com.melrotro.viper.screen.startup.StartupActivity;
import com.melrotro.viper.screen.tutorial.TutorialActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;
import com.melrotro.viper.service.CommandService;
import com.melrotro.viper.service.NotificationService;
import com.melrotro.viper.service.QueuedDcsRequestService;
import com.melrotro.viper.service.UpdateDCSServer;
import com.melrotro.viper.wearable.listener.MobileStartCarListenerService;
import com.melrotro.viper.widget.ViperWidgetProvider;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by holding one provider per subcomponent factory and exposing
 * them as a single map from Android class to that provider. The class is final, so this wiring
 * cannot be changed by subclassing.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field below is a Provider whose get() returns the factory for one subcomponent. None is
   * final, so every one must hold a non-null provider before the map method runs.
   * ImmutableMap.Builder.put throws NullPointerException on a null value, so one unassigned field
   * stops the whole map from being built.
   */
  private Provider<AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector.AbstractCreateAlertScheduleActivitySubcomponent.Factory> abstractCreateAlertScheduleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector.AbstractVoiceCommandActivitySubcomponent.Factory> abstractVoiceCommandActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAccountInformationActivityInjector.AccountInformationActivitySubcomponent.Factory> accountInformationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAcknowledgmentsActivityInjector.AcknowledgmentsActivitySubcomponent.Factory> acknowledgmentsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector.AddBluetoothVehicleActivitySubcomponent.Factory> addBluetoothVehicleActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAdvertisementActivityInjector.AdvertisementActivitySubcomponent.Factory> advertisementActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAlertLocationActivityInjector.AlertLocationActivitySubcomponent.Factory> alertLocationActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAlertsActivityInjector.AlertsActivitySubcomponent.Factory> alertsActivitySubcomponentFactoryProvider;

  /**
   * Fragment factories are held next to the activity ones. The map key is Class<?>, so nothing
   * limits which kind of Android class a factory serves.
   */
  private Provider<AndroidBindingModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory> alertsFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAllowNotificationsActivityInjector.AllowNotificationsActivitySubcomponent.Factory> allowNotificationsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAppSettingsActivityInjector.AppSettingsActivitySubcomponent.Factory> appSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeAuxSettingsActivityInjector.AuxSettingsActivitySubcomponent.Factory> auxSettingsActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector.BluetoothConfiguredDevicesActivitySubcomponent.Factory> bluetoothConfiguredDevicesActivitySubcomponentFactoryProvider;

  /**
   * A broadcast receiver shares the same map as the activities and fragments, under the same
   * one-entry-per-class rule.
   */
  private Provider<AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent.Factory> bluetoothReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector.BluetoothVehicleSettingsActivitySubcomponent.Factory> bluetoothVehicleSettingsActivitySubcomponentFactoryProvider;

  /**
   * A service's factory is looked up the same way. Its key must be the service class itself for
   * the entry to match.
   */
  private Provider<AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent.Factory> commandServiceSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent.Factory> createAccountActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent.Factory> createSmartFenceAlertActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector.CreateSpeedAlertActivitySubcomponent.Factory> createSpeedAlertActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector.D2dVehicleStatusFragmentSubcomponent.Factory> d2dVehicleStatusFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent.Factory> dashboardActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardClassicFragmentInjector.DashboardClassicFragmentSubcomponent.Factory> dashboardClassicFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector.DashboardGpsMapFragmentSubcomponent.Factory> dashboardGpsMapFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ContributeDashboardModernFragmentInjector.DashboardModernFragmentSubcomponent.Factory> dashboardModernFragmentSubcomponentFactoryProvider;

  // Maps each injectable Android class to the provider of its subcomponent factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The size hint of 90 equals the number of put calls below: 60 entries whose names end in
    // Activity, 22 fragments, and 8 others (the widget provider, two receivers and five services).
    // The hint only sizes the builder's storage, so adding or removing an entry without changing
    // it still works.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(90)
        .put(VehicleInfoPickerActivity.class, (Provider) vehicleInfoPickerActivitySubcomponentFactoryProvider)
        .put(MotorClubViperActivity.class, (Provider) motorClubViperActivitySubcomponentFactoryProvider)
        .put(AccountInformationActivity.class, (Provider) accountInformationActivitySubcomponentFactoryProvider)
        .put(AlertsActivity.class, (Provider) alertsActivitySubcomponentFactoryProvider)
        .put(BluetoothVehicleSettingsActivity.class, (Provider) bluetoothVehicleSettingsActivitySubcomponentFactoryProvider)
        .put(PowerSportIconPickerActivity.class, (Provider) powerSportIconPickerActivitySubcomponentFactoryProvider)
        .put(MyAccountActivity.class, (Provider) myAccountActivitySubcomponentFactoryProvider)
        .put(PaymentConfirmationActivity.class, (Provider) paymentConfirmationActivitySubcomponentFactoryProvider)
        .put(PaymentInformationActivity.class, (Provider) paymentInformationActivitySubcomponentFactoryProvider)
        .put(PaymentReviewActivity.class, (Provider) paymentReviewActivitySubcomponentFactoryProvider)
        .put(PlanDetailsActivity.class, (Provider) planDetailsActivitySubcomponentFactoryProvider)
        .put(PromoCodeActivity.class, (Provider) promoCodeActivitySubcomponentFactoryProvider)
        .put(SelectPlanActivity.class, (Provider) selectPlanActivitySubcomponentFactoryProvider)
        .put(StartupActivity.class, (Provider) startupActivitySubcomponentFactoryProvider)
        .put(TutorialActivity.class, (Provider) tutorialActivitySubcomponentFactoryProvider)
        .put(WaterModeSettingActivity.class, (Provider) waterModeSettingActivitySubcomponentFactoryProvider)
        .put(NewVehicleConfirmationActivity.class, (Provider) newVehicleConfirmationActivitySubcomponentFactoryProvider)
        .put(LinkVehicleActivity.class, (Provider) linkVehicleActivitySubcomponentFactoryProvider)
        .put(BluetoothConfiguredDevicesActivity.class, (Provider) bluetoothConfiguredDevicesActivitySubcomponentFactoryProvider)
        .put(AdvertisementActivity.class, (Provider) advertisementActivitySubcomponentFactoryProvider)
        .put(PairingViperConnectActivity.class, (Provider) pairingViperConnectActivitySubcomponentFactoryProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
        .put(AbstractCreateAlertScheduleActivity.class, (Provider) abstractCreateAlertScheduleActivitySubcomponentFactoryProvider)
        .put(AbstractVoiceCommandActivity.class, (Provider) abstractVoiceCommandActivitySubcomponentFactoryProvider)
        .put(AcknowledgmentsActivity.class, (Provider) acknowledgmentsActivitySubcomponentFactoryProvider)
        .put(AddBluetoothVehicleActivity.class, (Provider) addBluetoothVehicleActivitySubcomponentFactoryProvider)
        .put(AlertLocationActivity.class, (Provider) alertLocationActivitySubcomponentFactoryProvider)
        .put(AppSettingsActivity.class, (Provider) appSettingsActivitySubcomponentFactoryProvider)
        .put(HelpActivity.class, (Provider) helpActivitySubcomponentFactoryProvider)
        .put(AuxSettingsActivity.class, (Provider) auxSettingsActivitySubcomponentFactoryProvider)
        .put(CreateAccountActivity.class, (Provider) createAccountActivitySubcomponentFactoryProvider)
        .put(CreateSmartFenceAlertActivity.class, (Provider) createSmartFenceAlertActivitySubcomponentFactoryProvider)
        .put(CreateSpeedAlertActivity.class, (Provider) createSpeedAlertActivitySubcomponentFactoryProvider)
        .put(DashboardActivity.class, (Provider) dashboardActivitySubcomponentFactoryProvider)
        .put(DiagnosticsActivity.class, (Provider) diagnosticsActivitySubcomponentFactoryProvider)
        .put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(MapsActivity.class, (Provider) mapsActivitySubcomponentFactoryProvider)
        .put(MotorClubRegisterActivity.class, (Provider) motorClubRegisterActivitySubcomponentFactoryProvider)
        .put(NotificationsSettingsActivity.class, (Provider) notificationsSettingsActivitySubcomponentFactoryProvider)
        .put(PairNewPhoneActivity.class, (Provider) pairNewPhoneActivitySubcomponentFactoryProvider)
        .put(RegistrationCompleteActivity.class, (Provider) registrationCompleteActivitySubcomponentFactoryProvider)
        .put(SelectDashboardActivity.class, (Provider) selectDashboardActivitySubcomponentFactoryProvider)
        .put(ReportIssueActivity.class, (Provider) reportIssueActivitySubcomponentFactoryProvider)
        .put(SmartScheduleActivity.class, (Provider) smartScheduleActivitySubcomponentFactoryProvider)
        .put(ManageAlertsActivity.class, (Provider) manageAlertsActivitySubcomponentFactoryProvider)
        .put(SetSmartScheduleActivity.class, (Provider) setSmartScheduleActivitySubcomponentFactoryProvider)
        .put(SmartFenceEditLocationActivity.class, (Provider) smartFenceEditLocationActivitySubcomponentFactoryProvider)
        .put(SmartKeyActivity.class, (Provider) smartKeyActivitySubcomponentFactoryProvider)
        .put(SpeedPickerActivity.class, (Provider) speedPickerActivitySubcomponentFactoryProvider)
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(UnitsSettingsActivity.class, (Provider) unitsSettingsActivitySubcomponentFactoryProvider)
        .put(VehicleSettingsActivity.class, (Provider) vehicleSettingsActivitySubcomponentFactoryProvider)
        .put(VehicleStatusActivity.class, (Provider) vehicleStatusActivitySubcomponentFactoryProvider)
        .put(VoiceCommandsActivity.class, (Provider) voiceCommandsActivitySubcomponentFactoryProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put(ViperConnectMenuActivity.class, (Provider) viperConnectMenuActivitySubcomponentFactoryProvider)
        .put(AllowNotificationsActivity.class, (Provider) allowNotificationsActivitySubcomponentFactoryProvider)
        .put(RealtimeStatusSettingsActivity.class, (Provider) realtimeStatusSettingsActivitySubcomponentFactoryProvider)
        .put(AlertsFragment.class, (Provider) alertsFragmentSubcomponentFactoryProvider)
        .put(D2dVehicleStatusFragment.class, (Provider) d2dVehicleStatusFragmentSubcomponentFactoryProvider)
        .put(DashboardClassicFragment.class, (Provider) dashboardClassicFragmentSubcomponentFactoryProvider)
        .put(DashboardModernFragment.class, (Provider) dashboardModernFragmentSubcomponentFactoryProvider)
        .put(DashboardGpsMapFragment.class, (Provider) dashboardGpsMapFragmentSubcomponentFactoryProvider)
        .put(DashboardNonGpsMapFragment.class, (Provider) dashboardNonGpsMapFragmentSubcomponentFactoryProvider)
        .put(DashboardViperConnectMapFragment.class, (Provider) dashboardViperConnectMapFragmentSubcomponentFactoryProvider)
        .put(Esp2VehicleStatusFragment.class, (Provider) esp2VehicleStatusFragmentSubcomponentFactoryProvider)
        .put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider)
        .put(MapBaseFragment.class, (Provider) mapBaseFragmentSubcomponentFactoryProvider)
        .put(MotorClubFragment.class, (Provider) motorClubFragmentSubcomponentFactoryProvider)
        .put(PowerSportStatusFragment.class, (Provider) powerSportStatusFragmentSubcomponentFactoryProvider)
        .put(SmartScheduleFragment.class, (Provider) smartScheduleFragmentSubcomponentFactoryProvider)
        .put(MapDashboardFragment.class, (Provider) mapDashboardFragmentSubcomponentFactoryProvider)
        .put(ViperVehicleMapFragment.class, (Provider) viperVehicleMapFragmentSubcomponentFactoryProvider)
        .put(ViperVehicleMapNonGpsFragment.class, (Provider) viperVehicleMapNonGpsFragmentSubcomponentFactoryProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
        .put(PairingSearchFragment.class, (Provider) pairingSearchFragmentSubcomponentFactoryProvider)
        .put(ManageWhiteListFragment.class, (Provider) manageWhiteListFragmentSubcomponentFactoryProvider)
        .put(Ds4PairingInstructionsBluetoothFragment.class, (Provider) ds4PairingInstructionsBluetoothFragmentSubcomponentFactoryProvider)
        .put(DiagnosticsHistoryFragment.class, (Provider) diagnosticsHistoryFragmentSubcomponentFactoryProvider)
        .put(EmptyCommandControlsDashboardFragment.class, (Provider) emptyCommandControlsDashboardFragmentSubcomponentFactoryProvider)
        .put(ViperWidgetProvider.class, (Provider) viperWidgetProviderSubcomponentFactoryProvider)
        .put(BluetoothReceiver.class, (Provider) bluetoothReceiverSubcomponentFactoryProvider)
        .put(RealTimeStatusReceiver.class, (Provider) realTimeStatusReceiverSubcomponentFactoryProvider)
        .put(UpdateDCSServer.class, (Provider) updateDCSServerSubcomponentFactoryProvider)
        .put(QueuedDcsRequestService.class, (Provider) queuedDcsRequestServiceSubcomponentFactoryProvider)
        .put(CommandService.class, (Provider) commandServiceSubcomponentFactoryProvider)
        .put(MobileStartCarListenerService.class, (Provider) mobileStartCarListenerServiceSubcomponentFactoryProvider)
        .put(NotificationService.class, (Provider) notificationServiceSubcomponentFactoryProvider)
        .build();
  }
}
