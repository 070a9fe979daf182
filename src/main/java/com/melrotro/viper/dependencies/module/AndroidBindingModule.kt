/*
 * Registers dependency-injection entry points for the app's activities, fragments, services,
 * broadcast receivers and widget provider, so that each can receive its dependencies from the
 * parent graph. Dagger's annotation processor reads every abstract method and generates a
 * subcomponent for the method's return type, plus a factory that is stored in a map keyed by that
 * class. At runtime, an object of a listed type asks the dispatching injector for its class's
 * factory, gets a new subcomponent and has its injected members filled. Nothing here is called
 * directly, and the order of the methods has no effect on the generated graph.
 */
package com.melrotro.viper.dependencies.module

import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity
import com.melrotro.viper.activity.AcknowledgmentsActivity
import com.melrotro.viper.activity.AlertLocationActivity
import com.melrotro.viper.activity.AlertsActivity
import com.melrotro.viper.activity.AppSettingsActivity
import com.melrotro.viper.activity.AuxSettingsActivity
import com.melrotro.viper.activity.CreateAccountActivity
import com.melrotro.viper.activity.CreateSmartFenceAlertActivity
import com.melrotro.viper.activity.CreateSpeedAlertActivity
import com.melrotro.viper.activity.DashboardActivity
import com.melrotro.viper.activity.LinkVehicleActivity
import com.melrotro.viper.activity.ManageAlertsActivity
import com.melrotro.viper.activity.MapsActivity
import com.melrotro.viper.activity.NotificationsSettingsActivity
import com.melrotro.viper.activity.PairNewPhoneActivity
import com.melrotro.viper.activity.RegistrationCompleteActivity
import com.melrotro.viper.activity.ReportIssueActivity
import com.melrotro.viper.activity.SetSmartScheduleActivity
import com.melrotro.viper.activity.SettingsActivity
import com.melrotro.viper.activity.SettingsFragment
import com.melrotro.viper.activity.SmartFenceEditLocationActivity
import com.melrotro.viper.activity.SmartKeyActivity
import com.melrotro.viper.activity.SmartScheduleActivity
import com.melrotro.viper.activity.SplashScreenActivity
import com.melrotro.viper.activity.UnitsSettingsActivity
import com.melrotro.viper.activity.VehicleSettingsActivity
import com.melrotro.viper.activity.VehicleStatusActivity
import com.melrotro.viper.activity.VoiceCommandsActivity
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity
import com.melrotro.viper.activity.login.ForgotPasswordActivity
import com.melrotro.viper.activity.login.LoginActivity
import com.melrotro.viper.activity.motorclub.MotorClubFragment
import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity
import com.melrotro.viper.activity.onboarding.SelectDashboardActivity
import com.melrotro.viper.activity.onboarding.WelcomeActivity
import com.melrotro.viper.activity.picker.SpeedPickerActivity
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity
import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity
import com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity
import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity
import com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity
import com.melrotro.viper.bluetooth.BluetoothReceiver
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver
import com.melrotro.viper.fragment.AlertsFragment
import com.melrotro.viper.fragment.D2dVehicleStatusFragment
import com.melrotro.viper.fragment.Esp2VehicleStatusFragment
import com.melrotro.viper.fragment.PairingSearchFragment
import com.melrotro.viper.fragment.PowerSportStatusFragment
import com.melrotro.viper.fragment.SmartScheduleFragment
import com.melrotro.viper.fragment.ViperVehicleMapFragment
import com.melrotro.viper.fragment.ViperVehicleMapNonGpsFragment
import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment
import com.melrotro.viper.fragment.dashboard.DashboardModernFragment
import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment
import com.melrotro.viper.fragment.dashboard.map.DashboardNonGpsMapFragment
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment
import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsBluetoothFragment
import com.melrotro.viper.fragment.map.MapBaseFragment
import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment
import com.melrotro.viper.mvp.PerActivity
import com.melrotro.viper.screen.advertisement.AdvertisementActivity
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationActivity
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationActivity
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationActivity
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewActivity
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity
import com.melrotro.viper.screen.billing.promocode.PromoCodeActivity
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesActivity
import com.melrotro.viper.screen.help.HelpActivity
import com.melrotro.viper.screen.help.HelpFragment
import com.melrotro.viper.screen.myaccount.MyAccountActivity
import com.melrotro.viper.screen.pairing.PairingViperConnectActivity
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity
import com.melrotro.viper.screen.startup.StartupActivity
import com.melrotro.viper.screen.tutorial.TutorialActivity
import com.melrotro.viper.screen.webview.WebViewActivity
import com.melrotro.viper.screen.webview.WebViewModule
import com.melrotro.viper.service.CommandService
import com.melrotro.viper.service.NotificationService
import com.melrotro.viper.service.QueuedDcsRequestService
import com.melrotro.viper.service.UpdateDCSServer
import com.melrotro.viper.wearable.listener.MobileStartCarListenerService
import com.melrotro.viper.widget.ViperWidgetProvider

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Both the class and its methods are abstract because the module only describes bindings to the
 * annotation processor and is never instantiated; every generated subcomponent becomes a child of
 * whichever component installs this module, so each can use that component's bindings. The
 * "unused" suppression is there because Kotlin sees no callers for these methods, since only
 * generated code references them.
 */
