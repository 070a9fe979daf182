/*
 * Lays out the classic dashboard's help overlay by placing an arrow or tap icon, plus a text
 * label, next to each view passed to addArrows. Each view's screen position is read and the
 * notification bar height is subtracted from y. The map, smart start and panic views get
 * hand-placed graphics, and any other id falls back to addArrow.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.Gravity
import android.view.View
import com.melrotro.viper.R
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardClassicHelpOverlayDialog(context: Context,
										private val notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {

	override fun addArrows(views: List<View>) {
		var location = intArrayOf(0, 0)
		var x: Int
		var y: Int

		for (view in views) {
			// The one location array is overwritten for every view, so its values only hold for
			// the current iteration.
			view.getLocationOnScreen(location)

			when (view.id) {
				R.id.fragment_dashboard_map -> {
					x = location[0] + view.width
					// The arrow starts at the map's right edge, level with the map's vertical
					// middle.
					y = location[1] + view.height / 2 - notificationBarHeight
					addView(getArrow(R.drawable.ic_help_arrow_top_left),
							getParams(x, y))
					// Show label below the arrow
					val size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_top_left)
					val label = getLabel(R.string.help_locate_vehicle, Gravity.END)
					addView(label, getParams(x - label.measuredWidth / 2, y + size[1]))
				}

				R.id.fragment_dashboard_smartstart -> {
					// Centres the tap icon on the view; for example, left 100, width 200 and icon
					// size 48 give x = 100 + 100 - 24 = 176.
					x = location[0] + view.width / 2 - defaultTapButtonSize / 2
					y = location[1] + view.height / 2 - defaultTapButtonSize / 2 - notificationBarHeight
					addView(getArrow(R.drawable.ic_help_tap),
							getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))
					// Show label to right
					val label = getLabel(R.string.help_tap_to_smart_start, Gravity.START)
					addView(label, getParams(x + defaultTapButtonSize + defaultHorizontalLabelPadding,
							y + defaultTapButtonSize / 2 - label.measuredHeight / 2))
				}

				R.id.fragment_dashboard_panic -> {
					// Arrow points to the bottom right corner
					val size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_double_arrow_right_down)
					// The arrow sits just left of the panic view, and its bottom edge is at the
					// view's vertical middle.
					x = location[0] - size[0]
					y = location[1] + view.height / 2 - size[1] - notificationBarHeight

					addView(getArrow(R.drawable.ic_help_double_arrow_right_down),
							getParams(x, y))

					// Show label to left (up)
					val label = getLabel(R.string.help_vehicle_controls, Gravity.START)
					// The label starts at the left padding rather than at the arrow's x, and sits
					// above the arrow.
					addView(label, getParams(defaultHorizontalLabelPadding, y - label.measuredHeight - defaultVerticalLabelPadding))
				}

				else -> addArrow(view)
			}
		}
	}
}
