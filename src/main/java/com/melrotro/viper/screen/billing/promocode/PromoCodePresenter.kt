package com.melrotro.viper.screen.billing.promocode

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * Presenter of the billing promo-code step. Nothing opens this screen: purchase and renewal go to the web pages.
 */
@PerActivity
class PromoCodePresenter @Inject constructor() : BasePresenter<PromoCodeView>()
