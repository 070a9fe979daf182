/*
 * Builds navigation intents through one builder object per target class. with(context) wraps the
 * context in a WithContextSetState. Each goto method hands that context to a newly made
 * IntentBuilder for one class, so nothing is shared between two goto calls. BaseActivity.navigate
 * and navigateForResult pass Henson.with(this) to a route function that picks a goto method and
 * ends in an Intent, which they then start. Most targets sit under the activity and screen
 * packages; a few are in the service, widget and bluetooth packages.
 */
package com.melrotro.viper.navigation;

import android.content.Context;

/**
 * Entry point of the intent builders: Henson.with(context).gotoX() returns the builder of screen X.
 */
public class Henson {
  /**
   * No instances: the static with() is the only entry point.
   */
  private Henson() {
  }

  /**
   * Makes a new wrapper on each call; the context is held only as long as the caller keeps this
   * wrapper or a builder made from it.
   */
  public static WithContextSetState with(Context context) {
    return new Henson.WithContextSetState(context);
  }

  /**
   * Every goto method needs the context this holds, so a builder can only be reached through
   * with().
   */
  public static class WithContextSetState {
    /**
     * Passed unchanged to every builder; when called from BaseActivity it is the activity itself.
     */
    private final Context context;

    /**
     * Private, so with() is the only way to make one.
     */
    private WithContextSetState(Context context) {
      this.context = context;
    }

    /**
     * Each goto call returns a fresh builder, so calling the same method twice gives two
     * independent builders.
     */
    public com.melrotro.viper.activity.AcknowledgmentsActivity$$IntentBuilder gotoAcknowledgmentsActivity() {
      return new com.melrotro.viper.activity.AcknowledgmentsActivity$$IntentBuilder(context);
    }

