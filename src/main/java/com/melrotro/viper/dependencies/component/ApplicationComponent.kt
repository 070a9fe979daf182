package com.melrotro.viper.dependencies.component

import android.app.Application
import android.content.Context

import com.melrotro.viper.application.ViperApplication
import com.melrotro.viper.dependencies.module.AndroidBindingModule
import com.melrotro.viper.dependencies.module.ApplicationModule
import com.melrotro.viper.dependencies.module.ManagerModule
import com.melrotro.viper.dependencies.module.NetworkModule
import com.melrotro.viper.dependencies.module.StorageModule
import com.melrotro.viper.manager.LoginManager
import com.melrotro.viper.manager.SessionManager

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * The application graph. ViperApplication builds it once with itself as the Application and
 * injects itself; every screen, service and receiver then injects itself through the
 * subcomponents that AndroidBindingModule declares.
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidBindingModule::class,
    ApplicationModule::class,
    StorageModule::class,
    NetworkModule::class,
    ManagerModule::class
])
interface ApplicationComponent : AndroidInjector<ViperApplication> {

    fun context(): Context

    fun loginManager(): LoginManager

    fun sessionManager(): SessionManager

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}
