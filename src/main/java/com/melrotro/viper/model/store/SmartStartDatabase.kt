/*
 * Abstract Room database that exposes advertisement storage only through AdvertisementDao.
 */
package com.melrotro.viper.model.store

import android.arch.persistence.room.RoomDatabase

import com.melrotro.viper.model.store.dao.AdvertisementDao

abstract class SmartStartDatabase: RoomDatabase() {

  abstract fun advertisementDao(): AdvertisementDao
}
