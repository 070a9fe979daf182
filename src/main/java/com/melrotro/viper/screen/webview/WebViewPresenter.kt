package com.melrotro.viper.screen.webview

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject
import javax.inject.Named

import rx.functions.Action1

/**
 * Loads the url the screen was opened with and, when credentials came with it, logs in on the
 * loaded page.
 */
@PerActivity
class WebViewPresenter @Inject constructor(
    @Named("webViewUrl") private val url: String,
    @Named("webViewUsername") private val username: String?,
    @Named("webViewPassword") private val password: String?
) : BasePresenter<WebViewView>() {

    fun onStart() {
        withView(Action1 { it.loadUrl(url) })
    }

    /**
     * Auto-login runs only when both credentials were given.
     */
    fun webPageFinishedLoading() {
        if (username != null && password != null) {
            withView(Action1 { it.autoLogin(username, password) })
        }
    }
}
