package com.melrotro.viper.screen.billing.accountinformation

import com.melrotro.viper.mvp.BaseView

/**
 * AccountInformationActivity's contract; the screen has no events of its own yet.
 */
interface AccountInformationView : BaseView
