package com.melrotro.viper.interfaces

interface BackPressListener {
    /**
     * Returns true when the back press was handled.
     */
    fun onBackPress(): Boolean
}
