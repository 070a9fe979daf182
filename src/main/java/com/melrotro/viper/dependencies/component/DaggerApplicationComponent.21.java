package com.melrotro.viper.dependencies.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.activity.AlertsActivity;
import com.melrotro.viper.activity.AlertsActivity_MembersInjector;
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity;
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity_MembersInjector;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor_Factory;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor_MembersInjector;
import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAccountInformationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeIconPickerActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMotorClubViperActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMyAccountActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector;
import com.melrotro.viper.dependencies.module.ApplicationModule;
import com.melrotro.viper.dependencies.module.ManagerModule;
import com.melrotro.viper.dependencies.module.NetworkModule;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.vehicle.CheckBluetoothInRange;
import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationActivity;
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationActivity_MembersInjector;
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationPresenter_Factory;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity_MembersInjector;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerPresenter;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerPresenter_Factory;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity_MembersInjector;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsPresenter;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsPresenter_Factory;
import com.melrotro.viper.utils.provider.string.StringProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the object graph. The activity subcomponents below are inner classes, so they read these
 * provider fields directly and get whatever instance each provider hands out.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every activity injected through this component shares these providers. Whether a get() returns
   * one shared object or a new one depends only on how the provider was built, not on the caller.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<RssiManager> provideRssiManagerProvider;

  /**
   * Requires the Application before build(). A fresh set of modules is created for each build, so
   * two components never share module instances.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public DaggerApplicationComponent.Builder application(Application applicationParam) {
      // A null Application fails here with a NullPointerException rather than later inside a
      // provider.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Calling build() without application() throws IllegalStateException. The check runs before
      // any module is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerApplicationComponent(
          new ApplicationModule(),
          new StorageModule(),
          new NetworkModule(),
          new ManagerModule(),
          application);
    }
  }

  /**
   * Builds one subcomponent per activity instance. A null activity throws here, before any
   * injection starts.
   */
  private final class BluetoothVehicleSettingsActivitySubcomponentFactory implements AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector.BluetoothVehicleSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector.BluetoothVehicleSettingsActivitySubcomponent create(BluetoothVehicleSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BluetoothVehicleSettingsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Apart from the shared providers, every object built here is new on each call. A second
   * inject() yields a new executor, presenter and use cases.
   */
  private final class BluetoothVehicleSettingsActivitySubcomponentImpl implements AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector.BluetoothVehicleSettingsActivitySubcomponent {
    private BluetoothVehicleSettingsActivitySubcomponentImpl(BluetoothVehicleSettingsActivity activity) {
    }

    /**
     * Only the GlobalBluetoothManager is member-injected. The executor is built empty by its
     * factory and filled in here.
     */
    private BluetoothCommandExecutor injectBluetoothCommandExecutor(BluetoothCommandExecutor instance) {
      BluetoothCommandExecutor_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      return instance;
    }

    /**
     * Not cached, so each call returns a separate executor.
     */
    private BluetoothCommandExecutor getBluetoothCommandExecutor() {
      return injectBluetoothCommandExecutor(BluetoothCommandExecutor_Factory.newInstance());
    }

    /**
     * A new helper is built on every call, wrapping the shared GlobalBluetoothManager.
     */
    private BluetoothStatusHelper getBluetoothStatusHelper() {
        return new BluetoothStatusHelper(
                provideGlobalBluetoothManagerProvider.get()
        );
    }

    /**
     * The arguments are positional and must stay in the constructor's order. Several have
     * unrelated types, so only the order keeps two schedulers from being swapped.
     */
    private RemoveOrUnlinkVehicleUseCase getRemoveOrUnlinkVehicleUseCase() {
      return new RemoveOrUnlinkVehicleUseCase(
          provideApplicationContextProvider.get(),
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideVehicleManagerProvider.get(),
          provideSessionManagerProvider.get(),
          provideGlobalBluetoothManagerProvider.get(),
          provideGlobalSettingsChangedPreferenceRepositoryProvider.get(),
          provideNgmmCommandManagerProvider.get(),
          provideBluetoothManagerProvider.get());
    }

    /**
     * Gets its own BluetoothStatusHelper instead of sharing one with any other object.
     */
    private CheckBluetoothInRange getCheckBluetoothInRange() {
      return new CheckBluetoothInRange(
          provideApplicationContextProvider.get(),
              providerSubscriberSchedulerProvider.get(),
              providerObserverSchedulerProvider.get(),
              provideNgmmCommandManagerProvider.get(),
              getBluetoothStatusHelper()
      );
    }

    /**
     * Each presenter gets freshly built use cases, so no use case state is shared between
     * presenters.
     */
    private BluetoothVehicleSettingsPresenter getBluetoothVehicleSettingsPresenter() {
      return BluetoothVehicleSettingsPresenter_Factory.newInstance(provideSessionManagerProvider.get(), getRemoveOrUnlinkVehicleUseCase(), getCheckBluetoothInRange());
    }

    /**
     * Fields are set in this order and the presenter is set near the end. Any member read during
     * injection must already have been set by an earlier line.
     */
    private BluetoothVehicleSettingsActivity injectBluetoothVehicleSettingsActivity(BluetoothVehicleSettingsActivity instance) {
      BluetoothVehicleSettingsActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(instance, provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
      BluetoothVehicleSettingsActivity_MembersInjector.injectBluetoothCommandExecutor(instance, getBluetoothCommandExecutor());
      BluetoothVehicleSettingsActivity_MembersInjector.injectNgmmCommandManager(instance, provideNgmmCommandManagerProvider.get());
      BluetoothVehicleSettingsActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      BluetoothVehicleSettingsActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      BluetoothVehicleSettingsActivity_MembersInjector.injectLoginManager(instance, provideLoginManagerProvider.get());
      BluetoothVehicleSettingsActivity_MembersInjector.injectPresenter(instance, getBluetoothVehicleSettingsPresenter());
      BluetoothVehicleSettingsActivity_MembersInjector.injectColorProvider(instance, colorProvider.get());
      return instance;
    }

    @Override
    public void inject(BluetoothVehicleSettingsActivity activity) {
      injectBluetoothVehicleSettingsActivity(activity);
    }
  }

  /**
   * Same null rule as the other factories: a null activity throws before a subcomponent exists.
   */
  private final class PowerSportIconPickerActivitySubcomponentFactory implements AndroidBindingModule_ContributeIconPickerActivityInjector.PowerSportIconPickerActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeIconPickerActivityInjector.PowerSportIconPickerActivitySubcomponent create(PowerSportIconPickerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PowerSportIconPickerActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The presenter is held per subcomponent, not for the whole application.
   */
  private final class PowerSportIconPickerActivitySubcomponentImpl implements AndroidBindingModule_ContributeIconPickerActivityInjector.PowerSportIconPickerActivitySubcomponent {
    private Provider<PowerSportIconPickerPresenter> powerSportIconPickerPresenterProvider;

    private PowerSportIconPickerActivitySubcomponentImpl(PowerSportIconPickerActivity activity) {
      initialize(activity);
    }

    private void initialize(final PowerSportIconPickerActivity activity) {
      // DoubleCheck caches the first presenter. Later get() calls on this subcomponent return that
      // same presenter, and a new subcomponent starts with a new one.
      this.powerSportIconPickerPresenterProvider = DoubleCheck.provider(PowerSportIconPickerPresenter_Factory.create());
    }

    /**
     * The error dialog is not cached, unlike the presenter. Each injection gets its own
     * ColtErrorDialog bound to the shared SessionManager.
     */
    private PowerSportIconPickerActivity injectPowerSportIconPickerActivity(PowerSportIconPickerActivity instance) {
      PowerSportIconPickerActivity_MembersInjector.injectIconPickerPresenter(instance, powerSportIconPickerPresenterProvider.get());
      PowerSportIconPickerActivity_MembersInjector.injectColtErrorDialog(instance, getColtErrorDialog());
      PowerSportIconPickerActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(instance, provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
      return instance;
    }

    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    @Override
    public void inject(PowerSportIconPickerActivity activity) {
      injectPowerSportIconPickerActivity(activity);
    }
  }

  private final class MyAccountActivitySubcomponentFactory implements AndroidBindingModule_ContributeMyAccountActivityInjector.MyAccountActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMyAccountActivityInjector.MyAccountActivitySubcomponent create(MyAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MyAccountActivitySubcomponentImpl(activity);
    }
  }

  private final class AccountInformationActivitySubcomponentFactory implements AndroidBindingModule_ContributeAccountInformationActivityInjector.AccountInformationActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAccountInformationActivityInjector.AccountInformationActivitySubcomponent create(AccountInformationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AccountInformationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds one presenter per subcomponent, cached the same way as in the icon picker.
   */
  private final class AccountInformationActivitySubcomponentImpl implements AndroidBindingModule_ContributeAccountInformationActivityInjector.AccountInformationActivitySubcomponent {
    /**
     * Raw Provider, so its get() returns Object. The presenter's type is only checked when
     * injectPresenter receives it.
     */
    private Provider accountInformationPresenterProvider;

    private AccountInformationActivitySubcomponentImpl(AccountInformationActivity activity) {
      initialize(activity);
    }

    /**
     * Covers the unchecked assignment to the raw provider field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AccountInformationActivity activity) {
      this.accountInformationPresenterProvider = DoubleCheck.provider(AccountInformationPresenter_Factory.create());
    }

    private AccountInformationActivity injectAccountInformationActivity(AccountInformationActivity instance) {
      AccountInformationActivity_MembersInjector.injectPresenter(instance, accountInformationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountInformationActivity activity) {
      injectAccountInformationActivity(activity);
    }
  }

  private final class AlertsActivitySubcomponentFactory implements AndroidBindingModule_ContributeAlertsActivityInjector.AlertsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAlertsActivityInjector.AlertsActivitySubcomponent create(AlertsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AlertsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Only the SessionManager, StringProvider and ColorProvider come from shared providers. The
   * settings manager and alert use cases are rebuilt for each injection.
   */
  private final class AlertsActivitySubcomponentImpl implements AndroidBindingModule_ContributeAlertsActivityInjector.AlertsActivitySubcomponent {
    private AlertsActivitySubcomponentImpl(AlertsActivity activity) {
    }

    /**
     * A new SettingsManager on each call, backed by the shared car SharedPreferences and
     * ApiManager.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(provideCarSharedPreferencesProvider.get(), provideApiManagerProvider.get());
    }

    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
    }

    /**
     * Wraps its own new per-asset use case, so the fetch-all use case and the activity never share
     * that instance.
     */
    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
    }

    /**
     * The SessionManager is read from the same provider both here and inside the use cases. They
     * hold the same object only if that provider returns a shared instance.
     */
    private AlertsActivity injectAlertsActivity(AlertsActivity instance) {
      AlertsActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      AlertsActivity_MembersInjector.injectSettingsManager(instance, getSettingsManager());
      AlertsActivity_MembersInjector.injectStringProvider(instance, stringProvider.get());
      AlertsActivity_MembersInjector.injectFetchAndSaveAlertHistoryForAllAssetsUseCase(instance, getFetchAndSaveAlertHistoryForAllAssetsUseCase());
      AlertsActivity_MembersInjector.injectColorProvider(instance, colorProvider.get());
      return instance;
    }

    @Override
    public void inject(AlertsActivity activity) {
      injectAlertsActivity(activity);
    }
  }

  private final class MotorClubViperActivitySubcomponentFactory implements AndroidBindingModule_ContributeMotorClubViperActivityInjector.MotorClubViperActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeMotorClubViperActivityInjector.MotorClubViperActivitySubcomponent create(MotorClubViperActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MotorClubViperActivitySubcomponentImpl(activity);
    }
  }

  private final class MotorClubViperActivitySubcomponentImpl implements AndroidBindingModule_ContributeMotorClubViperActivityInjector.MotorClubViperActivitySubcomponent {
    private MotorClubViperActivitySubcomponentImpl(MotorClubViperActivity activity) {
    }

    /**
     * The activity's fields are declared on the ViperActivity side, so
     * ViperActivity_MembersInjector fills them instead of an injector named after this class.
     */
    private MotorClubViperActivity injectMotorClubViperActivity(MotorClubViperActivity instance) {
      ViperActivity_MembersInjector.injectVehicleManager(instance, provideVehicleManagerProvider.get());
      ViperActivity_MembersInjector.injectRssiManager(instance, provideRssiManagerProvider.get());
      ViperActivity_MembersInjector.injectAdvertisementManager(instance, getAdvertisementManager());
      ViperActivity_MembersInjector.injectGlobalBluetoothManager(instance, provideGlobalBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectBluetoothManager(instance, provideBluetoothManagerProvider.get());
      ViperActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MotorClubViperActivity activity) {
      injectMotorClubViperActivity(activity);
    }
  }

  private final class VehicleInfoPickerActivitySubcomponentFactory implements AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector.VehicleInfoPickerActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector.VehicleInfoPickerActivitySubcomponent create(VehicleInfoPickerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VehicleInfoPickerActivitySubcomponentImpl(activity);
    }
  }

  private final class VehicleInfoPickerActivitySubcomponentImpl implements AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector.VehicleInfoPickerActivitySubcomponent {
    private VehicleInfoPickerActivitySubcomponentImpl(VehicleInfoPickerActivity activity) {
    }

    /**
     * This activity only receives the ApiManager. Every other dependency it uses must come from
     * somewhere other than this component.
     */
    private VehicleInfoPickerActivity injectVehicleInfoPickerActivity(VehicleInfoPickerActivity instance) {
      VehicleInfoPickerActivity_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(VehicleInfoPickerActivity activity) {
      injectVehicleInfoPickerActivity(activity);
    }
  }
}
