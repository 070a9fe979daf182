package com.melrotro.viper.dependencies.component;

import android.content.Context;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMyAccountActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentConfirmationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentInformationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePaymentReviewActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePlanDetailsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributePromoCodeActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeSelectPlanActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeStartupActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeTutorialActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributewaterModeSettingActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.billing.GetAvailablePlansUseCase;
import com.melrotro.viper.interactor.usecase.billing.GetAvailablePlansUseCase_Factory;
import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.interactor.usecase.user.LogoutUseCase_Factory;
import com.melrotro.viper.interactor.usecase.user.SendMessageToWatchUseCase;
import com.melrotro.viper.interactor.usecase.user.SendMessageToWatchUseCase_Factory;
import com.melrotro.viper.interactor.usecase.vehicle.RefreshVehiclesListUseCase;
import com.melrotro.viper.interactor.usecase.vehicle.RefreshVehiclesListUseCase_Factory;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationActivity;
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationActivity_MembersInjector;
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationPresenter_Factory;
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationActivity;
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationActivity_MembersInjector;
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationPresenter_Factory;
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewActivity;
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewActivity_MembersInjector;
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewPresenter_Factory;
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity;
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity_MembersInjector;
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsPresenter_Factory;
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity;
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity_MembersInjector;
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanPresenter_Factory;
import com.melrotro.viper.screen.billing.promocode.PromoCodeActivity;
import com.melrotro.viper.screen.billing.promocode.PromoCodeActivity_MembersInjector;
import com.melrotro.viper.screen.billing.promocode.PromoCodePresenter_Factory;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.screen.myaccount.MyAccountActivity_MembersInjector;
import com.melrotro.viper.screen.myaccount.MyAccountPresenter;
import com.melrotro.viper.screen.myaccount.MyAccountPresenter_Factory;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity_MembersInjector;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingPresenter;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingPresenter_Factory;
import com.melrotro.viper.screen.startup.StartupActivity;
import com.melrotro.viper.screen.startup.StartupActivity_MembersInjector;
import com.melrotro.viper.screen.startup.StartupPresenter_Factory;
import com.melrotro.viper.screen.tutorial.TutorialActivity;
import com.melrotro.viper.screen.tutorial.TutorialActivity_MembersInjector;
import com.melrotro.viper.screen.tutorial.TutorialPresenter;
import com.melrotro.viper.screen.tutorial.TutorialPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component that holds the shared providers and builds one per-screen
 * subcomponent for each activity. Every subcomponent class is an inner (non-static) class because
 * it reads the outer provider fields through DaggerApplicationComponent.this. As a result, each
 * subcomponent keeps this component reachable for as long as it is alive.
 */
