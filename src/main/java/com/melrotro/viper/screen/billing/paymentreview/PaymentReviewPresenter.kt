package com.melrotro.viper.screen.billing.paymentreview

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * Presenter of the billing payment-review step. Nothing opens this screen: purchase and renewal go to the web pages.
 */
@PerActivity
class PaymentReviewPresenter @Inject constructor() : BasePresenter<PaymentReviewView>()
