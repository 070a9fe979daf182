/*
 * Places the modern dashboard's help graphics: an upward arrow and a label beside the shimmer
 * container, an arrow at the toolbar's right edge, and addArrow for any other view. Screen y is
 * reduced by notificationBarHeight.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays.dashboard

import android.content.Context
import android.view.View
import com.melrotro.viper.R
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog

class DashboardModernHelpOverlayDialog(context: Context,
									   private val notificationBarHeight: Int) : HelpOverlayDialog(context, notificationBarHeight) {

	override fun addArrows(views: List<View>) {
		var location = intArrayOf(0, 0)

		for (view in views) {
			view.getLocationOnScreen(location)

			when (view.id) {
				R.id.shimmer_view_container -> {
					val x = location[0] + view.width
					val y = location[1] - notificationBarHeight

					// The arrow is as tall as the view, and its width follows the drawable's
					// aspect ratio; a ratio of 0.5 and a height of 80 give a width of 40.
					val arrowWidth = (calculateVectorDrawableAspectRatio(R.drawable.ic_help_arrow_up) * view.height).toInt()
					val arrowHeight = view.height
					addView(getArrow(R.drawable.ic_help_arrow_up),
							getParams(x, y, arrowWidth, arrowHeight))

					// Show label to right
					val label = getLabel(R.string.help_swipe_smart_start)
					val labelX = x + arrowWidth + defaultHorizontalLabelPadding
					// The label is vertically centred on the arrow.
					val labelY = y + arrowHeight / 2 - label.measuredHeight / 2
					addView(label, getParams(labelX, labelY))
				}

				R.id.dashboard_viewpager_toolbar -> {
					addView(getArrow(R.drawable.ic_help_arrow_top_left),
							getParams(location[0] + view.width, location[1] - notificationBarHeight + view.height / 2))
				}

				else -> addArrow(view)
			}
		}
	}
}
