package com.melrotro.viper.screen.webview

import com.melrotro.viper.mvp.BaseView

/**
 * Contract the presenter drives. WebViewActivity implements it.
 */
interface WebViewView : BaseView {

    fun loadUrl(url: String)

    /**
     * Fills the loaded page's login form with the given credentials and submits it.
     */
    fun autoLogin(username: String?, password: String?)
}
