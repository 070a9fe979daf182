package com.melrotro.viper.screen.billing.paymentinformation

import com.melrotro.viper.mvp.BaseView

/**
 * PaymentInformationActivity's contract; the screen has no events of its own yet.
 */
interface PaymentInformationView : BaseView