@Module
@Suppress("unused")
abstract class AndroidBindingModule {

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAbstractCreateAlertScheduleActivityInjector(): AbstractCreateAlertScheduleActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAbstractVoiceCommandActivityInjector(): AbstractVoiceCommandActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAccountInformationActivityInjector(): AccountInformationActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAcknowledgmentsActivityInjector(): AcknowledgmentsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAddBluetoothVehicleActivityInjector(): AddBluetoothVehicleActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAdvertisementActivityInjector(): AdvertisementActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAlertLocationActivityInjector(): AlertLocationActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAlertsActivityInjector(): AlertsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAlertsFragmentInjector(): AlertsFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAllowNotificationsActivityInjector(): AllowNotificationsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAppSettingsActivityInjector(): AppSettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeAuxSettingsActivityInjector(): AuxSettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeBluetoothConfiguredDevicesActivityInjector(): BluetoothConfiguredDevicesActivity

    @ContributesAndroidInjector
    abstract fun contributeBluetoothReceiverInjector(): BluetoothReceiver

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeBluetoothVehicleSettingsActivityInjector(): BluetoothVehicleSettingsActivity

    /**
     * This is a service, so it has no activity scope. Its dependencies come either unscoped, with
     * a new instance for each injection, or from scopes held by the parent component.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommandServiceInjector(): CommandService

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeCreateAccountActivityInjector(): CreateAccountActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeCreateSmartFenceAlertActivityInjector(): CreateSmartFenceAlertActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeCreateSpeedAlertActivityInjector(): CreateSpeedAlertActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeD2dVehicleStatusFragmentInjector(): D2dVehicleStatusFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardActivityInjector(): DashboardActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardClassicFragmentInjector(): DashboardClassicFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardGpsMapFragmentInjector(): DashboardGpsMapFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardModernFragmentInjector(): DashboardModernFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardNonGpsMapFragmentInjector(): DashboardNonGpsMapFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDashboardViperConnectMapFragmentInjector(): DashboardViperConnectMapFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDiagnosticsActivityInjector(): DiagnosticsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDiagnosticsHistoryFragmentInjector(): DiagnosticsHistoryFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeDs4PairingInstructionsBluetoothFragmentInjector(): Ds4PairingInstructionsBluetoothFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeEsp2VehicleStatusFragmentInjector(): Esp2VehicleStatusFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeForgotPasswordActivityInjector(): ForgotPasswordActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeHelpActivityInjector(): HelpActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeHelpFragmentInjector(): HelpFragment

    /**
     * The key is taken from the return type, so this registers PowerSportIconPickerActivity
     * whatever the method is called. Renaming the method changes only the names of the generated
     * classes, not which type is injected.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeIconPickerActivityInjector(): PowerSportIconPickerActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeLinkVehicleActivityInjector(): LinkVehicleActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeLoginActivityInjector(): LoginActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeManageAlertsActivityInjector(): ManageAlertsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeManageWhiteListFragmentInjector(): ManageWhiteListFragment

    /**
     * A separate injector is listed for this map fragment alongside the dashboard map fragments.
     * Each is keyed by its own class, so an instance of one of those types is injected through its
     * own entry and not through this one.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMapBaseFragmentInjector(): MapBaseFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMapDashboardFragmentInjector(): MapDashboardFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMapsActivityInjector(): MapsActivity

    /**
     * This listener service is injected through its own unscoped subcomponent, just like the other
     * services. It can only receive bindings that are unscoped or held by the parent component.
     */
    @ContributesAndroidInjector
    abstract fun contributeMobileStartCarListenerServiceInjector(): MobileStartCarListenerService

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMotorClubFragmentInjector(): MotorClubFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMotorClubRegisterActivityInjector(): MotorClubRegisterActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMotorClubViperActivityInjector(): MotorClubViperActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeMyAccountActivityInjector(): MyAccountActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeNewVehicleConfirmationActivityInjector(): NewVehicleConfirmationActivity

