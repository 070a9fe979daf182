/*
 * Builds the app's manager objects as singletons for Dagger and wires them to API clients,
 * executors, shared preferences and each other. Dagger works out the build order from the
 * parameter lists. RssiManager feeds ApiManager. ApiManager and NgmmCommandManager feed
 * EngineStatusManager, which feeds LastCommandManager, and all of these go into CommandManager.
 * The "CarPreferences" store and the one GlobalBluetoothManager instance are shared state across
 * several managers, so changes to them reach every holder. A dependency cycle between these
 * providers would stop the graph from compiling.
 */
package com.melrotro.viper.dependencies.module

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences

import com.cocosw.favor.FavorAdapter
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.response.dccs.ErrorsModel
import com.melrotro.viper.api.rest.ColtApi
import com.melrotro.viper.api.rest.DcsApi
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper
import com.melrotro.viper.manager.BluetoothManager
import com.melrotro.viper.manager.CommandBluetoothManager
import com.melrotro.viper.manager.CommandManager
import com.melrotro.viper.manager.DownloadManager
import com.melrotro.viper.manager.EngineStatusManager
import com.melrotro.viper.manager.GlobalBluetoothManager
import com.melrotro.viper.manager.LastCommandManager
import com.melrotro.viper.manager.LoginManager
import com.melrotro.viper.manager.MapManager
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.NgmmManager
import com.melrotro.viper.manager.RssiManager
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.preferences.SharedPreferencesLastCommand
import com.melrotro.viper.repository.AndroidNgmmSessionKeyRepository
import com.melrotro.viper.rx.executor.PostExecutionThread
import com.melrotro.viper.rx.executor.SingleThreadExecutor
import com.melrotro.viper.rx.executor.ThreadExecutor
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Converter

@Module
class ManagerModule {

    @Provides
    @Singleton
    fun provideSessionManager(context: Context,
                              @Named("CarPreferences") sharedPreferences: SharedPreferences): SessionManager {
        // The arguments go in as preferences first, then context, which is the reverse of the
        // order used by the other providers here.
        return SessionManager(sharedPreferences, context)
    }

    @Provides
    @Singleton
    fun provideLoginManager(coltApi: ColtApi,
                            dcsApi: DcsApi, apiManager: ApiManager,
                            errorBodyConverter: Converter<ResponseBody, ErrorsModel>):
            LoginManager {
        // The converter parses error response bodies into ErrorsModel, and LoginManager works
        // against both the Colt and DCS APIs.
        return LoginManager(coltApi, dcsApi, apiManager, errorBodyConverter)
    }

    @Provides
    @Singleton
    fun provideRssiManager(): RssiManager {
        // RssiManager has no dependencies. Because it is a singleton, the instance given to
        // ApiManager is the same one every other injection site gets.
        return RssiManager()
    }

    @Provides
    @Singleton
    fun provideApiManager(coltApi: ColtApi, moshi: Moshi, threadExecutor:
    ThreadExecutor,
                          postExecutionThread: PostExecutionThread,
                          rssiManager: RssiManager,
                          errorConverter: Converter<ResponseBody, ErrorsModel>):
            ApiManager {
        // The same converter type that LoginManager receives is injected here, so both read errors
        // into ErrorsModel in the same way.
        return ApiManager(coltApi, moshi, threadExecutor, postExecutionThread, rssiManager,
                errorConverter)
    }

    @Provides
    @Singleton
    fun provideEngineStatusManager(context: Context,
                                   @Named("DefaultSharedPreference") sharedPreferences: SharedPreferences,
                                   apiManager: ApiManager,
                                   ngmmCommandManager: NgmmCommandManager):
            EngineStatusManager {
        // This is the only manager in this module that reads the "DefaultSharedPreference" store
        // rather than "CarPreferences".
        return EngineStatusManager(context, sharedPreferences, apiManager,
                ngmmCommandManager)
    }

    @Provides
    @Singleton
    fun provideLastCommandManager(context: Context, engineStatusManager:
    EngineStatusManager): LastCommandManager {
        // Favor generates an implementation of the SharedPreferencesLastCommand interface. Because
        // the provider is @Singleton, this adapter is built only once.
        val sharedPref = FavorAdapter.Builder(context)
                .build()
                .create(SharedPreferencesLastCommand::class.java)

        return LastCommandManager(sharedPref, engineStatusManager)
    }

    @Provides
    @Singleton
    fun provideCommandManager(apiManager: ApiManager, ngmmCommandManager:
                              NgmmCommandManager,
                              engineStatusManager: EngineStatusManager,
                              lastCommandManager: LastCommandManager,
                              globalBluetoothManager: GlobalBluetoothManager):
            CommandManager {

        // These two helpers are built here and not bound in the graph, so only CommandManager
        // holds them. Both wrap the shared GlobalBluetoothManager, which CommandManager also
        // receives directly.
        val bluetoothManager = CommandBluetoothManager(globalBluetoothManager)
        val bluetoothStatusHelper = BluetoothStatusHelper(globalBluetoothManager)

        return CommandManager(apiManager, ngmmCommandManager,
                bluetoothManager, engineStatusManager,
                lastCommandManager, bluetoothStatusHelper,
                globalBluetoothManager)
    }

    @Provides
    @Singleton
    fun provideVehicleManager(context: Context,
                              @Named("CarPreferences") sharedPreferences:
                              SharedPreferences,
                              apiManager: ApiManager, globalBluetoothManager:
                              GlobalBluetoothManager,
                              downloadManager: DownloadManager,
                              bluetoothManager: BluetoothManager): VehicleManager {
        // This receives the graph's BluetoothManager, not the CommandBluetoothManager that
        // CommandManager builds privately.
        return VehicleManager(context, sharedPreferences, apiManager,
                globalBluetoothManager, downloadManager, bluetoothManager)
    }

    @Provides
    @Singleton
    fun provideGlobalBluetoothManager(context: Context): GlobalBluetoothManager {
        return GlobalBluetoothManager(context)
    }

    @Provides
    @Singleton
    fun provideNgmmManager(context: Context): NgmmManager {
        return NgmmManager(context)
    }

    @Provides
    @Singleton
    fun provideBluetoothManager(context: Context,
                                @Named("CarPreferences")
                                sharedPreferences: SharedPreferences,
                                ngmmManager: NgmmManager): BluetoothManager {
        // getDefaultAdapter returns null on a device without Bluetooth, and the value is passed to
        // BluetoothManager as returned.
        return BluetoothManager(context, sharedPreferences, ngmmManager, BluetoothAdapter.getDefaultAdapter())
    }

    @Provides
    @Singleton
    fun provideMapManager(): MapManager {
        return MapManager()
    }

    @Provides
    @Singleton
    fun provideNgmmCommandManager(context: Context, ngmmManager: NgmmManager,
                                  postExecutionThread:
                                  PostExecutionThread):
            NgmmCommandManager {
        // The session key repository and a dedicated SingleThreadExecutor are created only for
        // NgmmCommandManager, separate from the shared ThreadExecutor that ApiManager gets.
        val ngmmSessionKeyRepository = AndroidNgmmSessionKeyRepository(context)
        val singleThreadExecutor = SingleThreadExecutor()

        return NgmmCommandManager(context, ngmmManager, ngmmSessionKeyRepository, singleThreadExecutor,
                postExecutionThread)
    }

}
