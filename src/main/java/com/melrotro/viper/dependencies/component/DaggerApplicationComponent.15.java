package com.melrotro.viper.dependencies.component;

import android.content.Context;
import android.content.SharedPreferences;
import com.melrotro.viper.activity.HorizontalScrollViewActivity_MembersInjector;
import com.melrotro.viper.activity.ManageAlertsActivity;
import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.activity.ReportIssueActivity;
import com.melrotro.viper.activity.SetSmartScheduleActivity;
import com.melrotro.viper.activity.SetSmartScheduleActivity_MembersInjector;
import com.melrotro.viper.activity.SmartFenceEditLocationActivity;
import com.melrotro.viper.activity.SmartFenceEditLocationActivity_MembersInjector;
import com.melrotro.viper.activity.SmartKeyActivity;
import com.melrotro.viper.activity.SmartKeyActivity_MembersInjector;
import com.melrotro.viper.activity.SmartScheduleActivity;
import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.activity.SplashScreenActivity_MembersInjector;
import com.melrotro.viper.activity.UnitsSettingsActivity;
import com.melrotro.viper.activity.UnitsSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.onboarding.SelectDashboardActivity;
import com.melrotro.viper.activity.onboarding.SelectDashboardActivity_MembersInjector;
import com.melrotro.viper.activity.picker.SpeedPickerActivity;
import com.melrotro.viper.activity.picker.SpeedPickerActivity_MembersInjector;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor_Factory;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeManageAlertsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRegistrationCompleteActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeReportIssueActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSelectDashboardActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSetSmartScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartKeyActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSmartScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSpeedPickerActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSplashScreenActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeUnitsSettingsActivityInjector;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SmartScheduleManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.FeedbackPreferencesRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Application-level component. Each activity type has a factory that makes a subcomponent, and
 * that subcomponent's inject fills the activity's fields from the providers held here. Values are
 * fetched from the providers on every injection, not when the subcomponent is made.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every subcomponent reads these fields through DaggerApplicationComponent.this at inject time,
   * not when the subcomponent is made.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;
  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;
  private Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;
  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;
  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;
  private Provider<ApiManager> provideApiManagerProvider;
  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;
  private Provider<DcsApi> provideDcsApiProvider;
  private Provider<SessionManager> provideSessionManagerProvider;
  private Provider<MapManager> provideMapManagerProvider;
  private Provider<VehicleManager> provideVehicleManagerProvider;
  private Provider<RssiManager> provideRssiManagerProvider;

  private final class UnitsSettingsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeUnitsSettingsActivityInjector.UnitsSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeUnitsSettingsActivityInjector.UnitsSettingsActivitySubcomponent create(UnitsSettingsActivity instance) {
      // Rejects a null activity with a NullPointerException before any subcomponent is made, so
      // inject is never reached with null by this path. Every factory below uses the same check.
      Preconditions.checkNotNull(instance);
      return new UnitsSettingsActivitySubcomponentImpl(instance);
    }
  }

  private final class SplashScreenActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSplashScreenActivityInjector.SplashScreenActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSplashScreenActivityInjector.SplashScreenActivitySubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(instance);
    }
  }

  private final class SpeedPickerActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSpeedPickerActivityInjector.SpeedPickerActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSpeedPickerActivityInjector.SpeedPickerActivitySubcomponent create(SpeedPickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SpeedPickerActivitySubcomponentImpl(instance);
    }
  }

  private final class SmartKeyActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSmartKeyActivityInjector.SmartKeyActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSmartKeyActivityInjector.SmartKeyActivitySubcomponent create(SmartKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SmartKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class SmartFenceEditLocationActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector.SmartFenceEditLocationActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector.SmartFenceEditLocationActivitySubcomponent create(SmartFenceEditLocationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SmartFenceEditLocationActivitySubcomponentImpl(instance);
    }
  }

  private final class SetSmartScheduleActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSetSmartScheduleActivityInjector.SetSmartScheduleActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSetSmartScheduleActivityInjector.SetSmartScheduleActivitySubcomponent create(SetSmartScheduleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SetSmartScheduleActivitySubcomponentImpl(instance);
    }
  }

  private final class ManageAlertsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeManageAlertsActivityInjector.ManageAlertsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeManageAlertsActivityInjector.ManageAlertsActivitySubcomponent create(ManageAlertsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ManageAlertsActivitySubcomponentImpl(instance);
    }
  }

  private final class SmartScheduleActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSmartScheduleActivityInjector.SmartScheduleActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSmartScheduleActivityInjector.SmartScheduleActivitySubcomponent create(SmartScheduleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SmartScheduleActivitySubcomponentImpl(instance);
    }
  }

  private final class ReportIssueActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeReportIssueActivityInjector.ReportIssueActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeReportIssueActivityInjector.ReportIssueActivitySubcomponent create(ReportIssueActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReportIssueActivitySubcomponentImpl(instance);
    }
  }

  private final class SelectDashboardActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSelectDashboardActivityInjector.SelectDashboardActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSelectDashboardActivityInjector.SelectDashboardActivitySubcomponent create(SelectDashboardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SelectDashboardActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Holds no state. The activity passed to the constructor is ignored, and each inject builds its
   * own SettingsManager.
   */
  private final class UnitsSettingsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeUnitsSettingsActivityInjector.UnitsSettingsActivitySubcomponent {
    /**
     * The activity passed in is not kept. The same instance is handed to inject again later.
     */
    private UnitsSettingsActivitySubcomponentImpl(UnitsSettingsActivity activity) {
    }

    /**
     * Builds a new SettingsManager on each call instead of reusing one, so two activities never
     * share a SettingsManager object. They share only what the car SharedPreferences and
     * ApiManager providers return.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    /**
     * Sets the session manager first, then a new SettingsManager. Returns the instance it was
     * given so the calls can be chained.
     */
    private UnitsSettingsActivity injectUnitsSettingsActivity(UnitsSettingsActivity instance) {
      UnitsSettingsActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      UnitsSettingsActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      return instance;
    }

    @Override
    public void inject(UnitsSettingsActivity activity) {
      // Writes into the given activity in place and returns nothing. Calling it twice replaces the
      // SettingsManager with a second new one.
      injectUnitsSettingsActivity(activity);
    }
  }

  /**
   * Holds no state. Each inject builds a new FeedbackManager and a new SettingsManager.
   */
  private final class SplashScreenActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSplashScreenActivityInjector.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity activity) {
    }

    private FeedbackPreferencesRepository getFeedbackPreferencesRepository() {
      // The repository is built on the application Context from the provider, not on the activity.
      return new FeedbackPreferencesRepository(DaggerApplicationComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * A new FeedbackManager, backed by a new FeedbackPreferencesRepository over the application
     * Context, is built for each splash-screen injection.
     */
    private FeedbackManager getFeedbackManager() {
      return new FeedbackManager(getFeedbackPreferencesRepository(), DaggerApplicationComponent.this.provideSessionManagerProvider.get());
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    /**
     * Fields are set in this order: feedback manager, settings manager, session manager. Each
     * provider's get() runs here, when the activity calls inject, so an exception from a provider
     * is thrown out of inject.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectFeedbackManager(instance, getFeedbackManager());
      SplashScreenActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      // provideSessionManagerProvider.get() runs a second time here, after getFeedbackManager
      // already called it. Whether both calls return the same SessionManager depends on that
      // provider.
      SplashScreenActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }
  }

  private final class SpeedPickerActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSpeedPickerActivityInjector.SpeedPickerActivitySubcomponent {
    private SpeedPickerActivitySubcomponentImpl(SpeedPickerActivity activity) {
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    private SpeedPickerActivity injectSpeedPickerActivity(SpeedPickerActivity instance) {
      // Only the settings manager is injected, and it is a new instance each time.
      SpeedPickerActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      return instance;
    }

    @Override
    public void inject(SpeedPickerActivity activity) {
      injectSpeedPickerActivity(activity);
    }
  }

  /**
   * The SmartKeyActivity subcomponent owns no state. Each inject builds a new
   * BluetoothCommandExecutor for that activity.
   */
  private final class SmartKeyActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSmartKeyActivityInjector.SmartKeyActivitySubcomponent {
    private SmartKeyActivitySubcomponentImpl(SmartKeyActivity activity) {
    }

    /**
     * The executor is made with newInstance and then member-injected before it is returned, so the
     * activity never gets one whose GlobalBluetoothManager is still unset. A new executor is built
     * on every injection.
     */
    private BluetoothCommandExecutor getBluetoothCommandExecutor() {
      return injectBluetoothCommandExecutor(BluetoothCommandExecutor_Factory.newInstance());
    }

    private SmartKeyActivity injectSmartKeyActivity(SmartKeyActivity instance) {
      // The activity only ever receives an executor that has already been member-injected.
      SmartKeyActivity_MembersInjector.injectBluetoothCommandExecutor(instance, getBluetoothCommandExecutor());
      return instance;
    }

    @Override
    public void inject(SmartKeyActivity activity) {
      injectSmartKeyActivity(activity);
    }

    /**
     * Sets only the GlobalBluetoothManager field; any other field of the executor stays as its
     * constructor left it.
     */
    private BluetoothCommandExecutor injectBluetoothCommandExecutor(
        BluetoothCommandExecutor instance) {
      BluetoothCommandExecutor_MembersInjector.injectGlobalBluetoothManager(instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      return instance;
    }
  }

  private final class SmartFenceEditLocationActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector.SmartFenceEditLocationActivitySubcomponent {
    private SmartFenceEditLocationActivitySubcomponentImpl(SmartFenceEditLocationActivity activity) {
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    private SmartFenceEditLocationActivity injectSmartFenceEditLocationActivity(
        SmartFenceEditLocationActivity instance) {
      SmartFenceEditLocationActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      // The location provider comes from the shared provider, unlike the SettingsManager just
      // above, which is built new.
      SmartFenceEditLocationActivity_MembersInjector.injectLocationProvider(instance, DaggerApplicationComponent.this.provideReactiveLocationProvider.get());
      return instance;
    }

    @Override
    public void inject(SmartFenceEditLocationActivity activity) {
      injectSmartFenceEditLocationActivity(activity);
    }
  }

  private final class SetSmartScheduleActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSetSmartScheduleActivityInjector.SetSmartScheduleActivitySubcomponent {
    private SetSmartScheduleActivitySubcomponentImpl(SetSmartScheduleActivity activity) {
    }

    private SettingsManager getSettingsManager() {
      return new SettingsManager(DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    /**
     * A new SmartScheduleManager is made for each injection from the application Context and
     * DcsApi providers.
     */
    private SmartScheduleManager getSmartScheduleManager() {
      return new SmartScheduleManager(DaggerApplicationComponent.this.provideApplicationContextProvider.get(), DaggerApplicationComponent.this.provideDcsApiProvider.get());
    }

    /**
     * Sets four fields: the map manager and the location provider from shared providers, and a new
     * settings manager and a new smart-schedule manager.
     */
    private SetSmartScheduleActivity injectSetSmartScheduleActivity(SetSmartScheduleActivity instance) {
      SetSmartScheduleActivity_MembersInjector.injectMapManager(instance, DaggerApplicationComponent.this.provideMapManagerProvider.get());
      SetSmartScheduleActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      SetSmartScheduleActivity_MembersInjector.injectSmartScheduleManager(instance, getSmartScheduleManager());
      SetSmartScheduleActivity_MembersInjector.injectReactiveLocationProvider(instance, DaggerApplicationComponent.this.provideReactiveLocationProvider.get());
      return instance;
    }

    @Override
    public void inject(SetSmartScheduleActivity activity) {
      injectSetSmartScheduleActivity(activity);
    }
  }

  private final class ManageAlertsActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeManageAlertsActivityInjector.ManageAlertsActivitySubcomponent {
    private ManageAlertsActivitySubcomponentImpl(ManageAlertsActivity activity) {
    }

    /**
     * ManageAlertsActivity is filled through HorizontalScrollViewActivity_MembersInjector, so only
     * the session, vehicle and RSSI managers are set here. SmartScheduleActivity and
     * ReportIssueActivity repeat the same three calls, so a field added to one of these injections
     * has to be added to each.
     */
    private ManageAlertsActivity injectManageAlertsActivity(ManageAlertsActivity instance) {
      HorizontalScrollViewActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectRssiManager(instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ManageAlertsActivity activity) {
      injectManageAlertsActivity(activity);
    }
  }

  private final class SmartScheduleActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSmartScheduleActivityInjector.SmartScheduleActivitySubcomponent {
    private SmartScheduleActivitySubcomponentImpl(SmartScheduleActivity activity) {
    }

    private SmartScheduleActivity injectSmartScheduleActivity(SmartScheduleActivity instance) {
      HorizontalScrollViewActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectRssiManager(instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SmartScheduleActivity activity) {
      injectSmartScheduleActivity(activity);
    }
  }

  private final class ReportIssueActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeReportIssueActivityInjector.ReportIssueActivitySubcomponent {
    private ReportIssueActivitySubcomponentImpl(ReportIssueActivity activity) {
    }

    private ReportIssueActivity injectReportIssueActivity(ReportIssueActivity instance) {
      HorizontalScrollViewActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectVehicleManager(instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      HorizontalScrollViewActivity_MembersInjector.injectRssiManager(instance, DaggerApplicationComponent.this.provideRssiManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ReportIssueActivity activity) {
      injectReportIssueActivity(activity);
    }
  }

  private final class SelectDashboardActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeSelectDashboardActivityInjector.SelectDashboardActivitySubcomponent {
    private SelectDashboardActivitySubcomponentImpl(SelectDashboardActivity activity) {
    }

    /**
     * Sets three preference repositories for the dashboard, each from its own application-level
     * provider. Nothing is built new here.
     */
    private SelectDashboardActivity injectSelectDashboardActivity(SelectDashboardActivity instance) {
      SelectDashboardActivity_MembersInjector.injectDashboardPreferenceRepository(instance, DaggerApplicationComponent.this.dashboardPreferenceRepositoryProvider.get());
      SelectDashboardActivity_MembersInjector.injectDashboardPopupPreferenceRepository(instance, DaggerApplicationComponent.this.dashboardPopupPreferenceRepositoryProvider.get());
      SelectDashboardActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(instance, DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectDashboardActivity activity) {
      injectSelectDashboardActivity(activity);
    }
  }

  private final class RegistrationCompleteActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeRegistrationCompleteActivityInjector.RegistrationCompleteActivitySubcomponent {
    private RegistrationCompleteActivitySubcomponentImpl(RegistrationCompleteActivity activity) {
    }
  }
}
