/*
 * Places the security dashboard's help arrows. One arrow rises from the lock view's centre, a
 * shortened downward arrow with a label sits above the unlock view, and one arrow ends at the
 * panic view's centre. Other ids go to addArrow. Each arrow's y is its view's top minus the
 * drawable height.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.View
import com.melrotro.viper.R
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardSecurityHelpOverlayDialog(context: Context,
										 notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {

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
				}
				R.id.fragment_dashboard_unlock -> {
					// Arrow points down to the button
					location = getLocation(view)
					size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_down)
					x = location[0] + (view.width - size[0]) / 2
					// The height is cut to three quarters, for example 64 to 48. x was already
					// computed from the full width, which stays unchanged.
					size[1] = size[1] * 3 / 4 // Shrink size of arrow
					y = location[1] - size[1]
					addView(getArrow(R.drawable.ic_help_arrow_down),
							getParams(x, y, size[0], size[1]))

					// Show label to top
					val label = getLabel(R.string.help_vehicle_controls)
					// The label is centred over the shrunken arrow and placed the vertical padding
					// above the arrow's top.
					val labelX = x + (size[0] - label.measuredWidth) / 2
					addView(label, getParams(labelX, y - label.measuredHeight - defaultVerticalLabelPadding))
				}
				R.id.fragment_dashboard_panic ->
					// Arrow points to the top
				{
					location = getLocation(view)
					size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_map_controls_right)
					// The arrow's right end lines up with the panic view's horizontal centre.
					x = location[0] + view.width / 2 - size[0]
					y = location[1] - size[1]
					addView(getArrow(R.drawable.ic_help_arrow_map_controls_right),
							getParams(x, y))
				}
				else -> addArrow(view)
			}
		}
	}
}
