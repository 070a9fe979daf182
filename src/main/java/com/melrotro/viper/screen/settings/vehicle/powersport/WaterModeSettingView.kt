package com.melrotro.viper.screen.settings.vehicle.powersport

import com.melrotro.viper.mvp.BaseView

/**
 * Contract the presenter drives. WaterModeSettingActivity implements it and sends the command.
 */
interface WaterModeSettingView : BaseView {

    fun onWaterModeProgressButtonClicked()
}
