package com.melrotro.viper.screen.billing.paymentconfirmation

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * Presenter of the billing payment-confirmation step. Nothing opens this screen: purchase and renewal go to the web pages.
 */
@PerActivity
class PaymentConfirmationPresenter @Inject constructor() : BasePresenter<PaymentConfirmationView>()
