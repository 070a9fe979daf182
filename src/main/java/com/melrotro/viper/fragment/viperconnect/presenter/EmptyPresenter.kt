package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.EmptyView

/**
 * Presenter of the installation screens that only show information and navigate.
 */
class EmptyPresenter : BaseViperConnectInstallationPresenter<EmptyView>()
