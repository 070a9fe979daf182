package com.melrotro.viper.dependencies.component;

import android.content.SharedPreferences;
import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity;
import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity_MembersInjector;
import com.melrotro.viper.activity.LinkVehicleActivity;
import com.melrotro.viper.activity.LinkVehicleActivity_MembersInjector;
import com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity;
import com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAdvertisementActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeLinkVehicleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePairingViperConnectActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeWebViewActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributewaterModeSettingActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity_MembersInjector;
import com.melrotro.viper.screen.advertisement.AdvertisementPresenter;
import com.melrotro.viper.screen.advertisement.AdvertisementPresenter_Factory;
import com.melrotro.viper.screen.advertisement.AdvertisementPresenter_MembersInjector;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesActivity;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesActivity_MembersInjector;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesPresenter;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesPresenter_Factory;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesPresenter_MembersInjector;
import com.melrotro.viper.screen.linkage.LinkVehiclePresenter;
import com.melrotro.viper.screen.linkage.LinkVehiclePresenter_Factory;
import com.melrotro.viper.screen.linkage.LinkVehiclePresenter_MembersInjector;
import com.melrotro.viper.screen.pairing.PairingViperConnectActivity;
import com.melrotro.viper.screen.pairing.PairingViperConnectActivity_MembersInjector;
import com.melrotro.viper.screen.pairing.PairingViperConnectPresenter;
import com.melrotro.viper.screen.pairing.PairingViperConnectPresenter_Factory;
import com.melrotro.viper.screen.pairing.PairingViperConnectPresenter_MembersInjector;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingPresenter;
import com.melrotro.viper.screen.vehicle.NewVehicleConfirmationPresenter;
import com.melrotro.viper.screen.vehicle.NewVehicleConfirmationPresenter_Factory;
import com.melrotro.viper.screen.webview.WebViewActivity;
import com.melrotro.viper.screen.webview.WebViewActivity_MembersInjector;
import com.melrotro.viper.screen.webview.WebViewModule_ProvideWebViewPasswordFactory;
import com.melrotro.viper.screen.webview.WebViewModule_ProvideWebViewUrlFactory;
import com.melrotro.viper.screen.webview.WebViewModule_ProvideWebViewUsernameFactory;
import com.melrotro.viper.screen.webview.WebViewPresenter;
import com.melrotro.viper.screen.webview.WebViewPresenter_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Every activity subcomponent below is an inner class and reads the provider
 * fields through the enclosing instance, so those fields must be assigned before any subcomponent
 * performs an injection; otherwise the first get() call fails with a NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<SharedPreferences> provideCarSharedPreferencesProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<ObserverScheduler> providerObserverSchedulerProvider;

  private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

  private final class AbstractCreateAlertScheduleActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector.AbstractCreateAlertScheduleActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector.AbstractCreateAlertScheduleActivitySubcomponent create(
        AbstractCreateAlertScheduleActivity activity) {
      // A null activity fails here, when the subcomponent is created, instead of later inside
      // inject().
      Preconditions.checkNotNull(activity);
      return new AbstractCreateAlertScheduleActivitySubcomponentImpl(activity);
    }
  }
  private final class AbstractCreateAlertScheduleActivitySubcomponentImpl
      implements AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector.AbstractCreateAlertScheduleActivitySubcomponent {
    /**
     * The activity is accepted but not kept, because nothing in this subcomponent depends on the
     * activity itself.
     */
    private AbstractCreateAlertScheduleActivitySubcomponentImpl(
        AbstractCreateAlertScheduleActivity activity) {}

    private AbstractCreateAlertScheduleActivity injectAbstractCreateAlertScheduleActivity(
        AbstractCreateAlertScheduleActivity instance) {
      // A new SettingsManager is built for every injection. Two activities never share this
      // object, although they may share the preferences and ApiManager it wraps, depending on how
      // those providers are scoped.
      AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager(
          instance, getSettingsManager());
      return instance;
    }

    @Override
    public void inject(AbstractCreateAlertScheduleActivity activity) {
      injectAbstractCreateAlertScheduleActivity(activity);
    }

    /**
     * There is no caching at this point, so each call returns a fresh instance wrapping the
     * current values of the car preferences provider and the ApiManager provider.
     */
    private SettingsManager getSettingsManager() {
      return new SettingsManager(
          provideCarSharedPreferencesProvider.get(),
          provideApiManagerProvider.get());
    }
  }

  private final class LinkVehicleActivitySubcomponentFactory
          implements AndroidBindingModule_ContributeLinkVehicleActivityInjector.LinkVehicleActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeLinkVehicleActivityInjector.LinkVehicleActivitySubcomponent create(LinkVehicleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LinkVehicleActivitySubcomponentImpl(activity);
    }
  }

  private final class LinkVehicleActivitySubcomponentImpl
          implements AndroidBindingModule_ContributeLinkVehicleActivityInjector.LinkVehicleActivitySubcomponent {
    private LinkVehicleActivitySubcomponentImpl(
            LinkVehicleActivity activity) {}

    private LinkVehicleActivity injectLinkVehicleActivity(LinkVehicleActivity instance) {

      // The global Bluetooth manager is fetched twice, here and again inside
      // getBluetoothStatusHelper(). The activity and the helper hold the same object only if that
      // provider returns a single instance.
      LinkVehicleActivity_MembersInjector.injectGlobalBluetoothManager(
              instance, provideGlobalBluetoothManagerProvider.get());
      LinkVehicleActivity_MembersInjector.injectBluetoothStatusHelper(
              instance, getBluetoothStatusHelper());
      // The presenter is fully member-injected before it is handed to the activity, so its
      // managers are already set when the activity first sees it.
      LinkVehicleActivity_MembersInjector.injectLinkVehiclePresenter
              (instance, getLinkVehiclePresenter());
      return instance;
    }

    /**
     * Uses field injection: the presenter is created with no arguments and its managers are set
     * afterwards. Each call returns a separate presenter.
     */
    private LinkVehiclePresenter getLinkVehiclePresenter() {
      return injectLinkVehiclePresenter(
              LinkVehiclePresenter_Factory.newInstance());
    }

    @Override
    public void inject(LinkVehicleActivity activity) {
      injectLinkVehicleActivity(activity);
    }

    private BluetoothStatusHelper getBluetoothStatusHelper() {
        return new BluetoothStatusHelper(provideGlobalBluetoothManagerProvider.get());
    }

    /**
     * The three manager fields are set in this order. Nothing here reads them until the presenter
     * is returned, so reordering the calls does not change the result.
     */
    private LinkVehiclePresenter injectLinkVehiclePresenter(LinkVehiclePresenter instance) {
      LinkVehiclePresenter_MembersInjector.injectVehicleManager(
              instance, provideVehicleManagerProvider.get());
    LinkVehiclePresenter_MembersInjector.injectBluetoothManager(
        instance, provideBluetoothManagerProvider.get());
      LinkVehiclePresenter_MembersInjector.injectNgmmCommandManager(
          instance, provideNgmmCommandManagerProvider.get());
      return instance;
    }
  }

  private final class PairingViperConnectActivitySubcomponentFactory implements AndroidBindingModule_ContributePairingViperConnectActivityInjector.PairingViperConnectActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePairingViperConnectActivityInjector.PairingViperConnectActivitySubcomponent create(PairingViperConnectActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PairingViperConnectActivitySubcomponentImpl(instance);
    }
  }

  private final class PairingViperConnectActivitySubcomponentImpl implements AndroidBindingModule_ContributePairingViperConnectActivityInjector.PairingViperConnectActivitySubcomponent {
    private PairingViperConnectActivitySubcomponentImpl(PairingViperConnectActivity activity) {
    }

    private PairingViperConnectActivity injectPairingViperConnectActivity(PairingViperConnectActivity instance) {
      // One presenter is built per injection and is not cached in this subcomponent, so injecting
      // the same activity twice gives it a new presenter.
      PairingViperConnectActivity_MembersInjector.injectPairingViperConnectPresenter(instance, this.getPairingViperConnectPresenter());
      return instance;
    }

    private PairingViperConnectPresenter injectPairingViperConnectPresenter(PairingViperConnectPresenter instance) {
      PairingViperConnectPresenter_MembersInjector.injectVehicleManager(instance, (VehicleManager)DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      PairingViperConnectPresenter_MembersInjector.injectNgmmCommandManager(instance,
          (NgmmCommandManager)DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get());
      PairingViperConnectPresenter_MembersInjector.injectBluetoothManager(instance, (BluetoothManager)DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
      return instance;
    }

    private PairingViperConnectPresenter getPairingViperConnectPresenter() {
      // The presenter is created through its no-argument factory method and then filled in with
      // the vehicle, command and Bluetooth managers.
      return this.injectPairingViperConnectPresenter(PairingViperConnectPresenter_Factory.newInstance());
    }

    @Override
    public void inject(PairingViperConnectActivity activity) {
      this.injectPairingViperConnectActivity(activity);
    }
  }

  private final class AdvertisementActivitySubcomponentFactory implements AndroidBindingModule_ContributeAdvertisementActivityInjector.AdvertisementActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeAdvertisementActivityInjector.AdvertisementActivitySubcomponent create(AdvertisementActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AdvertisementActivitySubcomponentImpl(instance);
    }
  }

  private final class AdvertisementActivitySubcomponentImpl implements AndroidBindingModule_ContributeAdvertisementActivityInjector.AdvertisementActivitySubcomponent {
    private AdvertisementActivitySubcomponentImpl(AdvertisementActivity activity) { }

    private AdvertisementActivity injectAdvertisementActivity(AdvertisementActivity instance) {
      AdvertisementActivity_MembersInjector.injectAdvertisementPresenter(instance, this.getAdvertisementPresenter());
      return instance;
    }

    private AdvertisementPresenter injectAdvertisementPresenter(AdvertisementPresenter instance) {
      // The AdvertisementManager comes from the enclosing component rather than from a provider
      // field of this subcomponent.
      AdvertisementPresenter_MembersInjector.injectAdvertisementManager(instance, DaggerApplicationComponent.this.getAdvertisementManager());
      return instance;
    }

    private AdvertisementPresenter getAdvertisementPresenter() {
      return this.injectAdvertisementPresenter(AdvertisementPresenter_Factory.newInstance());
    }

    @Override
    public void inject(AdvertisementActivity activity) {
      this.injectAdvertisementActivity(activity);
    }
  }

  private final class BluetoothConfiguredDevicesActivitySubcomponentFactory implements AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector.BluetoothConfiguredDevicesActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector.BluetoothConfiguredDevicesActivitySubcomponent create(BluetoothConfiguredDevicesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BluetoothConfiguredDevicesActivitySubcomponentImpl(instance);
    }
  }

  private final class BluetoothConfiguredDevicesActivitySubcomponentImpl implements AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector.BluetoothConfiguredDevicesActivitySubcomponent {
    private BluetoothConfiguredDevicesActivitySubcomponentImpl(BluetoothConfiguredDevicesActivity activity) {

    }

    private BluetoothConfiguredDevicesActivity injectBluetoothConfiguredDevicesActivity(BluetoothConfiguredDevicesActivity instance) {
      BluetoothConfiguredDevicesActivity_MembersInjector.injectBluetoothConfiguredDevicesPresenter(instance, this.getBluetoothConfiguredDevicesPresenter());
      return instance;
    }

    /**
     * Only the command manager and the vehicle manager are injected; this presenter receives no
     * BluetoothManager.
     */
    private BluetoothConfiguredDevicesPresenter injectBluetoothConfiguredDevicesPresenter(BluetoothConfiguredDevicesPresenter instance) {
      BluetoothConfiguredDevicesPresenter_MembersInjector.injectNgmmCommandManager(instance,
          (NgmmCommandManager)DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get());
      BluetoothConfiguredDevicesPresenter_MembersInjector.injectVehicleManager(instance, (VehicleManager)DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      return instance;
    }

    private BluetoothConfiguredDevicesPresenter getBluetoothConfiguredDevicesPresenter() {
      return this.injectBluetoothConfiguredDevicesPresenter(BluetoothConfiguredDevicesPresenter_Factory.newInstance());
    }

    @Override
    public void inject(BluetoothConfiguredDevicesActivity activity) {
      this.injectBluetoothConfiguredDevicesActivity(activity);
    }
  }

  private final class NewVehicleConfirmationActivitySubcomponentFactory implements AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector.NewVehicleConfirmationActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector.NewVehicleConfirmationActivitySubcomponent create(NewVehicleConfirmationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewVehicleConfirmationActivitySubcomponentImpl(activity);
    }
  }

  private final class NewVehicleConfirmationActivitySubcomponentImpl implements AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector.NewVehicleConfirmationActivitySubcomponent {
    private Provider<NewVehicleConfirmationPresenter> newVehicleConfirmationPresenterProvider;

    /**
     * The provider must be initialised in the constructor, because inject() calls get() on it and
     * would throw if it were still null.
     */
    private NewVehicleConfirmationActivitySubcomponentImpl(NewVehicleConfirmationActivity activity) { this.initialize(activity); }

    private void initialize(NewVehicleConfirmationActivity activity) {
      // Uses constructor injection. DoubleCheck caches the first presenter it builds, so repeated
      // inject() calls on this subcomponent instance reuse one presenter. A new subcomponent, made
      // by a new create() call, builds a new presenter. The vehicle and Bluetooth managers are
      // resolved only when the presenter is first requested, not when initialize() runs.
      this.newVehicleConfirmationPresenterProvider = DoubleCheck.provider(NewVehicleConfirmationPresenter_Factory.create(DaggerApplicationComponent.this.provideVehicleManagerProvider, DaggerApplicationComponent.this.provideBluetoothManagerProvider));
    }

    private NewVehicleConfirmationActivity injectNewVehicleConfirmationActivity(NewVehicleConfirmationActivity instance) {
      NewVehicleConfirmationActivity_MembersInjector.injectConfirmationPresenter(instance, (NewVehicleConfirmationPresenter)this.newVehicleConfirmationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NewVehicleConfirmationActivity activity) {
      this.injectNewVehicleConfirmationActivity(activity);
    }
  }

  private final class WebViewActivitySubcomponentFactory implements AndroidBindingModule_ContributeWebViewActivityInjector.WebViewActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeWebViewActivityInjector.WebViewActivitySubcomponent create(WebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewActivitySubcomponentImpl(instance);
    }
  }

  private final class WebViewActivitySubcomponentImpl implements AndroidBindingModule_ContributeWebViewActivityInjector.WebViewActivitySubcomponent {
    private Provider<String> provideWebViewUrlProvider;
    private Provider<String> provideWebViewUsernameProvider;
    private Provider<String> provideWebViewPasswordProvider;
    /**
     * Exposes the activity passed to create() so that the module factories can derive the URL,
     * username and password from it.
     */
    private Provider<WebViewActivity> arg0Provider;
    private Provider<WebViewPresenter> webViewPresenterProvider;

    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {
      this.initialize(activity);
    }

    private void initialize(WebViewActivity activity) {
      // This must be assigned first, because the three factories below capture this provider when
      // they are created. Assigning it afterwards would hand them null. InstanceFactory also
      // rejects a null activity.
      this.arg0Provider = InstanceFactory.create(activity);
      // The URL, username and password providers are not cached. Each one reads from the activity
      // whenever it is asked for a value.
      this.provideWebViewUrlProvider = WebViewModule_ProvideWebViewUrlFactory.create(this.arg0Provider);
      this.provideWebViewUsernameProvider = WebViewModule_ProvideWebViewUsernameFactory.create(this.arg0Provider);
      this.provideWebViewPasswordProvider = WebViewModule_ProvideWebViewPasswordFactory.create(this.arg0Provider);
      // The presenter is cached by DoubleCheck, so the URL, username and password are read from
      // the activity only once, when the presenter is first built. Changes the activity makes to
      // them after that point are not seen by this presenter.
      this.webViewPresenterProvider = DoubleCheck.provider(WebViewPresenter_Factory.create(this.provideWebViewUrlProvider, this.provideWebViewUsernameProvider, this.provideWebViewPasswordProvider));
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      // The first inject() call builds the presenter. Any later inject() call on the same
      // subcomponent receives that same presenter again.
      WebViewActivity_MembersInjector.injectPresenter(instance, (WebViewPresenter)this.webViewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      this.injectWebViewActivity(activity);
    }
  }

  private final class WaterModeSettingActivitySubcomponentImpl
      implements AndroidBindingModule_ContributewaterModeSettingActivityInjector.WaterModeSettingActivitySubcomponent {
    private Provider<WaterModeSettingPresenter> waterModeSettingPresenterProvider;

    private WaterModeSettingActivitySubcomponentImpl(WaterModeSettingActivity activity) {
      initialize(activity);
    }

    /**
     * A new ColtErrorDialog is created on every call, each wrapping the session manager provided
     * at that moment.
     */
    private ColtErrorDialog getColtErrorDialog() {
      return new ColtErrorDialog(provideSessionManagerProvider.get());
    }

    /**
     * The scheduler arguments are passed subscriber first and observer second. The same order is
     * used by every use case built below.
     */
    private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
      return new GetAlertHistoryForAssetUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          provideApiManagerProvider.get(),
          provideSessionManagerProvider.get());
    }

    /**
     * Each call builds its own GetAlertHistoryForAssetUseCase, so the nested use case is never
     * shared between two instances of this use case.
     */
    private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
      return new FetchAndSaveAlertHistoryForAllAssetsUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get(),
          getGetAlertHistoryForAssetUseCase(),
          provideSessionManagerProvider.get());
    }

    /**
     * This use case depends only on the two schedulers. It receives no ApiManager or
     * SessionManager.
     */
    private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
      return new GetDatabasePowerSportStatusUseCase(
          providerSubscriberSchedulerProvider.get(),
          providerObserverSchedulerProvider.get());
    }
  }
}