    /**
     * This class is in the bluetooth package, while the similarly named
     * AddBluetoothVehicleSelectDeviceActivity below is in activity.
     */
    public com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity$$IntentBuilder gotoAddBluetoothVehicleActivity() {
      return new com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity$$IntentBuilder gotoAddBluetoothVehicleSelectDeviceActivity() {
      return new com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.advertisement.AdvertisementActivity$$IntentBuilder gotoAdvertisementActivity() {
      return new com.melrotro.viper.screen.advertisement.AdvertisementActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.AlertLocationActivity$$IntentBuilder gotoAlertLocationActivity() {
      return new com.melrotro.viper.activity.AlertLocationActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.AlertsActivity$$IntentBuilder gotoAlertsActivity() {
      return new com.melrotro.viper.activity.AlertsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.onboarding.AllowNotificationsActivity$$IntentBuilder gotoAllowNotificationsActivity() {
      return new com.melrotro.viper.activity.onboarding.AllowNotificationsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.AppSettingsActivity$$IntentBuilder gotoAppSettingsActivity() {
      return new com.melrotro.viper.activity.AppSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.AuxSettingsActivity$$IntentBuilder gotoAuxSettingsActivity() {
      return new com.melrotro.viper.activity.AuxSettingsActivity$$IntentBuilder(context);
    }

    /**
     * Under screen.settings.vehicle; this is a different class from VehicleSettingsActivity in
     * activity further down.
     */
    public com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity$$IntentBuilder gotoBluetoothVehicleSettingsActivity() {
      return new com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.BrandSettingsActivity$$IntentBuilder gotoBrandSettingsActivity() {
      return new com.melrotro.viper.activity.BrandSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.CarrierPickerActivity$$IntentBuilder gotoCarrierPickerActivity() {
      return new com.melrotro.viper.activity.picker.CarrierPickerActivity$$IntentBuilder(context);
    }

    /**
     * Its target is in the service package rather than among the screens.
     */
    public com.melrotro.viper.service.CommandService$$IntentBuilder gotoCommandService() {
      return new com.melrotro.viper.service.CommandService$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.CreateAccountActivity$$IntentBuilder gotoCreateAccountActivity() {
      return new com.melrotro.viper.activity.CreateAccountActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.CreateNewVehicleActivity$$IntentBuilder gotoCreateNewVehicleActivity() {
      return new com.melrotro.viper.activity.CreateNewVehicleActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.CreateSmartFenceAlertActivity$$IntentBuilder gotoCreateSmartFenceAlertActivity() {
      return new com.melrotro.viper.activity.CreateSmartFenceAlertActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.CreateSpeedAlertActivity$$IntentBuilder gotoCreateSpeedAlertActivity() {
      return new com.melrotro.viper.activity.CreateSpeedAlertActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.DashboardActivity$$IntentBuilder gotoDashboardActivity() {
      return new com.melrotro.viper.activity.DashboardActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.DayPickerActivity$$IntentBuilder gotoDayPickerActivity() {
      return new com.melrotro.viper.activity.picker.DayPickerActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.diagnostics.DiagnosticsActivity$$IntentBuilder gotoDiagnosticsActivity() {
      return new com.melrotro.viper.activity.diagnostics.DiagnosticsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.login.ForgotPasswordActivity$$IntentBuilder gotoForgotPasswordActivity() {
      return new com.melrotro.viper.activity.login.ForgotPasswordActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.login.ForgotUsernameActivity$$IntentBuilder gotoForgotUsernameActivity() {
      return new com.melrotro.viper.activity.login.ForgotUsernameActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.help.HelpActivity$$IntentBuilder gotoHelpActivity() {
      return new com.melrotro.viper.screen.help.HelpActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.ImageCropActivity$$IntentBuilder gotoImageCropActivity() {
      return new com.melrotro.viper.activity.ImageCropActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.LinkVehicleActivity$$IntentBuilder gotoLinkVehicleActivity() {
      return new com.melrotro.viper.activity.LinkVehicleActivity$$IntentBuilder(context);
    }

    /**
     * BaseActivity.navigate with clearTask true opens the target in a new task in place of every
     * open screen.
     */
    public com.melrotro.viper.activity.login.LoginActivity$$IntentBuilder gotoLoginActivity() {
      return new com.melrotro.viper.activity.login.LoginActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.ManageAlertsActivity$$IntentBuilder gotoManageAlertsActivity() {
      return new com.melrotro.viper.activity.ManageAlertsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.MapsActivity$$IntentBuilder gotoMapsActivity() {
      return new com.melrotro.viper.activity.MapsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.motorclub.MotorClubActivity$$IntentBuilder gotoMotorClubActivity() {
      return new com.melrotro.viper.activity.motorclub.MotorClubActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity$$IntentBuilder gotoMotorClubRegisterActivity() {
      return new com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.motorclub.MotorClubViperActivity$$IntentBuilder gotoMotorClubViperActivity() {
      return new com.melrotro.viper.activity.motorclub.MotorClubViperActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.myaccount.MyAccountActivity$$IntentBuilder gotoMyAccountActivity() {
      return new com.melrotro.viper.screen.myaccount.MyAccountActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity$$IntentBuilder gotoNewVehicleConfirmationActivity() {
      return new com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.NotificationsSettingsActivity$$IntentBuilder gotoNotificationsSettingsActivity() {
      return new com.melrotro.viper.activity.NotificationsSettingsActivity$$IntentBuilder(context);
    }

    /**
     * PairNewPhoneActivity here and PairingViperConnectActivity under screen.pairing below are
     * separate targets.
     */
    public com.melrotro.viper.activity.PairNewPhoneActivity$$IntentBuilder gotoPairNewPhoneActivity() {
      return new com.melrotro.viper.activity.PairNewPhoneActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.pairing.PairingViperConnectActivity$$IntentBuilder gotoPairingViperConnectActivity() {
      return new com.melrotro.viper.screen.pairing.PairingViperConnectActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.PasscodeSettingsActivity$$IntentBuilder gotoPasscodeSettingsActivity() {
      return new com.melrotro.viper.activity.PasscodeSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity$$IntentBuilder gotoPlanDetailsActivity() {
      return new com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity$$IntentBuilder gotoPowerSportIconPickerActivity() {
      return new com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.RadiusPickerActivity$$IntentBuilder gotoRadiusPickerActivity() {
      return new com.melrotro.viper.activity.picker.RadiusPickerActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity$$IntentBuilder gotoRealtimeStatusSettingsActivity() {
      return new com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.RegistrationCompleteActivity$$IntentBuilder gotoRegistrationCompleteActivity() {
      return new com.melrotro.viper.activity.RegistrationCompleteActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.ReportIssueActivity$$IntentBuilder gotoReportIssueActivity() {
      return new com.melrotro.viper.activity.ReportIssueActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.onboarding.SelectBrandActivity$$IntentBuilder gotoSelectBrandActivity() {
      return new com.melrotro.viper.activity.onboarding.SelectBrandActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.onboarding.SelectDashboardActivity$$IntentBuilder gotoSelectDashboardActivity() {
      return new com.melrotro.viper.activity.onboarding.SelectDashboardActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity$$IntentBuilder gotoSelectPlanActivity() {
      return new com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity$$IntentBuilder(context);
    }

    /**
     * SetSmartScheduleActivity and SmartScheduleActivity further down are two different classes in
     * the same package.
     */
    public com.melrotro.viper.activity.SetSmartScheduleActivity$$IntentBuilder gotoSetSmartScheduleActivity() {
      return new com.melrotro.viper.activity.SetSmartScheduleActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.SettingsActivity$$IntentBuilder gotoSettingsActivity() {
      return new com.melrotro.viper.activity.SettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.SmartFenceEditLocationActivity$$IntentBuilder gotoSmartFenceEditLocationActivity() {
      return new com.melrotro.viper.activity.SmartFenceEditLocationActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.SmartKeyActivity$$IntentBuilder gotoSmartKeyActivity() {
      return new com.melrotro.viper.activity.SmartKeyActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.SmartScheduleActivity$$IntentBuilder gotoSmartScheduleActivity() {
      return new com.melrotro.viper.activity.SmartScheduleActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.SpeedPickerActivity$$IntentBuilder gotoSpeedPickerActivity() {
      return new com.melrotro.viper.activity.picker.SpeedPickerActivity$$IntentBuilder(context);
    }

    /**
     * SplashScreenActivity here and StartupActivity under screen.startup are separate targets.
     */
    public com.melrotro.viper.activity.SplashScreenActivity$$IntentBuilder gotoSplashScreenActivity() {
      return new com.melrotro.viper.activity.SplashScreenActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.startup.StartupActivity$$IntentBuilder gotoStartupActivity() {
      return new com.melrotro.viper.screen.startup.StartupActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.TemperaturePickerActivity$$IntentBuilder gotoTemperaturePickerActivity() {
      return new com.melrotro.viper.activity.picker.TemperaturePickerActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.tutorial.TutorialActivity$$IntentBuilder gotoTutorialActivity() {
      return new com.melrotro.viper.screen.tutorial.TutorialActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.UnitsSettingsActivity$$IntentBuilder gotoUnitsSettingsActivity() {
      return new com.melrotro.viper.activity.UnitsSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.VehicleSettingsActivity$$IntentBuilder gotoVehicleSettingsActivity() {
      return new com.melrotro.viper.activity.VehicleSettingsActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.VehicleStatusActivity$$IntentBuilder gotoVehicleStatusActivity() {
      return new com.melrotro.viper.activity.VehicleStatusActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.VehicleInfoPickerActivity$$IntentBuilder gotoVehicleInfoPickerActivity() {
      return new com.melrotro.viper.activity.picker.VehicleInfoPickerActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.picker.VehicleTypePickerActivity$$IntentBuilder gotoVehicleTypePickerActivity() {
      return new com.melrotro.viper.activity.picker.VehicleTypePickerActivity$$IntentBuilder(context);
    }

    /**
     * The three ViperConnect targets share the activity.viperConnect package.
     */
    public com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity$$IntentBuilder gotoViperConnectDeviceTestActivity() {
      return new com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity$$IntentBuilder gotoViperConnectInstallationActivity() {
      return new com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity$$IntentBuilder gotoViperConnectMenuActivity() {
      return new com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity$$IntentBuilder(context);
    }

    /**
     * Its target lives in the widget package rather than among the screens.
     */
    public com.melrotro.viper.widget.ViperWidgetProvider$$IntentBuilder gotoViperWidgetProvider() {
      return new com.melrotro.viper.widget.ViperWidgetProvider$$IntentBuilder(context);
    }

    /**
     * Kept under screen.settings.vehicle.powersport, apart from the other vehicle settings
     * targets.
     */
    public com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity$$IntentBuilder gotoWaterModeSettingActivity() {
      return new com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.screen.webview.WebViewActivity$$IntentBuilder gotoWebViewActivity() {
      return new com.melrotro.viper.screen.webview.WebViewActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.onboarding.WelcomeActivity$$IntentBuilder gotoWelcomeActivity() {
      return new com.melrotro.viper.activity.onboarding.WelcomeActivity$$IntentBuilder(context);
    }

    public com.melrotro.viper.activity.WhiteListActivity$$IntentBuilder gotoWhiteListActivity() {
      return new com.melrotro.viper.activity.WhiteListActivity$$IntentBuilder(context);
    }
  }
}
