/*
 * Builds the map dashboard's help overlay. Arrows flank the lock and panic views, a tap icon sits
 * on smart start, and one centred label is stretched between the two arrows. The lock and panic
 * branches each store an edge in the label fields and then call showLabelIfReady. The label
 * therefore appears only after both branches have run, whichever comes first.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.Gravity
import android.view.View
import com.melrotro.viper.R
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardMapHelpOverlayDialog(context: Context,
									notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {

	/**
	 * Zero means not set yet, so a real coordinate of exactly 0 keeps the shared label hidden.
	 */
	private var labelRefTop: Int = 0
	private var labelLeft: Int = 0
	private var labelRight: Int = 0

	override fun addArrows(views: List<View>) {
		var location: IntArray
		var size: IntArray
		var x: Int
		var y: Int
		for (view in views) {
			when (view.id) {
				R.id.fragment_dashboard_lock -> {
					location = getLocation(view)
					size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_map_controls_left)
					x = location[0] + view.width / 2
					y = location[1] - size[1]
					addView(getArrow(R.drawable.ic_help_arrow_map_controls_left),
							getParams(x, y))
					labelRefTop = y
					// The label's left edge is the right end of the lock arrow.
					labelLeft = x + size[0]
					showLabelIfReady()
				}
				R.id.fragment_dashboard_panic -> {
					location = getLocation(view)
					size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_map_controls_right)
					x = location[0] + view.width / 2 - size[0]
					y = location[1] - size[1]
					addView(getArrow(R.drawable.ic_help_arrow_map_controls_right),
							getParams(x, y))
					// The label's right edge is the left end of the panic arrow.
					labelRight = x
					showLabelIfReady()
				}
				R.id.fragment_dashboard_smartstart -> {
					location = getLocation(view)
					x = location[0] + (view.width - defaultTapButtonSize) / 2
					y = location[1] + (view.height - defaultTapButtonSize) / 2
					addView(getArrow(R.drawable.ic_help_tap),
							getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))
					// Show label above
					val label = getLabel(R.string.help_tap_to_smart_start)
					addView(label, getParams(x + (defaultTapButtonSize - label.measuredWidth) / 2, y - label.measuredHeight - defaultVerticalLabelPadding))
				}
				else -> addArrow(view)
			}
		}
	}

	private fun showLabelIfReady() {
		if ((labelLeft > 0) && (labelRight > 0) && (labelRefTop > 0)) {
			showLabelInBetween()
		}
	}

	private fun showLabelInBetween() {
		val label = getLabel(R.string.help_vehicle_controls)
		label.gravity = Gravity.CENTER
		// The label spans from labelLeft to labelRight; for example, 300 and 700 give a width of
		// 400. Its vertical middle sits on the lock arrow's top line.
		addView(label,
				getParams(labelLeft, labelRefTop - label.measuredHeight / 2, labelRight - labelLeft, label.measuredHeight))
	}
}
