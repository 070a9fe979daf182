package com.melrotro.viper.screen.billing.paymentreview

import com.melrotro.viper.mvp.BaseView

/**
 * PaymentReviewActivity's contract; the screen has no events of its own yet.
 */
interface PaymentReviewView : BaseView
