/*
 * Storage contract for advertisements: load one, save, delete by campaign target id, and count.
 */
package com.melrotro.viper.model.store.dao

import com.melrotro.viper.model.`object`.Advertisement

interface AdvertisementDao {

    fun load(): Advertisement

    fun save(advertisement: Advertisement)

    fun delete(campaignTargetId: Long)

    fun count(): Int
}
