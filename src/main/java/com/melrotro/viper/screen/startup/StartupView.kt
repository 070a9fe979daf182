package com.melrotro.viper.screen.startup

import com.melrotro.viper.mvp.BaseView

/**
 * Contract the presenter drives. StartupActivity implements it.
 */
interface StartupView : BaseView {

    fun navigateToCreateAccount()

    fun navigateToMotorClub()

    fun navigateToLogin()

    fun navigateToTutorial()
}
