package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.mvp.BaseView

/**
 * Every ViperConnect installation screen can block its content while a request runs.
 */
interface BaseViperConnectInstallationView : BaseView {
    fun showBlockingLoading()
    fun hideBlockingLoading()
}
