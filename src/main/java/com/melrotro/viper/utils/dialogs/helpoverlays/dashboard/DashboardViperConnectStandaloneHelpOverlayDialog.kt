/*
 * Adds no custom placement: every view in the list is handed, in order, to addArrow.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.View
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardViperConnectStandaloneHelpOverlayDialog(context: Context, notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {

    override fun addArrows(views: List<View>) {
        for (view in views) {
            addArrow(view)
        }
    }
}
