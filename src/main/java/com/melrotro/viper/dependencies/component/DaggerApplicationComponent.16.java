package com.melrotro.viper.dependencies.component;
import android.content.SharedPreferences;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.activity.MapsActivity_MembersInjector;
import com.melrotro.viper.activity.NotificationsSettingsActivity;
import com.melrotro.viper.activity.NotificationsSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.PairNewPhoneActivity;
import com.melrotro.viper.activity.PairNewPhoneActivity_MembersInjector;
import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.activity.RegistrationCompleteActivity_MembersInjector;
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity;
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity_MembersInjector;
import com.melrotro.viper.activity.login.ForgotPasswordActivity;
import com.melrotro.viper.activity.login.ForgotPasswordActivity_MembersInjector;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.login.LoginActivity_MembersInjector;
import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity;
import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity_MembersInjector;
import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDashboardActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeDiagnosticsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeForgotPasswordActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeLoginActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubRegisterActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNotificationsSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairNewPhoneActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeRegistrationCompleteActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the application-wide providers that every nested subcomponent reads through the enclosing
 * instance. These fields must be assigned before any factory's create is used, or the first get()
 * throws a NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<RssiManager> provideRssiManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<CommandManager> provideCommandManagerProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<NgmmManager> provideNgmmManagerProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  /**
   * The activity passed in is not stored, so every object this subcomponent builds depends only on
   * the enclosing component's providers.
   */
  private final class DashboardActivitySubcomponentImpl implements AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent {
    private DashboardActivitySubcomponentImpl(DashboardActivity activity) {
    }

    /**
     * Built with new on every call, so each caller gets its own SettingsManager. Both arguments
     * come from application-level providers, and the argument order must match the SettingsManager
     * constructor.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    private BluetoothStatusHelper getBluetoothStatusHelper() {
      return new BluetoothStatusHelper(provideGlobalBluetoothManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      // The history use case comes from the local getter, not a provider, so every fetch-and-save
      // instance gets its own GetAlertHistoryForAssetUseCase.
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    private GetAlertsForVehiclesCounterUseCase getGetAlertsForVehiclesCounterUseCase() {
      // Each call builds three new objects: this counter use case, a fresh
      // FetchAndSaveAlertHistoryForAllAssetsUseCase and, inside that, a fresh
      // GetAlertHistoryForAssetUseCase. Only provider-backed arguments can be shared between
      // calls.
      return new GetAlertsForVehiclesCounterUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), provideVehicleManagerProvider.get(), provideSessionManagerProvider.get());
    }

  }

  private final class DiagnosticsActivitySubcomponentFactory implements AndroidBindingModule_ContributeDiagnosticsActivityInjector.DiagnosticsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeDiagnosticsActivityInjector.DiagnosticsActivitySubcomponent create(
        DiagnosticsActivity activity) {
      // A null activity fails here with a NullPointerException, before any subcomponent exists.
      // The same check guards every factory below.
      Preconditions.checkNotNull(activity);
      return new DiagnosticsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Like the other activity subcomponents, it keeps no state, and all values are looked up when
   * inject runs, not when the subcomponent is created.
   */
  private final class DiagnosticsActivitySubcomponentImpl implements AndroidBindingModule_ContributeDiagnosticsActivityInjector.DiagnosticsActivitySubcomponent {
    private DiagnosticsActivitySubcomponentImpl(DiagnosticsActivity activity) {
    }

    @Override
    public void inject(DiagnosticsActivity activity) {
      injectDiagnosticsActivity(activity);
    }

    /**
     * Returns the instance it was given. The void inject above ignores the result.
     */
    private DiagnosticsActivity injectDiagnosticsActivity(DiagnosticsActivity instance) {
      // colorProvider.get() is called on each injection, so a provider that returns a new object
      // would give every DiagnosticsActivity instance its own.
      DiagnosticsActivity_MembersInjector.injectColorProvider(instance, colorProvider.get());
      return instance;
    }
  }

  private final class ForgotPasswordActivitySubcomponentFactory implements AndroidBindingModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent create(
        ForgotPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ForgotPasswordActivitySubcomponentImpl(activity);
    }
  }

  private final class ForgotPasswordActivitySubcomponentImpl implements AndroidBindingModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivity activity) {
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentFactory implements AndroidBindingModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeLoginActivityInjector.LoginActivitySubcomponent create(
        LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  private final class LoginActivitySubcomponentImpl implements AndroidBindingModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {
    }

    /**
     * Same construction as the dashboard getter. LoginActivity gets a SettingsManager instance of
     * its own rather than one shared through a provider.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Members are set one after another in this order. All four are in place before inject
     * returns, so the activity must not rely on them until after injection.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      LoginActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      LoginActivity_MembersInjector.injectLoginManager(instance, provideLoginManagerProvider.get());
      LoginActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      return instance;
    }
  }

  private final class MapsActivitySubcomponentFactory implements AndroidBindingModule_ContributeMapsActivityInjector.MapsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMapsActivityInjector.MapsActivitySubcomponent create(
        MapsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MapsActivitySubcomponentImpl(activity);
    }
  }

  private final class MapsActivitySubcomponentImpl implements AndroidBindingModule_ContributeMapsActivityInjector.MapsActivitySubcomponent {
    private MapsActivitySubcomponentImpl(MapsActivity activity) {
    }

    /**
     * A new dialog object is built for each MapsActivity injection, holding whatever the session
     * provider returns.
     */
    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    /**
     * Takes only the two schedulers. Nothing from the API or session providers reaches this use
     * case.
     */
    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
    }

    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      // One MapsActivity injection builds four use-case objects here: this one,
      // FetchAndSaveAlertHistoryForAllAssetsUseCase, the GetAlertHistoryForAssetUseCase inside it,
      // and GetDatabasePowerSportStatusUseCase. None is reused by another activity instance.
      return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
    }

    @Override
    public void inject(MapsActivity activity) {
      injectMapsActivity(activity);
    }

    private MapsActivity injectMapsActivity(MapsActivity instance) {
      // The ViperActivity_MembersInjector calls fill the members MapsActivity inherits, and the
      // MapsActivity_MembersInjector calls fill only its own. Dropping the first group would leave
      // the inherited members unset.
      ViperActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      ViperActivity_MembersInjector.injectRssiManager(instance, provideRssiManagerProvider.get());
      ViperActivity_MembersInjector.injectAdvertisementManager(instance, getAdvertisementManager());
      ViperActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectBluetoothManager(instance, provideBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      MapsActivity_MembersInjector.injectCommandManager(instance, provideCommandManagerProvider.get());
      MapsActivity_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      MapsActivity_MembersInjector.injectFetchPartialPowerSportStatusUseCase(instance, getFetchPartialPowerSportStatusUseCase());
      // The preferences passed here come from the same provider used to build SettingsManager
      // instances, so both read the same preference source whenever that provider returns a shared
      // object.
      MapsActivity_MembersInjector.injectPreferences(instance, provideCarSharedPreferencesProvider.get());
      return instance;
    }
  }

  private final class MotorClubRegisterActivitySubcomponentFactory implements AndroidBindingModule_ContributeMotorClubRegisterActivityInjector.MotorClubRegisterActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMotorClubRegisterActivityInjector.MotorClubRegisterActivitySubcomponent create(
        MotorClubRegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MotorClubRegisterActivitySubcomponentImpl(activity);
    }
  }

  private final class MotorClubRegisterActivitySubcomponentImpl implements AndroidBindingModule_ContributeMotorClubRegisterActivityInjector.MotorClubRegisterActivitySubcomponent {
    private MotorClubRegisterActivitySubcomponentImpl(MotorClubRegisterActivity activity) {
    }

    @Override
    public void inject(MotorClubRegisterActivity activity) {
      injectMotorClubRegisterActivity(activity);
    }

    private MotorClubRegisterActivity injectMotorClubRegisterActivity(
        MotorClubRegisterActivity instance) {
      // ApiManager is the only member injected here. The same holds for ForgotPasswordActivity and
      // NotificationsSettingsActivity.
      MotorClubRegisterActivity_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }
  }

  private final class NotificationsSettingsActivitySubcomponentFactory implements AndroidBindingModule_ContributeNotificationsSettingsActivityInjector.NotificationsSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeNotificationsSettingsActivityInjector.NotificationsSettingsActivitySubcomponent create(
        NotificationsSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationsSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class NotificationsSettingsActivitySubcomponentImpl implements AndroidBindingModule_ContributeNotificationsSettingsActivityInjector.NotificationsSettingsActivitySubcomponent {
    private NotificationsSettingsActivitySubcomponentImpl(NotificationsSettingsActivity activity) {
    }

    @Override
    public void inject(NotificationsSettingsActivity activity) {
      injectNotificationsSettingsActivity(activity);
    }

    private NotificationsSettingsActivity injectNotificationsSettingsActivity(
        NotificationsSettingsActivity instance) {
      NotificationsSettingsActivity_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }
  }

  private final class PairNewPhoneActivitySubcomponentFactory implements AndroidBindingModule_ContributePairNewPhoneActivityInjector.PairNewPhoneActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePairNewPhoneActivityInjector.PairNewPhoneActivitySubcomponent create(
        PairNewPhoneActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PairNewPhoneActivitySubcomponentImpl(activity);
    }
  }

  private final class PairNewPhoneActivitySubcomponentImpl implements AndroidBindingModule_ContributePairNewPhoneActivityInjector.PairNewPhoneActivitySubcomponent {
    private PairNewPhoneActivitySubcomponentImpl(PairNewPhoneActivity activity) {
    }

    @Override
    public void inject(PairNewPhoneActivity activity) {
      injectPairNewPhoneActivity(activity);
    }

    /**
     * Both managers come straight from application-level providers. No object is built locally for
     * this activity.
     */
    private PairNewPhoneActivity injectPairNewPhoneActivity(PairNewPhoneActivity instance) {
      PairNewPhoneActivity_MembersInjector.injectNgmmCommandManager(instance, provideNgmmCommandManagerProvider.get());
      PairNewPhoneActivity_MembersInjector.injectNgmmManager(instance, provideNgmmManagerProvider.get());
      return instance;
    }
  }

  private final class RegistrationCompleteActivitySubcomponentFactory implements AndroidBindingModule_ContributeRegistrationCompleteActivityInjector.RegistrationCompleteActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeRegistrationCompleteActivityInjector.RegistrationCompleteActivitySubcomponent create(
        RegistrationCompleteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RegistrationCompleteActivitySubcomponentImpl(activity);
    }
  }

  private final class RegistrationCompleteActivitySubcomponentImpl implements AndroidBindingModule_ContributeRegistrationCompleteActivityInjector.RegistrationCompleteActivitySubcomponent {
    private RegistrationCompleteActivitySubcomponentImpl(RegistrationCompleteActivity activity) {
    }

    /**
     * A fresh LogoutUseCase is built on each injection. The argument order (schedulers, session,
     * vehicle, bluetooth) must match its constructor.
     */
    private LogoutUseCase getLogoutUseCase() {
      return new LogoutUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideSessionManagerProvider.get(), provideVehicleManagerProvider.get(), provideBluetoothManagerProvider.get());
    }

    @Override
    public void inject(RegistrationCompleteActivity activity) {
      injectRegistrationCompleteActivity(activity);
    }

    /**
     * The logout use case is the only locally built member. The other two come from shared
     * providers.
     */
    private RegistrationCompleteActivity injectRegistrationCompleteActivity(
        RegistrationCompleteActivity instance) {
      RegistrationCompleteActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      RegistrationCompleteActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      RegistrationCompleteActivity_MembersInjector.injectLogoutUseCase(instance, getLogoutUseCase());
      return instance;
    }
  }

}
