package com.melrotro.viper.dependencies.component;
import android.content.Context;
import com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity_MembersInjector;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity_MembersInjector;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.application.ViperApplication_MembersInjector;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule;
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule_ProvideInstallationModelFactory;
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment;
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.AirIdInfoInfoFragment;
import com.melrotro.viper.fragment.viperconnect.AirIdInfoInfoFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.AirIdInfoManuallyFragment;
import com.melrotro.viper.fragment.viperconnect.AirIdInfoManuallyFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.BaseBluetoothCheckFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ConnectToDs4Fragment;
import com.melrotro.viper.fragment.viperconnect.ConnectToDs4Fragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.DeviceAvailableFragment;
import com.melrotro.viper.fragment.viperconnect.DeviceAvailableFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.Ds4ConfirmationFragment;
import com.melrotro.viper.fragment.viperconnect.Ds4ConfirmationFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.Ds4PhonePairingFragment;
import com.melrotro.viper.fragment.viperconnect.Ds4SearchFragment;
import com.melrotro.viper.fragment.viperconnect.Ds4SearchFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ExistingDs4SelectorFragment;
import com.melrotro.viper.fragment.viperconnect.ExistingDs4SelectorFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.TestViperConnectFragment;
import com.melrotro.viper.fragment.viperconnect.TestViperConnectFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.UsageDs4ModeSelectionFragment;
import com.melrotro.viper.fragment.viperconnect.UsageDs4ModeSelectionFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.UsageFragment;
import com.melrotro.viper.fragment.viperconnect.UsageFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ViperConnectInstallResultFragment;
import com.melrotro.viper.fragment.viperconnect.ViperConnectInstallResultFragment_MembersInjector;
import com.melrotro.viper.fragment.viperconnect.ViperConnectPairingFragment;
import com.melrotro.viper.fragment.viperconnect.presenter.ConnectToDs4Presenter;
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4ConfirmationPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4PhonePairingPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4SearchPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.ExistingDs4SelectorPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.TestViperConnectPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.UsagePresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectInstallResultPresenter;
import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectPairingPresenter;
import com.melrotro.viper.fragment.viperconnectmenu.ViperConnectDeviceTestExtendedFragment;
import com.melrotro.viper.fragment.whitelist.MaximumNumberDevicesReachedFragment;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.ResponseBody;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Converter;

