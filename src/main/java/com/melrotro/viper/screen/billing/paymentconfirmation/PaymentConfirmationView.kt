package com.melrotro.viper.screen.billing.paymentconfirmation

import com.melrotro.viper.mvp.BaseView

/**
 * PaymentConfirmationActivity's contract; the screen has no events of its own yet.
 */
interface PaymentConfirmationView : BaseView
