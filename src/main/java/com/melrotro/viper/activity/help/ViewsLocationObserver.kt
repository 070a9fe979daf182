/*
 * Declares a callback that is handed a list of views.
 */
package com.melrotro.viper.activity.help

import android.view.View

interface ViewsLocationObserver {
    fun onViewsLocationReady(viewsLocation: List<View>)
}
