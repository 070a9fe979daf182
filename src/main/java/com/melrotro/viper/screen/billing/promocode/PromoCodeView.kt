package com.melrotro.viper.screen.billing.promocode

import com.melrotro.viper.mvp.BaseView

/**
 * PromoCodeActivity's contract; the screen has no events of its own yet.
 */
interface PromoCodeView : BaseView
