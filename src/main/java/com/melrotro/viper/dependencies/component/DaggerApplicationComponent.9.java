package com.melrotro.viper.dependencies.component;

import android.content.Context;
import com.melrotro.viper.adapter.AlertsSlidingAdapter;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeMapDashboardFragmentInjector;
import com.melrotro.viper.dependencies.module.AndroidBindingModule_ContributeViperVehicleMapFragmentInjector;
import com.melrotro.viper.fragment.ViperVehicleMapFragment;
import com.melrotro.viper.fragment.ViperVehicleMapFragment_MembersInjector;
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.FetchPartialPowerSportStatusRegularlyUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertHistoryForAssetUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase_Factory;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreateSmartFenceScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateAndEnableSpeedAlertUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.CreateSpeedAlertScheduleUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.DisableSpeedAlertOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertOnDeviceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.EnableSpeedAlertScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.SpeedAlertSwitchUseCase;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.FeedbackPreferencesRepository;
import com.melrotro.viper.utils.provider.string.StringProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

// Dagger component that wires the application's dependencies, including the map fragment
// subcomponents and the use cases they need.
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Every subcomponent method below dereferences these providers, so they must be assigned
     * before any fragment is injected.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

    private Provider<SubscriberScheduler> providerSubscriberSchedulerProvider;

    private Provider<ObserverScheduler> providerObserverSchedulerProvider;

    private Provider<ApiManager> provideApiManagerProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<StringProvider> stringProvider;

    /**
     * Subcomponent for MapDashboardFragment. Nothing is cached here, so each getter builds a fresh
     * object graph on every call.
     */
    private final class MapDashboardFragmentSubcomponentImpl
            implements AndroidBindingModule_ContributeMapDashboardFragmentInjector.MapDashboardFragmentSubcomponent {
        /**
         * The fragment argument is not kept, because none of the bindings in this subcomponent
         * depend on the fragment instance.
         */
        private MapDashboardFragmentSubcomponentImpl(MapDashboardFragment fragment) {
        }

        private FeedbackPreferencesRepository getFeedbackPreferencesRepository() {
            return new FeedbackPreferencesRepository(provideApplicationContextProvider.get());
        }

        private FeedbackManager getFeedbackManager() {
            return new FeedbackManager(getFeedbackPreferencesRepository(), provideSessionManagerProvider.get());
        }

        private ColtErrorDialog getColtErrorDialog() {
            return new ColtErrorDialog(provideSessionManagerProvider.get());
        }

        private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
            // Like every use case here, this one takes the subscriber scheduler first and the
            // observer scheduler second. Swapping those two arguments would still type-check only
            // if the scheduler types allow it, so keep the order fixed.
            return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
        }

        private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
            // This builds its own GetAlertHistoryForAssetUseCase instead of sharing one.
            return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
        }

        private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
            return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
        }

        private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
            // A single call here builds a FetchAndSaveAlertHistoryForAllAssetsUseCase, a
            // GetAlertHistoryForAssetUseCase and a GetDatabasePowerSportStatusUseCase, all of them
            // new.
            return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
        }

        private GetSchedulesForAssetsUseCase getGetSchedulesForAssetsUseCase() {
            return new GetSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
        }

        private FetchCompletePowerSportStatusUseCase getFetchCompletePowerSportStatusUseCase() {
            // GetDatabasePowerSportStatusUseCase is built twice here: once inside the
            // partial-status use case and once as a direct argument. The two are separate
            // instances.
            return FetchCompletePowerSportStatusUseCase_Factory.newInstance(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchPartialPowerSportStatusUseCase(), getGetSchedulesForAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
        }

        private DeleteSchedulesForAssetsUseCase getDeleteSchedulesForAssetsUseCase() {
            // This builds its own GetSchedulesForAssetsUseCase, separate from the one made for the
            // complete-status use case.
            return new DeleteSchedulesForAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getGetSchedulesForAssetsUseCase());
        }

        private CreatePowerSportScheduleUseCase getCreatePowerSportScheduleUseCase() {
            return new CreatePowerSportScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
        }

        private FetchPartialPowerSportStatusRegularlyUseCase getFetchPartialPowerSportStatusRegularlyUseCase() {
            return new FetchPartialPowerSportStatusRegularlyUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchPartialPowerSportStatusUseCase());
        }

        @Override
        public void inject(MapDashboardFragment fragment) {
            // Injection of MapDashboardFragment is delegated to a single member-injection method.
            injectMapDashboardFragment(fragment);
        }

    }

    /**
     * Subcomponent for ViperVehicleMapFragment. These getters are copies of the ones in the
     * dashboard subcomponent, so a change to a use case's constructor has to be made in both
     * places.
     */
    private final class ViperVehicleMapFragmentSubcomponentImpl
            implements AndroidBindingModule_ContributeViperVehicleMapFragmentInjector.ViperVehicleMapFragmentSubcomponent {
        /**
         * The fragment argument is not kept, because none of the bindings in this subcomponent
         * depend on the fragment instance.
         */
        private ViperVehicleMapFragmentSubcomponentImpl(ViperVehicleMapFragment fragment) {
        }

        private DisableSmartFenceOnDeviceUseCase getDisableSmartFenceOnDeviceUseCase() {
            return new DisableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
        }

        private DisableSmartFenceUseCase getDisableSmartFenceUseCase() {
            // Disabling the smart fence is built from two steps: deleting schedules and disabling
            // on the device.
            return new DisableSmartFenceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getDisableSmartFenceOnDeviceUseCase());
        }

        private EnableSpeedAlertOnDeviceUseCase getEnableSpeedAlertOnDeviceUseCase() {
            return new EnableSpeedAlertOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
        }

        private CreateSpeedAlertScheduleUseCase getCreateSpeedAlertScheduleUseCase() {
            return new CreateSpeedAlertScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
        }

        private EnableSpeedAlertScheduledUseCase getEnableSpeedAlertScheduledUseCase() {
            // Each sub-use-case passed here is built fresh, so it is not shared with the "always"
            // variant built below.
            return new EnableSpeedAlertScheduledUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase(), getCreateSpeedAlertScheduleUseCase());
        }

        private EnableSpeedAlertAlwaysUseCase getEnableSpeedAlertAlwaysUseCase() {
            return new EnableSpeedAlertAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase());
        }

        private CreateAndEnableSpeedAlertUseCase getCreateAndEnableSpeedAlertUseCase() {
            // This composes the scheduled and always variants. Each of them builds its own
            // EnableSpeedAlertOnDeviceUseCase and its own schedule-deletion use case.
            return new CreateAndEnableSpeedAlertUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getEnableSpeedAlertScheduledUseCase(), getEnableSpeedAlertAlwaysUseCase());
        }

        private DisableSpeedAlertOnDeviceUseCase getDisableSpeedAlertOnDeviceUseCase() {
            return new DisableSpeedAlertOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSpeedAlertOnDeviceUseCase());
        }

        private SpeedAlertSwitchUseCase getSpeedAlertSwitchUseCase() {
            // One call here builds the whole speed-alert tree. The device-enable use case ends up
            // created three times.
            return new SpeedAlertSwitchUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getCreateAndEnableSpeedAlertUseCase(), getDisableSpeedAlertOnDeviceUseCase());
        }

        private EnableSmartFenceOnDeviceUseCase getEnableSmartFenceOnDeviceUseCase() {
            return new EnableSmartFenceOnDeviceUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), getSendCellularCommandUseCase());
        }

        private EnableSmartFenceAlwaysUseCase getEnableSmartFenceAlwaysUseCase() {
            return new EnableSmartFenceAlwaysUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getEnableSmartFenceOnDeviceUseCase());
        }

        private CreateSmartFenceScheduleUseCase getCreateSmartFenceScheduleUseCase() {
            return new CreateSmartFenceScheduleUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get());
        }

        private EnableSmartFenceScheduledUseCase getEnableSmartFenceScheduledUseCase() {
            // The scheduled smart fence uses the device-disable use case, not the device-enable
            // one. That matches its constructor as called here.
            return new EnableSmartFenceScheduledUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getDeleteSchedulesForAssetsUseCase(), getDisableSmartFenceOnDeviceUseCase(), getCreateSmartFenceScheduleUseCase());
        }

        private GetAlertHistoryForAssetUseCase getGetAlertHistoryForAssetUseCase() {
            return new GetAlertHistoryForAssetUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), provideApiManagerProvider.get(), provideSessionManagerProvider.get());
        }

        private FetchAndSaveAlertHistoryForAllAssetsUseCase getFetchAndSaveAlertHistoryForAllAssetsUseCase() {
            return new FetchAndSaveAlertHistoryForAllAssetsUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getGetAlertHistoryForAssetUseCase(), provideSessionManagerProvider.get());
        }

        private GetDatabasePowerSportStatusUseCase getGetDatabasePowerSportStatusUseCase() {
            return new GetDatabasePowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get());
        }

        private FetchPartialPowerSportStatusUseCase getFetchPartialPowerSportStatusUseCase() {
            return new FetchPartialPowerSportStatusUseCase(providerSubscriberSchedulerProvider.get(), providerObserverSchedulerProvider.get(), getFetchAndSaveAlertHistoryForAllAssetsUseCase(), getGetDatabasePowerSportStatusUseCase());
        }

        private AlertsSlidingAdapter getAlertsSlidingAdapter() {
            // The adapter receives its own newly built instances of every use case it uses, so
            // none of them are shared with the fragment's other fields. The argument order must
            // match the AlertsSlidingAdapter constructor.
            return new AlertsSlidingAdapter(getSettingsManager(), stringProvider.get(), getColtErrorDialog(), getSendAlertCommand(), getDeleteAlertSchedule(), getDisableSmartFenceUseCase(), getSpeedAlertSwitchUseCase(), getEnableSmartFenceAlwaysUseCase(), getEnableSmartFenceScheduledUseCase(), getFetchPartialPowerSportStatusUseCase());
        }

        @Override
        public void inject(ViperVehicleMapFragment fragment) {
            // Injection of ViperVehicleMapFragment is delegated to a single member-injection
            // method.
            injectViperVehicleMapFragment(fragment);
        }

        /**
         * Each call creates a new AlertsSlidingAdapter along with its whole use-case tree, so
         * injecting the same fragment twice replaces the adapter.
         */
        private ViperVehicleMapFragment injectViperVehicleMapFragment(ViperVehicleMapFragment instance) {

            // The base-class field is injected first, followed by the fields of
            // ViperVehicleMapFragment.
            MapBaseFragment_MembersInjector.injectReactiveLocationProvider(instance, provideReactiveLocationProvider.get());
            ViperVehicleMapFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
            // getSettingsManager() is called again while the adapter is built. Whether the
            // fragment and the adapter end up sharing one instance depends on that method.
            ViperVehicleMapFragment_MembersInjector.injectSettingsManager(instance, getSettingsManager());
            ViperVehicleMapFragment_MembersInjector.injectAlertsSlidingAdapter(instance, getAlertsSlidingAdapter());
            ViperVehicleMapFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
            return instance;
        }

    }

    /**
     * Creates a new subcomponent implementation
     */
    private final class ViperVehicleMapFragmentSubcomponentFactory
            implements AndroidBindingModule_ContributeViperVehicleMapFragmentInjector.ViperVehicleMapFragmentSubcomponent.Factory {
        /**
         * Creates a ViperVehicleMapFragment subcomponent for one fragment.
         */
        @Override
        public AndroidBindingModule_ContributeViperVehicleMapFragmentInjector.ViperVehicleMapFragmentSubcomponent create(ViperVehicleMapFragment fragment) {
            // A null fragment fails right here with a NullPointerException, before any
            // subcomponent is built.
            Preconditions.checkNotNull(fragment);
            return new com.melrotro.viper.dependencies.component.DaggerApplicationComponent.ViperVehicleMapFragmentSubcomponentImpl(fragment);
        }

    }

}
