/*
 * Provides the app's local storage as singletons: two SharedPreferences bindings and a Room
 * database with its advertisement DAO. The @Named qualifiers are required because both preference
 * bindings have the same type, and each injection point picks one by name.
 */
package com.melrotro.viper.dependencies.module

import android.arch.persistence.room.Room
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.melrotro.viper.model.store.SmartStartDatabase
import com.melrotro.viper.model.store.dao.AdvertisementDao

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class StorageModule {
    @Provides
    @Named("DefaultSharedPreference")
    @Singleton
    fun provideSharedPreference(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Named("CarPreferences")
    @Singleton
    fun provideCarSharedPreferences(context: Context): SharedPreferences {
        // The "CarPreferences" binding is backed by the private preference file "credentials".
        return context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Context): SmartStartDatabase {
        // Room databases built this way throw if queried on the main thread.
        return Room.databaseBuilder(context, SmartStartDatabase::class.java,
                "smartstart").build()
    }

    @Provides
    @Singleton
    fun provideAdvertisementDAO(database: SmartStartDatabase):
            AdvertisementDao
    {
        // Taking the DAO from the singleton database means every DAO user shares one database
        // instance.
        return database.advertisementDao()
    }
}