public final class DaggerApplicationComponent
    implements ApplicationComponent {

  // region Fields

  private Provider<SubscriberScheduler>
      providerSubscriberSchedulerProvider;

  private Provider<ObserverScheduler>
      providerObserverSchedulerProvider;

  /**
   * The outer provider fields must already be assigned before any subcomponent is constructed. The
   * subcomponents' initialize methods copy these references at construction time, so a field
   * assigned later would not reach a subcomponent built earlier.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<VehicleManager> provideVehicleManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  /**
   * Handed to the MyAccount presenter factory as a Provider, not as a resolved String.
   */
  private Provider<String> phoneSimCountryProvider;

  // region Subcomponent Implementations

  private final class MyAccountActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributeMyAccountActivityInjector
              .MyAccountActivitySubcomponent {
    private Provider<SendMessageToWatchUseCase>
        sendMessageToWatchUseCaseProvider;

    private Provider<RefreshVehiclesListUseCase>
        refreshVehiclesListUseCaseProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<MyAccountPresenter> myAccountPresenterProvider;

    /**
     * Each subcomponent instance wires its own providers once, in the constructor. Its
     * DoubleCheck-scoped presenter therefore belongs to this subcomponent and is not shared with
     * other instances.
     */
    private MyAccountActivitySubcomponentImpl(MyAccountActivity instance) {
      initialize(instance);
    }

    /**
     * The activity instance is accepted here but not read by any binding below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MyAccountActivity instance) {

      // None of the three use-case providers is wrapped in DoubleCheck. Each get() on them builds
      // a new use case. They are requested only while the memoized presenter below is created, so
      // in practice each presenter gets one set.
      this.sendMessageToWatchUseCaseProvider =
          SendMessageToWatchUseCase_Factory.create(
              DaggerApplicationComponent.this.providerSubscriberSchedulerProvider,
              DaggerApplicationComponent.this.providerObserverSchedulerProvider);

      this.refreshVehiclesListUseCaseProvider =
          RefreshVehiclesListUseCase_Factory.create(
              DaggerApplicationComponent.this.providerSubscriberSchedulerProvider,
              DaggerApplicationComponent.this.providerObserverSchedulerProvider,
              DaggerApplicationComponent.this.provideVehicleManagerProvider);

      this.logoutUseCaseProvider =
          LogoutUseCase_Factory.create(
              DaggerApplicationComponent.this.providerSubscriberSchedulerProvider,
              DaggerApplicationComponent.this.providerObserverSchedulerProvider,
              DaggerApplicationComponent.this.provideSessionManagerProvider,
              DaggerApplicationComponent.this.provideVehicleManagerProvider,
              DaggerApplicationComponent.this.provideBluetoothManagerProvider);

      // DoubleCheck caches the first presenter it builds. Later get() calls on this subcomponent,
      // including repeated inject() calls, return that same presenter. A new subcomponent gets a
      // new presenter.
      this.myAccountPresenterProvider =
          DoubleCheck.provider(
              MyAccountPresenter_Factory.create(
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  this.sendMessageToWatchUseCaseProvider,
                  this.refreshVehiclesListUseCaseProvider,
                  DaggerApplicationComponent.this.provideSessionManagerProvider,
                  this.logoutUseCaseProvider,
                  DaggerApplicationComponent.this.phoneSimCountryProvider));
    }

    @Override
    public void inject(MyAccountActivity instance) {
      injectMyAccountActivity(instance);
    }

    /**
     * SessionManager is requested from the outer provider on every injection. Whether two
     * activities share it depends on how that provider is bound, not on this method. The returned
     * instance is not used by inject().
     */
    private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
      MyAccountActivity_MembersInjector.injectSessionManager(
          instance, DaggerApplicationComponent.this.provideSessionManagerProvider.get());
      MyAccountActivity_MembersInjector.injectPresenter(
          instance, this.myAccountPresenterProvider.get());
      return instance;
    }
  }

  private final class PaymentConfirmationActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributePaymentConfirmationActivityInjector
              .PaymentConfirmationActivitySubcomponent {
    /**
     * Raw Provider type: the value from get() is passed to injectPresenter without a compile-time
     * type check.
     */
    private Provider
        paymentConfirmationPresenterProvider;

    private PaymentConfirmationActivitySubcomponentImpl(
        PaymentConfirmationActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentConfirmationActivity instance) {

      // Memoized per subcomponent. The presenter factory takes no dependencies, so every
      // subcomponent's presenter is built the same way.
      this.paymentConfirmationPresenterProvider =
          DoubleCheck.provider(PaymentConfirmationPresenter_Factory.create());
    }

    @Override
    public void inject(PaymentConfirmationActivity instance) {
      injectPaymentConfirmationActivity(instance);
    }

    private PaymentConfirmationActivity injectPaymentConfirmationActivity(
        PaymentConfirmationActivity instance) {
      PaymentConfirmationActivity_MembersInjector.injectPresenter(
          instance, this.paymentConfirmationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds one PaymentConfirmation subcomponent per create() call. A null activity is rejected
   * before any wiring happens.
   */
  private final class PaymentConfirmationActivitySubcomponentFactory
      implements AndroidBindingModule_ContributePaymentConfirmationActivityInjector
                 .PaymentConfirmationActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePaymentConfirmationActivityInjector
            .PaymentConfirmationActivitySubcomponent
        create(PaymentConfirmationActivity instance) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so the
      // constructor never sees a null instance.
      Preconditions.checkNotNull(instance);
      return new PaymentConfirmationActivitySubcomponentImpl(instance);
    }
  }

  private final class PaymentInformationActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributePaymentInformationActivityInjector
              .PaymentInformationActivitySubcomponent {
    private Provider
        paymentInformationPresenterProvider;

    private PaymentInformationActivitySubcomponentImpl(
        PaymentInformationActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentInformationActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.paymentInformationPresenterProvider =
          DoubleCheck.provider(PaymentInformationPresenter_Factory.create());
    }

    @Override
    public void inject(PaymentInformationActivity instance) {
      injectPaymentInformationActivity(instance);
    }

    private PaymentInformationActivity injectPaymentInformationActivity(
        PaymentInformationActivity instance) {
      PaymentInformationActivity_MembersInjector.injectPresenter(
          instance, this.paymentInformationPresenterProvider.get());
      return instance;
    }
  }

  private final class PaymentInformationActivitySubcomponentFactory
      implements AndroidBindingModule_ContributePaymentInformationActivityInjector
                 .PaymentInformationActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePaymentInformationActivityInjector
            .PaymentInformationActivitySubcomponent
        create(PaymentInformationActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PaymentInformationActivitySubcomponentImpl(instance);
    }
  }

  private final class PaymentReviewActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributePaymentReviewActivityInjector
              .PaymentReviewActivitySubcomponent {
    private Provider
        paymentReviewPresenterProvider;

    private PaymentReviewActivitySubcomponentImpl(PaymentReviewActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentReviewActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.paymentReviewPresenterProvider =
          DoubleCheck.provider(PaymentReviewPresenter_Factory.create());
    }

    @Override
    public void inject(PaymentReviewActivity instance) {
      injectPaymentReviewActivity(instance);
    }

    private PaymentReviewActivity injectPaymentReviewActivity(
        PaymentReviewActivity instance) {
      PaymentReviewActivity_MembersInjector.injectPresenter(
          instance, this.paymentReviewPresenterProvider.get());
      return instance;
    }
  }

  private final class PaymentReviewActivitySubcomponentFactory
      implements AndroidBindingModule_ContributePaymentReviewActivityInjector
                 .PaymentReviewActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePaymentReviewActivityInjector
            .PaymentReviewActivitySubcomponent
        create(PaymentReviewActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PaymentReviewActivitySubcomponentImpl(instance);
    }
  }

  private final class PlanDetailsActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributePlanDetailsActivityInjector
              .PlanDetailsActivitySubcomponent {
    private Provider
        planDetailsPresenterProvider;

    private PlanDetailsActivitySubcomponentImpl(PlanDetailsActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlanDetailsActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.planDetailsPresenterProvider =
          DoubleCheck.provider(PlanDetailsPresenter_Factory.create());
    }

    @Override
    public void inject(PlanDetailsActivity instance) {
      injectPlanDetailsActivity(instance);
    }

    private PlanDetailsActivity injectPlanDetailsActivity(PlanDetailsActivity instance) {
      PlanDetailsActivity_MembersInjector.injectPresenter(
          instance, this.planDetailsPresenterProvider.get());
      return instance;
    }
  }

  private final class PlanDetailsActivitySubcomponentFactory
      implements AndroidBindingModule_ContributePlanDetailsActivityInjector
                 .PlanDetailsActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePlanDetailsActivityInjector
            .PlanDetailsActivitySubcomponent
        create(PlanDetailsActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PlanDetailsActivitySubcomponentImpl(instance);
    }
  }

  private final class PromoCodeActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributePromoCodeActivityInjector
              .PromoCodeActivitySubcomponent {
    private Provider
        promoCodePresenterProvider;

    private PromoCodeActivitySubcomponentImpl(PromoCodeActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PromoCodeActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.promoCodePresenterProvider = DoubleCheck.provider(PromoCodePresenter_Factory.create());
    }

    @Override
    public void inject(PromoCodeActivity instance) {
      injectPromoCodeActivity(instance);
    }

    private PromoCodeActivity injectPromoCodeActivity(PromoCodeActivity instance) {
      PromoCodeActivity_MembersInjector.injectPresenter(
          instance, this.promoCodePresenterProvider.get());
      return instance;
    }
  }

  private final class PromoCodeActivitySubcomponentFactory
      implements AndroidBindingModule_ContributePromoCodeActivityInjector
                 .PromoCodeActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributePromoCodeActivityInjector
            .PromoCodeActivitySubcomponent
        create(PromoCodeActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new PromoCodeActivitySubcomponentImpl(instance);
    }
  }

  private final class SelectPlanActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributeSelectPlanActivityInjector
              .SelectPlanActivitySubcomponent {
    private Provider<GetAvailablePlansUseCase>
        getAvailablePlansUseCaseProvider;

    private Provider
        selectPlanPresenterProvider;

    private SelectPlanActivitySubcomponentImpl(SelectPlanActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectPlanActivity instance) {

      // This provider must be assigned before the presenter provider below, because the presenter
      // factory receives this field's current reference. If the order were reversed, the presenter
      // factory would be given null.
      this.getAvailablePlansUseCaseProvider =
          GetAvailablePlansUseCase_Factory.create(
              DaggerApplicationComponent.this.providerSubscriberSchedulerProvider,
              DaggerApplicationComponent.this.providerObserverSchedulerProvider);

      // The plans use case is unscoped, but it is requested only when this memoized presenter is
      // first built. That means one use case per presenter.
      this.selectPlanPresenterProvider =
          DoubleCheck.provider(
              SelectPlanPresenter_Factory.create(this.getAvailablePlansUseCaseProvider));
    }

    @Override
    public void inject(SelectPlanActivity instance) {
      injectSelectPlanActivity(instance);
    }

    private SelectPlanActivity injectSelectPlanActivity(SelectPlanActivity instance) {
      SelectPlanActivity_MembersInjector.injectPresenter(
          instance, this.selectPlanPresenterProvider.get());
      return instance;
    }
  }

  private final class SelectPlanActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeSelectPlanActivityInjector
                 .SelectPlanActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeSelectPlanActivityInjector
            .SelectPlanActivitySubcomponent
        create(SelectPlanActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new SelectPlanActivitySubcomponentImpl(instance);
    }
  }

  private final class StartupActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributeStartupActivityInjector
              .StartupActivitySubcomponent {
    private Provider startupPresenterProvider;

    private StartupActivitySubcomponentImpl(StartupActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StartupActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.startupPresenterProvider = DoubleCheck.provider(StartupPresenter_Factory.create());
    }

    @Override
    public void inject(StartupActivity instance) {
      injectStartupActivity(instance);
    }

    private StartupActivity injectStartupActivity(StartupActivity instance) {
      StartupActivity_MembersInjector.injectPresenter(
          instance, this.startupPresenterProvider.get());
      return instance;
    }
  }

  private final class StartupActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeStartupActivityInjector
                 .StartupActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeStartupActivityInjector.StartupActivitySubcomponent
        create(StartupActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new StartupActivitySubcomponentImpl(instance);
    }
  }

  private final class TutorialActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributeTutorialActivityInjector
              .TutorialActivitySubcomponent {
    private Provider<TutorialPresenter> tutorialPresenterProvider;

    private TutorialActivitySubcomponentImpl(TutorialActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TutorialActivity instance) {

      // Memoized per subcomponent: all injections through this subcomponent receive the same
      // presenter.
      this.tutorialPresenterProvider = DoubleCheck.provider(TutorialPresenter_Factory.create());
    }

    @Override
    public void inject(TutorialActivity instance) {
      injectTutorialActivity(instance);
    }

    private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
      TutorialActivity_MembersInjector.injectPresenter(
          instance, this.tutorialPresenterProvider.get());
      return instance;
    }
  }

  private final class TutorialActivitySubcomponentFactory
      implements AndroidBindingModule_ContributeTutorialActivityInjector
                 .TutorialActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributeTutorialActivityInjector.TutorialActivitySubcomponent
        create(TutorialActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new TutorialActivitySubcomponentImpl(instance);
    }
  }

  private final class WaterModeSettingActivitySubcomponentImpl
      implements
          AndroidBindingModule_ContributewaterModeSettingActivityInjector
              .WaterModeSettingActivitySubcomponent {
    private Provider<WaterModeSettingPresenter>
        waterModeSettingPresenterProvider;

    private WaterModeSettingActivitySubcomponentImpl(WaterModeSettingActivity instance) {
      initialize(instance);
    }

    /**
     * Builds a new use case on every call, with no caching. Schedulers are resolved from the outer
     * providers at call time, so calling inject() twice creates two separate use cases.
     */
    private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
      return new FetchPartialPowerSportStatusUseCase(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          getFetchAndSaveAlertHistoryForAllAssetsUseCase(),
          getGetDatabasePowerSportStatusUseCase());
    }

    /**
     * Also built fresh on every call. The schedulers and ApiManager it uses come from the outer
     * providers at that moment.
     */
    private SendAlertCommand getSendAlertCommand() {
      return SendAlertCommand_Factory.newInstance(
          DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(),
          DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(),
          DaggerApplicationComponent.this.provideApiManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WaterModeSettingActivity instance) {

      // Only the presenter is memoized in this subcomponent. The dialog, use case and command
      // injected alongside it are new objects on each injection.
      this.waterModeSettingPresenterProvider =
          DoubleCheck.provider(WaterModeSettingPresenter_Factory.create());
    }

    @Override
    public void inject(WaterModeSettingActivity instance) {
      injectWaterModeSettingActivity(instance);
    }

    /**
     * Four members are set in sequence on the activity. Only the presenter is reused across
     * repeated injections through this subcomponent.
     */
    private WaterModeSettingActivity injectWaterModeSettingActivity(
        WaterModeSettingActivity instance) {
      WaterModeSettingActivity_MembersInjector.injectWaterModeSettingPresenter(
          instance, this.waterModeSettingPresenterProvider.get());
      WaterModeSettingActivity_MembersInjector.injectColtErrorDialog(
          instance, getColtErrorDialog());
      WaterModeSettingActivity_MembersInjector.injectFetchPartialPowerSportStatusUseCase(
          instance, getFetchPartialPowerSportStatusUseCase());
      WaterModeSettingActivity_MembersInjector.injectSendAlertCommand(
          instance, getSendAlertCommand());
      return instance;
    }
  }

  private final class WaterModeSettingActivitySubcomponentFactory
      implements AndroidBindingModule_ContributewaterModeSettingActivityInjector
                 .WaterModeSettingActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_ContributewaterModeSettingActivityInjector
            .WaterModeSettingActivitySubcomponent
        create(WaterModeSettingActivity instance) {
      // Rejects a null activity with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new WaterModeSettingActivitySubcomponentImpl(instance);
    }
  }

  // endregion Subcomponent Implementations
}
