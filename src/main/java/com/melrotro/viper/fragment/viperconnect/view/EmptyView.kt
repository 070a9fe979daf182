package com.melrotro.viper.fragment.viperconnect.view

/**
 * View of the installation screens that only show information and navigate.
 */
interface EmptyView : BaseViperConnectInstallationView