/**
 * Application-level component. It holds one Provider per binding, and subcomponents reach those
 * providers through this instance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Converter<ResponseBody, ErrorsModel>> provideColtErrorConverterProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<AdvertisementManager> advertisementManagerProvider;

  private Provider<NgmmManager> provideNgmmManagerProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;

  private Provider<GlobalSettingsChangedPreferenceRepository>
      provideGlobalSettingsChangedPreferenceRepositoryProvider;

  private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<Converter<ResponseBody, DcsResponse>> provideDcsErrorConverterProvider;

  private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;

  private Provider<ViperConnectInstallationComponent.Builder> viperConnectInstallationComponentBuilderProvider;

  /**
   * Sets the application's fields in class-hierarchy order: first dagger.android's
   * DaggerApplication injectors, then the support DaggerApplication fragment injector, then
   * ViperApplication's own fields. The same instance is returned.
   */
  private ViperApplication injectViperApplication(ViperApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Runs after the five injectors above are set, as part of DaggerApplication's own member
    // injection.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This is the support-library DaggerApplication, a different class from the one above with the
    // same simple name. That is why it is fully qualified.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    ViperApplication_MembersInjector.injectDashboardPreferenceRepository(
        instance, dashboardPreferenceRepositoryProvider.get());
    ViperApplication_MembersInjector.injectGlobalBluetoothManager(
        instance, provideGlobalBluetoothManagerProvider.get());
    // DoubleCheck.lazy delays creating the AdvertisementManager until the application first calls
    // get() on the Lazy. Later calls return that same first instance.
    ViperApplication_MembersInjector.injectAdvertisementManager(
        instance, DoubleCheck.lazy(advertisementManagerProvider));
    ViperApplication_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    ViperApplication_MembersInjector.injectLoginManager(instance, provideLoginManagerProvider.get());
    ViperApplication_MembersInjector.injectDccsErrorConverter(
        instance, provideColtErrorConverterProvider.get());
    ViperApplication_MembersInjector.injectDcsErrorConverter(
        instance, provideDcsErrorConverterProvider.get());
    // The provider itself is injected rather than one built value. The application can then ask
    // for a builder each time it starts an installation flow, and each flow gets its own component
    // and its own installation model.
    ViperApplication_MembersInjector.injectInstallationBuilder(
        instance, viperConnectInstallationComponentBuilderProvider);
    return instance;
  }

  /**
   * Subcomponent for the Viper Connect installation flow. It is an inner class so it can read the
   * parent's providers through DaggerApplicationComponent.this. Application-wide objects are
   * therefore shared with the parent, and only the installation model is owned here.
   */
  private final class ViperConnectInstallationComponentImpl
      implements ViperConnectInstallationComponent {
    private Provider<ViperConnectInstallationModel> provideInstallationModelProvider;

    /**
     * initialize must run here, before any inject method. Every injector below reads
     * provideInstallationModelProvider.
     */
    private ViperConnectInstallationComponentImpl(ViperConnectInstallationModule module) {

      initialize(module);
    }

    /**
     * A new presenter is built on every call and is never cached. Injecting the same fragment
     * twice gives two presenters. Their installation model is still the shared one from this
     * component.
     */
    private TestViperConnectPresenter getTestViperConnectPresenter() {
      return new TestViperConnectPresenter(
          DaggerApplicationComponent.this.provideApplicationContextProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get(),
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get(),
          provideInstallationModelProvider.get(),
          DaggerApplicationComponent.this.provideReactiveLocationProvider.get());
    }

    private ViperConnectInstallResultPresenter getViperConnectInstallResultPresenter() {
      return new ViperConnectInstallResultPresenter(
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get(),
          provideInstallationModelProvider.get());
    }

    private UsagePresenter getUsagePresenter() {
      return new UsagePresenter(
          DaggerApplicationComponent.this.provideSessionManagerProvider.get(),
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get(),
          DaggerApplicationComponent.this.provideNgmmManagerProvider.get());
    }

    /**
     * Built fresh for each fragment that needs it. Only the GlobalBluetoothManager passed into it
     * comes from the parent component.
     */
    private BluetoothStatusHelper getBluetoothStatusHelper() {
      return new BluetoothStatusHelper(
          DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
    }

    private ExistingDs4SelectorPresenter getExistingDs4SelectorPresenter() {
      return new ExistingDs4SelectorPresenter(
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
    }

    private Ds4ConfirmationPresenter getDs4ConfirmationPresenter() {
      return new Ds4ConfirmationPresenter(
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
    }

    private Ds4SearchPresenter getDs4SearchPresenter() {
      return new Ds4SearchPresenter(DaggerApplicationComponent.this.provideNgmmManagerProvider.get());
    }

    private ConnectToDs4Presenter getConnectToDs4Presenter() {
      return new ConnectToDs4Presenter(
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get(),
          DaggerApplicationComponent.this.provideNgmmManagerProvider.get(),
          DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get(),
          provideInstallationModelProvider.get());
    }

    private Ds4PhonePairingPresenter getDs4PhonePairingPresenter() {
      return new Ds4PhonePairingPresenter(
          DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get(),
          provideInstallationModelProvider.get(),
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
    }

    /**
     * Combines parent-level managers with this flow's installation model. The presenter's state is
     * tied to the current installation.
     */
    private ViperConnectPairingPresenter getViperConnectPairingPresenter() {
      return new ViperConnectPairingPresenter(
          DaggerApplicationComponent.this.provideApiManagerProvider.get(),
          DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get(),
          DaggerApplicationComponent.this.provideBluetoothManagerProvider.get(),
          DaggerApplicationComponent.this.provideVehicleManagerProvider.get(),
          provideInstallationModelProvider.get());
    }

    private void initialize(final ViperConnectInstallationModule module) {
      // Wrapping the factory in DoubleCheck makes one ViperConnectInstallationModel per component
      // instance. Every activity, fragment and presenter injected through this component gets that
      // same model, so state written on one screen is seen by the next. A newly built component
      // starts with a fresh model. Removing the wrapper would hand each injection point its own
      // model and split the installation state.
      this.provideInstallationModelProvider =
          DoubleCheck.provider(ViperConnectInstallationModule_ProvideInstallationModelFactory.create(module));
    }

    @Override
    public void inject(ViperConnectInstallationActivity activity) {
      injectViperConnectInstallationActivity(activity);
    }

    @Override
    public void inject(ViperConnectDeviceTestActivity activity) {
      injectViperConnectDeviceTestActivity(activity);
    }

    @Override
    public void inject(ViperConnectMenuActivity activity) {
      injectViperConnectMenuActivity(activity);
    }

    @Override
    public void inject(Ds4PairingInstructionsViperConnectFragment fragment) {
      injectDs4PairingInstructionsViperConnectFragment(fragment);
    }

    @Override
    public void inject(AirIdInfoInfoFragment fragment) {
      injectAirIdInfoInfoFragment(fragment);
    }

    @Override
    public void inject(AirIdInfoManuallyFragment fragment) {
      injectAirIdInfoManuallyFragment(fragment);
    }

    @Override
    public void inject(DeviceAvailableFragment fragment) {
      injectDeviceAvailableFragment(fragment);
    }

    @Override
    public void inject(TestViperConnectFragment fragment) {
      injectTestViperConnectFragment(fragment);
    }

    @Override
    public void inject(ViperConnectInstallResultFragment fragment) {
      injectViperConnectInstallResultFragment(fragment);
    }

    @Override
    public void inject(UsageFragment fragment) {
      injectUsageFragment(fragment);
    }

    @Override
    public void inject(ExistingDs4SelectorFragment fragment) {
      injectExistingDs4SelectorFragment(fragment);
    }

    @Override
    public void inject(Ds4ConfirmationFragment fragment) {
      injectDs4ConfirmationFragment(fragment);
    }

    @Override
    public void inject(UsageDs4ModeSelectionFragment fragment) {
      injectUsageDs4ModeSelectionFragment(fragment);
    }

    @Override
    public void inject(Ds4SearchFragment fragment) {
      injectDs4SearchFragment(fragment);
    }

    @Override
    public void inject(ConnectToDs4Fragment fragment) {
      injectConnectToDs4Fragment(fragment);
    }

    @Override
    public void inject(Ds4PhonePairingFragment fragment) {
      injectDs4PhonePairingFragment(fragment);
    }

    @Override
    public void inject(ViperConnectPairingFragment fragment) {
      injectViperConnectPairingFragment(fragment);
    }

    @Override
    public void inject(ViperConnectDeviceTestExtendedFragment fragment) {
      injectViperConnectDeviceTestExtendedFragment(fragment);
    }

    @Override
    public void inject(MaximumNumberDevicesReachedFragment fragment) {
      injectMaximumNumberDevicesReachedFragment(fragment);
    }

    private ViperConnectInstallationActivity injectViperConnectInstallationActivity(
        ViperConnectInstallationActivity instance) {
      // The activity receives the same installation model that the flow's fragments receive from
      // this component.
      ViperConnectInstallationActivity_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      return instance;
    }

    private ViperConnectDeviceTestActivity injectViperConnectDeviceTestActivity(
        ViperConnectDeviceTestActivity instance) {
      ViperConnectDeviceTestActivity_MembersInjector.injectInstallationModel(
          instance, provideInstallationModelProvider.get());
      return instance;
    }

    /**
     * The menu activity takes only parent bindings and no installation model, though it is
     * injected through this subcomponent.
     */
    private ViperConnectMenuActivity injectViperConnectMenuActivity(ViperConnectMenuActivity instance) {
      ViperConnectMenuActivity_MembersInjector.injectVehicleManager(
          instance, DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
      ViperConnectMenuActivity_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      ViperConnectMenuActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(
          instance, DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
      return instance;
    }

    private Ds4PairingInstructionsViperConnectFragment injectDs4PairingInstructionsViperConnectFragment(
        Ds4PairingInstructionsViperConnectFragment instance) {
      Ds4PairingInstructionsViperConnectFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      return instance;
    }

    private AirIdInfoInfoFragment injectAirIdInfoInfoFragment(AirIdInfoInfoFragment instance) {
      AirIdInfoInfoFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      AirIdInfoInfoFragment_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      return instance;
    }

    private AirIdInfoManuallyFragment injectAirIdInfoManuallyFragment(
        AirIdInfoManuallyFragment instance) {
      AirIdInfoManuallyFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      AirIdInfoManuallyFragment_MembersInjector.injectApiManager(
          instance, DaggerApplicationComponent.this.provideApiManagerProvider.get());
      return instance;
    }

    private DeviceAvailableFragment injectDeviceAvailableFragment(DeviceAvailableFragment instance) {
      DeviceAvailableFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      return instance;
    }

    /**
     * This fragment gets only a presenter. The installation model reaches it indirectly, through
     * TestViperConnectPresenter.
     */
    private TestViperConnectFragment injectTestViperConnectFragment(TestViperConnectFragment instance) {
      TestViperConnectFragment_MembersInjector.injectTestPresenter(
          instance, getTestViperConnectPresenter());
      return instance;
    }

    /**
     * The fragment and its presenter get the same installation model instance, because both come
     * from provideInstallationModelProvider.
     */
    private ViperConnectInstallResultFragment injectViperConnectInstallResultFragment(
        ViperConnectInstallResultFragment instance) {
      ViperConnectInstallResultFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      ViperConnectInstallResultFragment_MembersInjector.injectViperConnectInstallResultPresenter(
          instance, getViperConnectInstallResultPresenter());
      return instance;
    }

    /**
     * UsagePresenter takes no installation model. The fragment gets the model directly instead.
     */
    private UsageFragment injectUsageFragment(UsageFragment instance) {
      UsageFragment_MembersInjector.injectInstallation(instance, provideInstallationModelProvider.get());
      UsageFragment_MembersInjector.injectUsagePresenter(instance, getUsagePresenter());
      return instance;
    }

    /**
     * Members declared on BaseBluetoothCheckFragment are set first and the subclass's presenter
     * last. This follows the class hierarchy from supertype to subtype.
     */
    private ExistingDs4SelectorFragment injectExistingDs4SelectorFragment(
        ExistingDs4SelectorFragment instance) {
      BaseBluetoothCheckFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      BaseBluetoothCheckFragment_MembersInjector.injectBluetoothStatusHelper(
          instance, getBluetoothStatusHelper());
      BaseBluetoothCheckFragment_MembersInjector.injectGlobalBluetoothManager(
          instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      ExistingDs4SelectorFragment_MembersInjector.injectExistingDs4SelectorPresenter(
          instance, getExistingDs4SelectorPresenter());
      return instance;
    }

    /**
     * Uses the same supertype-first order as ExistingDs4SelectorFragment. It gets its own
     * BluetoothStatusHelper and its own presenter instance.
     */
    private Ds4ConfirmationFragment injectDs4ConfirmationFragment(Ds4ConfirmationFragment instance) {
      BaseBluetoothCheckFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      BaseBluetoothCheckFragment_MembersInjector.injectBluetoothStatusHelper(
          instance, getBluetoothStatusHelper());
      BaseBluetoothCheckFragment_MembersInjector.injectGlobalBluetoothManager(
          instance, DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
      Ds4ConfirmationFragment_MembersInjector.injectDs4ConfirmationPresenter(
          instance, getDs4ConfirmationPresenter());
      return instance;
    }

    private UsageDs4ModeSelectionFragment injectUsageDs4ModeSelectionFragment(
        UsageDs4ModeSelectionFragment instance) {
      UsageDs4ModeSelectionFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      return instance;
    }

    private Ds4SearchFragment injectDs4SearchFragment(Ds4SearchFragment instance) {
      Ds4SearchFragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      // The presenter is built fresh from the parent's NgmmManager on each injection.
      Ds4SearchFragment_MembersInjector.injectInjectedPresenter(instance, getDs4SearchPresenter());
      return instance;
    }

    /**
     * The fragment and ConnectToDs4Presenter share this component's installation model.
     */
    private ConnectToDs4Fragment injectConnectToDs4Fragment(ConnectToDs4Fragment instance) {
      ConnectToDs4Fragment_MembersInjector.injectInstallation(
          instance, provideInstallationModelProvider.get());
      ConnectToDs4Fragment_MembersInjector.injectConnectToDs4Presenter(
          instance, getConnectToDs4Presenter());
      return instance;
    }

  }
}
