package com.melrotro.viper.screen.billing.paymentinformation

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * Presenter of the billing payment-information step. Nothing opens this screen: purchase and renewal go to the web pages.
 */
@PerActivity
class PaymentInformationPresenter @Inject constructor() : BasePresenter<PaymentInformationView>()
