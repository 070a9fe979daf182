package com.melrotro.viper.screen.billing.accountinformation

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * Presenter of the billing account-information step. Nothing opens this screen: purchase and renewal go to the web pages.
 */
@PerActivity
class AccountInformationPresenter @Inject constructor() : BasePresenter<AccountInformationView>()
