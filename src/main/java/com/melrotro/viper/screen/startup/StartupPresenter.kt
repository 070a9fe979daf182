/*
 * Each handler makes one call on the view, wrapped in an Action1 and passed to withView from
 * BasePresenter. The presenter keeps no state of its own.
 */
package com.melrotro.viper.screen.startup

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

import rx.functions.Action1

/**
 * Routes each choice of the startup screen to its screen.
 */
@PerActivity
class StartupPresenter @Inject constructor() : BasePresenter<StartupView>() {

    fun onLoginClicked() {
        withView(Action1 { it.navigateToLogin() })
    }

    fun onRegisterClicked() {
        withView(Action1 { it.navigateToCreateAccount() })
    }

    fun onRoadsideAssistanceClicked() {
        withView(Action1 { it.navigateToMotorClub() })
    }

    fun onTutorialSwipedUp() {
        withView(Action1 { it.navigateToTutorial() })
    }
}