    /**
     * This service has no scope annotation, so each injection builds a fresh unscoped subcomponent
     * and any unscoped dependency is newly constructed for each injection.
     */
    @ContributesAndroidInjector
    abstract fun contributeNotificationServiceInjector(): NotificationService

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeNotificationsSettingsActivityInjector(): NotificationsSettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePairNewPhoneActivityInjector(): PairNewPhoneActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePairingSearchFragmentInjector(): PairingSearchFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePairingViperConnectActivityInjector(): PairingViperConnectActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePaymentConfirmationActivityInjector(): PaymentConfirmationActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePaymentInformationActivityInjector(): PaymentInformationActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePaymentReviewActivityInjector(): PaymentReviewActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePlanDetailsActivityInjector(): PlanDetailsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePowerSportStatusFragmentInjector(): PowerSportStatusFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributePromoCodeActivityInjector(): PromoCodeActivity

    /**
     * This service, the receiver below and UpdateDCSServer are all unscoped. That matters for
     * receivers in particular, which are injected again on each received broadcast and so get new
     * unscoped objects every time.
     */
    @ContributesAndroidInjector
    abstract fun contributeQueuedDcsRequestServiceInjector(): QueuedDcsRequestService

    @ContributesAndroidInjector
    abstract fun contributeRealTimeStatusReceiverInjector(): RealTimeStatusReceiver

    /**
     * The method name differs from the class name, but only the return type
     * RealtimeStatusSettingsActivity decides which class this injector serves.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeRealtimeStatusSettingsInjector(): RealtimeStatusSettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeRegistrationCompleteActivityInjector(): RegistrationCompleteActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeReportIssueActivityInjector(): ReportIssueActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSelectDashboardActivityInjector(): SelectDashboardActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSelectPlanActivityInjector(): SelectPlanActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSetSmartScheduleActivityInjector(): SetSmartScheduleActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSettingsActivityInjector(): SettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSettingsFragmentInjector(): SettingsFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSmartFenceEditLocationActivityInjector(): SmartFenceEditLocationActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSmartKeyActivityInjector(): SmartKeyActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSmartScheduleActivityInjector(): SmartScheduleActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSmartScheduleFragmentInjector(): SmartScheduleFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSpeedPickerActivityInjector(): SpeedPickerActivity

    /**
     * The splash and startup activities below are registered separately. Each has its own key and
     * subcomponent, so moving dependencies between them needs no change here as long as both types
     * stay listed.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeSplashScreenActivityInjector(): SplashScreenActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeStartupActivityInjector(): StartupActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeTutorialActivityInjector(): TutorialActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeUnitsSettingsActivityInjector(): UnitsSettingsActivity

    /**
     * The class name uses different capitalization from the method name, and Dagger keys on the
     * class UpdateDCSServer as written. This entry is unscoped, like the other services.
     */
    @ContributesAndroidInjector
    abstract fun contributeUpdateDcsServerInjector(): UpdateDCSServer

    /**
     * Despite the method name, this registers an injector for
     * EmptyCommandControlsDashboardFragment, which is the type actually keyed in the injector map.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeVehicleAlertsSlidingFragmentInjector(): EmptyCommandControlsDashboardFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeVehicleInfoPickerActivityInjector(): VehicleInfoPickerActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeVehicleSettingsActivityInjector(): VehicleSettingsActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeVehicleStatusActivityInjector(): VehicleStatusActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeViperConnectMenuActivityInjector(): ViperConnectMenuActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeViperVehicleMapFragmentInjector(): ViperVehicleMapFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeViperVehicleMapNonGpsFragmentInjector(): ViperVehicleMapNonGpsFragment

    /**
     * The widget provider is a broadcast receiver, so it is listed without a scope. Each update it
     * handles can inject it again with fresh unscoped dependencies.
     */
    @ContributesAndroidInjector
    abstract fun contributeViperWidgetProviderInjector(): ViperWidgetProvider

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeVoiceCommandsActivityInjector(): VoiceCommandsActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [WebViewModule::class])
    abstract fun contributeWebViewActivityInjector(): WebViewActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributeWelcomeActivityInjector(): WelcomeActivity

    /**
     * The lower-case letter after "contribute" has no effect on the generated graph. The key is
     * the WaterModeSettingActivity return type, and the method name only has to be unique within
     * this module.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun contributewaterModeSettingActivityInjector(): WaterModeSettingActivity
}
