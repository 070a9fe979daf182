/*
 * Map-screen help overlay that sends each given view, in list order, to the shared addArrow
 * placement logic.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays

import android.content.Context
import android.view.View

class MapsActivityHelpOverlayDialog(context: Context, notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {
    override fun addArrows(views : List<View>) {
        views.forEach { view ->
            addArrow(view)
        }
    }

}
