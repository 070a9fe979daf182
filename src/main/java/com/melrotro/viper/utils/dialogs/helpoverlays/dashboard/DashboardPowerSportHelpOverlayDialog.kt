/*
 * Puts a tap icon centred on the starter view, with a label centred above it, and hands every
 * other view to addArrow.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.View
import com.melrotro.viper.R
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardPowerSportHelpOverlayDialog(context: Context,
										   private val notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {
	override fun addArrows(views: List<View>) {
		var location = intArrayOf(0, 0)

		for (view in views) {
			view.getLocationOnScreen(location)

			when (view.id) {
				R.id.fragment_dashboard_starter -> {
					val x = location[0] + view.width / 2 - defaultTapButtonSize / 2
					val y = location[1] + view.height / 2 - defaultTapButtonSize / 2 - notificationBarHeight
					addView(getArrow(R.drawable.ic_help_tap),
						getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))

					// Show label above
					val label = getLabel(R.string.help_tap_power_sport)
					// Centres the label over the icon; its top is its own height plus the vertical
					// padding above the icon, so the label's bottom ends that padding above the
					// icon.
					val labelX = x + defaultTapButtonSize / 2 - label.measuredWidth / 2
					addView(label, getParams(labelX, y - label.measuredHeight - defaultVerticalLabelPadding))
				}
				else -> addArrow(view)
			}
		}
	}
}
