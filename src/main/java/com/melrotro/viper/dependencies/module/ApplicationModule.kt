package com.melrotro.viper.dependencies.module

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.interactor.scheduler.observer.DelegateObserverScheduler
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler
import com.melrotro.viper.interactor.scheduler.subscriber.WorkerPoolSubscriberScheduler
import com.melrotro.viper.presentation.UiThread
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository
import com.melrotro.viper.rx.executor.JobExecutor
import com.melrotro.viper.rx.executor.PostExecutionThread
import com.melrotro.viper.rx.executor.ThreadExecutor

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.android.schedulers.AndroidSchedulers

/**
 * What the whole app shares that comes from Android itself: the application context, the
 * threads the use cases run and deliver on, the location provider and the SIM's country.
 */
@Module(subcomponents = [ViperConnectInstallationComponent::class])
class ApplicationModule {

    @Provides
    @Singleton
    fun provideApplicationContext(application: Application): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideThreadExecutor(jobExecutor: JobExecutor): ThreadExecutor {
        return jobExecutor
    }

    @Provides
    @Singleton
    fun providePostExecutionThread(uiThread: UiThread): PostExecutionThread {
        return uiThread
    }

    /**
     * Use cases do their work on the thread executor's pool.
     */
    @Provides
    @Singleton
    fun providerSubscriberScheduler(threadExecutor: ThreadExecutor): SubscriberScheduler {
        return WorkerPoolSubscriberScheduler(threadExecutor)
    }

    /**
     * Use cases deliver their results on Android's main thread.
     */
    @Provides
    @Singleton
    fun providerObserverScheduler(): ObserverScheduler {
        return object : DelegateObserverScheduler(AndroidSchedulers.mainThread()) {}
    }

    @Provides
    @Singleton
    fun provideReactiveLocationProvider(application: Application): ReactiveLocationProvider {
        return ReactiveLocationProvider(application)
    }

    @Provides
    @Singleton
    fun provideGlobalSettingsChangedPreferenceRepository(application: Application): GlobalSettingsChangedPreferenceRepository {
        return GlobalSettingsChangedPreferenceRepository(application)
    }

    /**
     * The ISO country code of the SIM (for example "ca"), empty when there is no SIM. It picks the
     * Canadian or the default web site for the account pages.
     */
    @Provides
    @Named("phoneSimCountry")
    fun phoneSimCountry(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.simCountryIso ?: ""
    }
}
