/*
 * Contract the presenter uses to hand a loaded advertisement to the screen.
 */
package com.melrotro.viper.screen.advertisement

import com.melrotro.viper.model.`object`.Advertisement
import com.melrotro.viper.mvp.BaseView

interface AdvertisementView : BaseView {

    fun showAdvertisement(advertisement: Advertisement)

}
