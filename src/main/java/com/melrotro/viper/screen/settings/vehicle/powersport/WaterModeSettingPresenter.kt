package com.melrotro.viper.screen.settings.vehicle.powersport

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

import rx.functions.Action1

/**
 * Hands the water-mode toggle tap back to the screen, which sends the enable or disable command.
 */
@PerActivity
class WaterModeSettingPresenter @Inject constructor() : BasePresenter<WaterModeSettingView>() {

    fun onWaterModeProgressButtonClicked() {
        withView(Action1 { it.onWaterModeProgressButtonClicked() })
    }
}
