/*
 * Supplies VehicleManager instances to Dagger. get() resolves six dependencies: a Context,
 * SharedPreferences, ApiManager, GlobalBluetoothManager, DownloadManager and BluetoothManager. It
 * hands them, with the stored ManagerModule, to the static provideVehicleManager, which delegates
 * construction to the module and rejects null. The constructor and create only capture the module
 * and providers, so no dependency is created until get() is first called. Code outside Dagger can
 * call the static provideVehicleManager with already built instances.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.DownloadManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideVehicleManagerFactory implements Factory<VehicleManager> {
    /**
     * Module holding the provideVehicleManager method that performs the construction.
     */
    private final ManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<ApiManager> apiManagerProvider;

    /**
     * GlobalBluetoothManager is a different type from the BluetoothManager provider below.
     * Swapping the two providers in a call would therefore fail to compile, not silently mix them
     * up.
     */
    private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

    private final Provider<DownloadManager> downloadManagerProvider;

    private final Provider<BluetoothManager> bluetoothManagerProvider;

    /**
     * Arguments are stored as given, with no null checks. A null provider shows up only as a
     * NullPointerException when get() calls it.
     */
    public ManagerModule_ProvideVehicleManagerFactory(ManagerModule module,
                                                      Provider<Context> contextProvider,
                                                      Provider<SharedPreferences> preferencesProvider,
                                                      Provider<ApiManager> apiManagerProvider,
                                                      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
                                                      Provider<DownloadManager> downloadManagerProvider,
                                                      Provider<BluetoothManager> bluetoothManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
    }

    @Override
    public VehicleManager get() {
        // Providers are called in parameter order and each one is queried on every call. No
        // caching happens here, so a shared VehicleManager needs a scoped wrapper around this
        // factory or caching inside the module.
        return provideVehicleManager(
                module,
                contextProvider.get(),
                preferencesProvider.get(),
                apiManagerProvider.get(),
                globalBluetoothManagerProvider.get(),
                downloadManagerProvider.get(),
                bluetoothManagerProvider.get());
    }

    public static ManagerModule_ProvideVehicleManagerFactory create(ManagerModule module,
                                                                    Provider<Context> contextProvider,
                                                                    Provider<SharedPreferences> preferencesProvider,
                                                                    Provider<ApiManager> apiManagerProvider,
                                                                    Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
                                                                    Provider<DownloadManager> downloadManagerProvider,
                                                                    Provider<BluetoothManager> bluetoothManagerProvider) {
        // Static entry point equivalent to the constructor. The order of its seven provider
        // parameters must match the constructor's.
        return new ManagerModule_ProvideVehicleManagerFactory(module, contextProvider, preferencesProvider, apiManagerProvider, globalBluetoothManagerProvider, downloadManagerProvider, bluetoothManagerProvider);
    }

    public static VehicleManager provideVehicleManager(ManagerModule instance,
                                                       Context context,
                                                       SharedPreferences sharedPreferences,
                                                       ApiManager apiManager,
                                                       GlobalBluetoothManager globalBluetoothManager,
                                                       DownloadManager downloadManager,
                                                       BluetoothManager bluetoothManager) {
        // The module's result is checked before it is returned. A null raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVehicleManager(context, sharedPreferences, apiManager, globalBluetoothManager, downloadManager, bluetoothManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
