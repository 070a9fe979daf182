package com.melrotro.viper.dependencies.component;
import android.content.SharedPreferences;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity_MembersInjector;
import com.melrotro.viper.activity.AcknowledgmentsActivity;
import com.melrotro.viper.activity.AcknowledgmentsActivity_MembersInjector;
import com.melrotro.viper.activity.AlertLocationActivity;
import com.melrotro.viper.activity.AlertLocationActivity_MembersInjector;
import com.melrotro.viper.activity.AppSettingsActivity;
import com.melrotro.viper.activity.AppSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.AuxSettingsActivity;
import com.melrotro.viper.activity.AuxSettingsActivity_MembersInjector;
import com.melrotro.viper.activity.CreateAccountActivity;
import com.melrotro.viper.activity.CreateAccountActivity_MembersInjector;
import com.melrotro.viper.activity.CreateSmartFenceAlertActivity;
import com.melrotro.viper.activity.CreateSmartFenceAlertActivity_MembersInjector;
import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity;
import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity_MembersInjector;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity;
import com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity_MembersInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAcknowledgmentsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAlertLocationActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAppSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeAuxSettingsActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateAccountActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeHelpActivityInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.screen.help.HelpActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Holds the component-wide providers plus one subcomponent implementation and one factory for each
 * activity type. Each factory makes a new subcomponent for every activity it is asked to inject.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private final class CreateSmartFenceAlertActivitySubcomponentImpl implements AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent {
        /**
         * The activity argument is not stored. This subcomponent keeps no state, so every value it
         * hands out comes from the outer component's providers or from a fresh construction.
         */
        private CreateSmartFenceAlertActivitySubcomponentImpl(CreateSmartFenceAlertActivity createSmartFenceAlertActivity) {
        }

        /**
         * Built fresh on every call with nothing cached, so each injected activity gets its own
         * instance. The three nested use cases are also built by helper calls at this moment.
         */
        private EnableSmartFenceScheduledUseCase getEnableSmartFenceScheduledUseCase() {
            return new EnableSmartFenceScheduledUseCase((SubscriberScheduler) DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), (ObserverScheduler) DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getDisableSmartFenceOnDeviceUseCase(), getCreateSmartFenceScheduleUseCase());
        }

        /**
         * Builds its own GetAlertHistoryForAssetUseCase on each call rather than reusing one. It
         * takes a second session manager get() alongside the one made by that nested use case.
         */
        private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
            return new FetchAndSaveAlertHistoryForAllAssetsUseCase((SubscriberScheduler) DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), (ObserverScheduler) DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), (SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
        }

        private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
            return new GetAlertHistoryForAssetUseCase((SubscriberScheduler) DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), (ObserverScheduler) DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), (ApiManager) DaggerApplicationComponent.this.provideApiManagerProvider.get(), (SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
        }

        /**
         * Needs only the two schedulers and no other dependency.
         */
        private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
            return new GetDatabasePowerSportStatusUseCase((SubscriberScheduler) DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), (ObserverScheduler) DaggerApplicationComponent.this.providerObserverSchedulerProvider.get());
        }

        /**
         * One call builds four use-case objects: this one, a new
         * FetchAndSaveAlertHistoryForAllAssetsUseCase, the new GetAlertHistoryForAssetUseCase
         * inside that, and a new GetDatabasePowerSportStatusUseCase. That makes eight scheduler
         * get() calls and two session manager get() calls per injection, and none of these objects
         * is shared with any other call.
         */
        private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
            return new FetchPartialPowerSportStatusUseCase((SubscriberScheduler) DaggerApplicationComponent.this.providerSubscriberSchedulerProvider.get(), (ObserverScheduler) DaggerApplicationComponent.this.providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
        }

        /**
         * Each activity that uses the error dialog gets its own ColtErrorDialog. Only the session
         * manager behind it comes from the outer component.
         */
        private ColtErrorDialog getColtErrorDialog() {
            return new ColtErrorDialog((SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
        }

        @Override
        public void inject(CreateSmartFenceAlertActivity createSmartFenceAlertActivity) {
            // The instance returned by the helper is discarded. Injection works only through side
            // effects on the activity passed in.
            injectCreateSmartFenceAlertActivity(createSmartFenceAlertActivity);
        }

        /**
         * The member declared on AbstractCreateAlertScheduleActivity is set first, then the
         * activity's own members in a fixed order. The method returns the same instance it was
         * given.
         */
        private CreateSmartFenceAlertActivity injectCreateSmartFenceAlertActivity(CreateSmartFenceAlertActivity createSmartFenceAlertActivity) {
            AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager(createSmartFenceAlertActivity, getSettingsManager());
            CreateSmartFenceAlertActivity_MembersInjector.injectMapManager(createSmartFenceAlertActivity, (MapManager) DaggerApplicationComponent.this.provideMapManagerProvider.get());
            CreateSmartFenceAlertActivity_MembersInjector.injectApiManager(createSmartFenceAlertActivity, (ApiManager) DaggerApplicationComponent.this.provideApiManagerProvider.get());
            CreateSmartFenceAlertActivity_MembersInjector.injectEnableSmartFenceAlwaysUseCase(createSmartFenceAlertActivity, getEnableSmartFenceAlwaysUseCase());
            CreateSmartFenceAlertActivity_MembersInjector.injectEnableSmartFenceScheduledUseCase(createSmartFenceAlertActivity, getEnableSmartFenceScheduledUseCase());
            CreateSmartFenceAlertActivity_MembersInjector.injectFetchPartialPowerSportStatusUseCase(createSmartFenceAlertActivity, getFetchPartialPowerSportStatusUseCase());
            CreateSmartFenceAlertActivity_MembersInjector.injectReactiveLocationProvider(createSmartFenceAlertActivity, (ReactiveLocationProvider) DaggerApplicationComponent.this.provideReactiveLocationProvider.get());
            CreateSmartFenceAlertActivity_MembersInjector.injectColtErrorDialog(createSmartFenceAlertActivity, getColtErrorDialog());
            return createSmartFenceAlertActivity;
        }
    }

    private final class CreateSmartFenceAlertActivitySubcomponentFactory implements AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent create(CreateSmartFenceAlertActivity activity) {
            // A null activity throws NullPointerException here, before any subcomponent is
            // created.
            Preconditions.checkNotNull(activity);
            return new CreateSmartFenceAlertActivitySubcomponentImpl(activity);
        }
    }

    private final class CreateAccountActivitySubcomponentImpl implements AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent {
        private CreateAccountActivitySubcomponentImpl(CreateAccountActivity createAccountActivity) {
        }

        /**
         * Same construction as in the smart fence subcomponent: a new dialog for every injection,
         * and no instance is shared between the two activity types.
         */
        private ColtErrorDialog getColtErrorDialog() {
            return new ColtErrorDialog((SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
        }

        @Override
        public void inject(CreateAccountActivity createAccountActivity) {
            injectCreateAccountActivity(createAccountActivity);
        }

        /**
         * Sets four members. The dialog is new for this activity, while the session manager,
         * DcsApi and color provider come from component-wide providers.
         */
        private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity createAccountActivity) {
            CreateAccountActivity_MembersInjector.injectSessionManager(createAccountActivity, (SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
            CreateAccountActivity_MembersInjector.injectDcsApi(createAccountActivity, (DcsApi) DaggerApplicationComponent.this.provideDcsApiProvider.get());
            CreateAccountActivity_MembersInjector.injectColtErrorDialog(createAccountActivity, getColtErrorDialog());
            CreateAccountActivity_MembersInjector.injectColorProvider(createAccountActivity, (ColorProvider) DaggerApplicationComponent.this.colorProvider.get());
            return createAccountActivity;
        }
    }

    private final class CreateAccountActivitySubcomponentFactory implements AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent create(CreateAccountActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CreateAccountActivitySubcomponentImpl(activity);
        }
    }

    private final class AuxSettingsActivitySubcomponentImpl implements AndroidBindingModule_ContributeAuxSettingsActivityInjector.AuxSettingsActivitySubcomponent {
        private AuxSettingsActivitySubcomponentImpl(AuxSettingsActivity auxSettingsActivity) {
        }

        @Override
        public void inject(AuxSettingsActivity auxSettingsActivity) {
            injectAuxSettingsActivity(auxSettingsActivity);
        }

        private AuxSettingsActivity injectAuxSettingsActivity(AuxSettingsActivity auxSettingsActivity) {
            // The only member this activity receives, taken from the component-wide repository
            // provider.
            AuxSettingsActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(auxSettingsActivity, (GlobalSettingsChangedPreferenceRepository) DaggerApplicationComponent.this.provideGlobalSettingsChangedPreferenceRepositoryProvider.get());
            return auxSettingsActivity;
        }
    }

    private final class AuxSettingsActivitySubcomponentFactory implements AndroidBindingModule_ContributeAuxSettingsActivityInjector.AuxSettingsActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAuxSettingsActivityInjector.AuxSettingsActivitySubcomponent create(AuxSettingsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AuxSettingsActivitySubcomponentImpl(activity);
        }
    }

    private final class HelpActivitySubcomponentImpl implements AndroidBindingModule_ContributeHelpActivityInjector.HelpActivitySubcomponent {
        private HelpActivitySubcomponentImpl(HelpActivity helpActivity) {
        }

        /**
         * HelpActivity receives no members, so this inject leaves the instance unchanged.
         */
        @Override
        public void inject(HelpActivity helpActivity) {
        }
    }

    private final class HelpActivitySubcomponentFactory implements AndroidBindingModule_ContributeHelpActivityInjector.HelpActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeHelpActivityInjector.HelpActivitySubcomponent create(HelpActivity activity) {
            Preconditions.checkNotNull(activity);
            return new HelpActivitySubcomponentImpl(activity);
        }
    }

    private final class AppSettingsActivitySubcomponentImpl implements AndroidBindingModule_ContributeAppSettingsActivityInjector.AppSettingsActivitySubcomponent {
        private AppSettingsActivitySubcomponentImpl(AppSettingsActivity appSettingsActivity) {
        }

        /**
         * Returns a new SettingsManager on every call, backed by the car SharedPreferences and the
         * component-wide ApiManager provider. Two injections never share the same SettingsManager
         * object.
         */
        private SettingsManager getSettingsManager() {
            return new SettingsManager((SharedPreferences) DaggerApplicationComponent.this.provideCarSharedPreferencesProvider.get(), (ApiManager) DaggerApplicationComponent.this.provideApiManagerProvider.get());
        }

        @Override
        public void inject(AppSettingsActivity appSettingsActivity) {
            injectAppSettingsActivity(appSettingsActivity);
        }

        private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity appSettingsActivity) {
            // The only member this activity receives, and it is built anew for this injection.
            AppSettingsActivity_MembersInjector.injectSettingsManager(appSettingsActivity, getSettingsManager());
            return appSettingsActivity;
        }
    }

    private final class AppSettingsActivitySubcomponentFactory implements AndroidBindingModule_ContributeAppSettingsActivityInjector.AppSettingsActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAppSettingsActivityInjector.AppSettingsActivitySubcomponent create(AppSettingsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppSettingsActivitySubcomponentImpl(activity);
        }
    }

    private final class AlertLocationActivitySubcomponentImpl implements AndroidBindingModule_ContributeAlertLocationActivityInjector.AlertLocationActivitySubcomponent {
        private AlertLocationActivitySubcomponentImpl(AlertLocationActivity alertLocationActivity) {
        }

        @Override
        public void inject(AlertLocationActivity alertLocationActivity) {
            injectAlertLocationActivity(alertLocationActivity);
        }

        private AlertLocationActivity injectAlertLocationActivity(AlertLocationActivity alertLocationActivity) {
            // The only member this activity receives. It uses the same map manager provider as the
            // smart fence subcomponent.
            AlertLocationActivity_MembersInjector.injectMapManager(alertLocationActivity, (MapManager) DaggerApplicationComponent.this.provideMapManagerProvider.get());
            return alertLocationActivity;
        }
    }

    private final class AlertLocationActivitySubcomponentFactory implements AndroidBindingModule_ContributeAlertLocationActivityInjector.AlertLocationActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAlertLocationActivityInjector.AlertLocationActivitySubcomponent create(AlertLocationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AlertLocationActivitySubcomponentImpl(activity);
        }
    }

    private final class AddBluetoothVehicleActivitySubcomponentImpl implements AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector.AddBluetoothVehicleActivitySubcomponent {
        private AddBluetoothVehicleActivitySubcomponentImpl(AddBluetoothVehicleActivity addBluetoothVehicleActivity) {
        }

        @Override
        public void inject(AddBluetoothVehicleActivity addBluetoothVehicleActivity) {
            injectAddBluetoothVehicleActivity(addBluetoothVehicleActivity);
        }

        /**
         * All seven members come straight from component-wide providers, so nothing here is built
         * per activity.
         */
        private AddBluetoothVehicleActivity injectAddBluetoothVehicleActivity(AddBluetoothVehicleActivity addBluetoothVehicleActivity) {
            AddBluetoothVehicleActivity_MembersInjector.injectSessionManager(addBluetoothVehicleActivity, (SessionManager) DaggerApplicationComponent.this.provideSessionManagerProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectDashboardPreferenceRepository(addBluetoothVehicleActivity, (DashboardPreferenceRepository) DaggerApplicationComponent.this.dashboardPreferenceRepositoryProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectNgmmCommandManager(addBluetoothVehicleActivity, (NgmmCommandManager) DaggerApplicationComponent.this.provideNgmmCommandManagerProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectVehicleManager(addBluetoothVehicleActivity, (VehicleManager) DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectGlobalBluetoothManager(addBluetoothVehicleActivity, (GlobalBluetoothManager) DaggerApplicationComponent.this.provideGlobalBluetoothManagerProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectBluetoothManager(addBluetoothVehicleActivity, (BluetoothManager) DaggerApplicationComponent.this.provideBluetoothManagerProvider.get());
            AddBluetoothVehicleActivity_MembersInjector.injectColorProvider(addBluetoothVehicleActivity, (ColorProvider) DaggerApplicationComponent.this.colorProvider.get());
            return addBluetoothVehicleActivity;
        }
    }

    private final class AddBluetoothVehicleActivitySubcomponentFactory implements AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector.AddBluetoothVehicleActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector.AddBluetoothVehicleActivitySubcomponent create(AddBluetoothVehicleActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AddBluetoothVehicleActivitySubcomponentImpl(activity);
        }
    }

    private final class AcknowledgmentsActivitySubcomponentImpl implements AndroidBindingModule_ContributeAcknowledgmentsActivityInjector.AcknowledgmentsActivitySubcomponent {
        private AcknowledgmentsActivitySubcomponentImpl(AcknowledgmentsActivity acknowledgmentsActivity) {
        }

        @Override
        public void inject(AcknowledgmentsActivity acknowledgmentsActivity) {
            injectAcknowledgmentsActivity(acknowledgmentsActivity);
        }

        private AcknowledgmentsActivity injectAcknowledgmentsActivity(AcknowledgmentsActivity acknowledgmentsActivity) {
            // Only the color provider is injected here.
            AcknowledgmentsActivity_MembersInjector.injectColorProvider(acknowledgmentsActivity, (ColorProvider) DaggerApplicationComponent.this.colorProvider.get());
            return acknowledgmentsActivity;
        }
    }

    private final class AcknowledgmentsActivitySubcomponentFactory implements AndroidBindingModule_ContributeAcknowledgmentsActivityInjector.AcknowledgmentsActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAcknowledgmentsActivityInjector.AcknowledgmentsActivitySubcomponent create(AcknowledgmentsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AcknowledgmentsActivitySubcomponentImpl(activity);
        }
    }

    private final class AbstractVoiceCommandActivitySubcomponentImpl implements AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector.AbstractVoiceCommandActivitySubcomponent {
        private AbstractVoiceCommandActivitySubcomponentImpl(AbstractVoiceCommandActivity abstractVoiceCommandActivity) {
        }

        @Override
        public void inject(AbstractVoiceCommandActivity abstractVoiceCommandActivity) {
            injectAbstractVoiceCommandActivity(abstractVoiceCommandActivity);
        }

        /**
         * Declared for the abstract type. It sets only the vehicle and command managers declared
         * on AbstractVoiceCommandActivity.
         */
        private AbstractVoiceCommandActivity injectAbstractVoiceCommandActivity(AbstractVoiceCommandActivity abstractVoiceCommandActivity) {
            AbstractVoiceCommandActivity_MembersInjector.injectVehicleManager(abstractVoiceCommandActivity, (VehicleManager) DaggerApplicationComponent.this.provideVehicleManagerProvider.get());
            AbstractVoiceCommandActivity_MembersInjector.injectCommandManager(abstractVoiceCommandActivity, (CommandManager) DaggerApplicationComponent.this.provideCommandManagerProvider.get());
            return abstractVoiceCommandActivity;
        }
    }

    private final class AbstractVoiceCommandActivitySubcomponentFactory implements AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector.AbstractVoiceCommandActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector.AbstractVoiceCommandActivitySubcomponent create(AbstractVoiceCommandActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AbstractVoiceCommandActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Every subcomponent reads these providers through DaggerApplicationComponent.this, so each
     * must be assigned before any inject call runs. An unassigned field is null, and calling get()
     * on it throws NullPointerException.
     */
    private Provider<ColorProvider> colorProvider;
    private Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;
    private Provider<ApiManager> provideApiManagerProvider;
    private Provider<BluetoothManager> provideBluetoothManagerProvider;
    private Provider<SharedPreferences> provideCarSharedPreferencesProvider;
    private Provider<CommandManager> provideCommandManagerProvider;
    private Provider<DcsApi> provideDcsApiProvider;
    private Provider<GlobalBluetoothManager> provideGlobalBluetoothManagerProvider;
    private Provider<GlobalSettingsChangedPreferenceRepository> provideGlobalSettingsChangedPreferenceRepositoryProvider;
    private Provider<MapManager> provideMapManagerProvider;
    private Provider<NgmmCommandManager> provideNgmmCommandManagerProvider;
    private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;
    private Provider<SessionManager> provideSessionManagerProvider;
    private Provider<VehicleManager> provideVehicleManagerProvider;
    private Provider<ObserverScheduler> providerObserverSchedulerProvider;
    private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

}
