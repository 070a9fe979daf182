/*
 * Draws a full-screen transparent help dialog that places arrow images and white uppercase labels
 * over views of the screen underneath. Subclasses implement addArrows and pass views to addArrow,
 * which chooses a layout by view id. For each view it reads the view's screen position, shifted up
 * by notificationBarHeight, and adds an ImageView arrow plus a pre-measured TextView to one
 * FrameLayout, placing each with left and top margins. The lock and unlock buttons share
 * previousCalculatedButton: the first call stores a point and the second draws the arc between
 * both buttons. Clicks on the frame or on the close button are forwarded to the single listener
 * set through setOnClickListener.
 */
package com.melrotro.viper.utils.dialogs.helpoverlays

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melrotro.viper.R

/**
 * notificationBarHeight is subtracted from every y position that getLocation returns, so
 * placements are measured from below the notification bar rather than from the top of the screen.
 */
abstract class HelpOverlayDialog(context: Context, private val notificationBarHeight: Int) : Dialog(context, R.style.DialogFullscreenTransparent) {

    protected val defaultTapButtonSize = context.resources.getDimensionPixelSize(R.dimen.default_help_tap_button_size)
    protected val defaultHorizontalLabelPadding = context.resources.getDimensionPixelSize(R.dimen.default_help_horizontal_padding)
    protected val defaultVerticalLabelPadding = context.resources.getDimensionPixelSize(R.dimen.default_help_vertical_padding)
    private var listener : View.OnClickListener? = null
    /**
     * Holds {x, y} for the top centre of the first lock or unlock button handled;
     * calculateDoubleEndedArrow checks isInitialized to tell the first call from later ones.
     */
    private lateinit var previousCalculatedButton: IntArray
    private val bottomBarHeight = context.resources.getDimensionPixelSize(R.dimen.bar_height)
    private val endPadding = context.resources.getDimensionPixelSize(R.dimen.toolbar_vehicle_name_horizontal_padding)
    private var layout : FrameLayout? = null

    init {
        setContentView(R.layout.dialog_dashboard_help)
        setCancelable(true)
        layout = findViewById(R.id.dialog_help_frame_layout)

        // A tap anywhere on the overlay reaches the same callback, with the frame as the view; if
        // no listener has been set, the tap does nothing.
        layout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onClick(layout)
            }
        })

        // The close button is passed as the view, so the callback can tell it apart from a frame
        // tap by id.
        findViewById<Button>(R.id.closeButton)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onClick(findViewById(R.id.closeButton))
            }

        })
    }

    abstract fun addArrows(views : List<View>)

    protected fun addArrow(view: View) {
        val position = getLocation(view)
        val width = view.width
        val height = view.height
        // Ids not listed below add nothing; every view must already be laid out, because its
        // width, height and screen location are read here.
        when (view.id) {
            R.id.dashboard_alerts_image_button -> {
                // The arrow's top-left sits at the centre of the view's bottom edge, and the label
                // goes just below it; e.g. a 40x40 view at (100,50) with a 60-tall arrow puts the
                // arrow at (120,90) and the label at (120,150).
                val x = position[0] + width / 2
                var y = position[1] + height
                addView(getArrow(R.drawable.ic_help_arrow_top_left_2), getParams(x, y))
                val arrowHeight = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_top_left_2)[1]
                y += arrowHeight
                val label = getLabel(R.string.help_activity_feed)
                addView(label, getParams(x, y))
            }
            R.id.drawer_handle -> {
                // The tap icon is centred on the handle; the label is then centred over the icon
                // and lifted above it by its own height plus the vertical padding.
                var x = position[0] + (view.width - defaultTapButtonSize) / 2
                var y = position[1] + (view.height - defaultTapButtonSize) / 2
                addView(getArrow(R.drawable.ic_help_tap), getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))
                val label = getLabel(R.string.help_tap_more_info)
                x += (defaultTapButtonSize - label.measuredWidth) / 2
                y -= label.measuredHeight + defaultVerticalLabelPadding
                addView(label, getParams(x, y))
            }
            R.id.fragment_dashboard_unlock -> {
                calculateDoubleEndedArrow(position[0], position[1], width)
            }
            R.id.fragment_dashboard_lock -> {
                calculateDoubleEndedArrow(position[0], position[1], width)
            }
            R.id.dashboard_bluetooth_image_view -> {
                var x = position[0] + width
                val y = position[1] + height / 3
                addView(getArrow(R.drawable.ic_help_arrow_left_horizontal), getParams(x, y))
                val size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_left_horizontal)
                val label = getLabel(R.string.help_bluetooth)
                // Moves x to the arrow's right end minus half the label width, so the label is
                // centred under the arrow's tip.
                x += size[0] - label.measuredWidth / 2
                addView(label, getParams(x, y + size[1]))
            }
            R.id.toolbar_vehicle_name -> {
                val textView = view as TextView
                var x: Int
                // A truncated name gets the icon at the view centre; otherwise the icon is centred
                // on the text, which is assumed to end endPadding before the right edge. E.g.
                // width 300, endPadding 16, text 100, icon 48 gives x = 300-16-74 = 210, icon
                // centre 234, matching the text centre.
                if (isEllipsed(textView)) {
                    x = position[0] + (width - defaultTapButtonSize) / 2
                } else {
                    val size = calculateTextSize(textView.text.toString())
                    x = position[0] + width - endPadding - (size[0] + defaultTapButtonSize) / 2
                }
                var y = position[1] + (height - defaultTapButtonSize) / 2
                addView(getArrow(R.drawable.ic_help_tap), getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))
                val label = getLabel(R.string.help_tap_to_change_vehicle, Gravity.END)
                // The label's right edge sits one horizontal padding left of the icon, and it is
                // centred vertically on the icon.
                x -= label.measuredWidth + defaultHorizontalLabelPadding
                y += (defaultTapButtonSize - label.measuredHeight) / 2
                addView(label, getParams(x, y))
            }
            R.id.fragment_dashboard_bottom_panel_view -> {
                // x uses only the panel width, not its left position, and y centres the icon
                // within bottomBarHeight rather than the view's height.
                var x = width / 2 - defaultTapButtonSize / 2
                var y = position[1] + (bottomBarHeight - defaultTapButtonSize) / 2
                addView(getArrow(R.drawable.ic_help_tap), getParams(x, y, defaultTapButtonSize, defaultTapButtonSize))
                val label = getLabel(R.string.help_more_controls)
                x += (defaultTapButtonSize - label.measuredWidth) / 2
                y -= label.measuredHeight + defaultVerticalLabelPadding
                addView(label, getParams(x, y))
            }
            R.id.fragment_map_button_get_directions, R.id.map_locate_user_button -> addMapRightArrows(R.string.help_find_yourself, position, view)
            R.id.map_smart_park_button -> addMapRightArrows(R.string.help_smart_park, position, view)
            R.id.fragment_map_button_get_my_car, R.id.map_locate_vehicle_button -> addMapRightArrows(R.string.help_find_your_vehicle, position, view)
            R.id.container_realtime_status -> {
                val size = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_down)
                // The downward arrow is centred horizontally and sits directly above the view,
                // with the label stacked directly above the arrow.
                val arrowX = position[0] + (view.width - size[0]) / 2
                val arrowY = position[1] - size[1]
                addView(getArrow(R.drawable.ic_help_arrow_down), getParams(arrowX, arrowY))
                val text = getLabel(R.string.help_real_time_status)
                val textSize = intArrayOf(text.measuredWidth, text.measuredHeight)
                addView(text, getParams(position[0] + (view.width - textSize[0]) / 2, arrowY - textSize[1], textSize[0], textSize[1]))
            }
            //Do nothing
        }
    }

    // Screen location of the view, shifted up by the notification bar height
    protected fun getLocation(view: View) : IntArray {
        val position = intArrayOf(0,0)
        view.getLocationOnScreen(position)
        position[1] -= notificationBarHeight
        return position
    }

    /**
     * Returns {horizontal centre, top} of a view's box.
     */
    private fun calculateVerticalTopHorizontalCenter(left: Int, top: Int, width: Int) = intArrayOf(left + width / 2, top)

    /**
     * Width divided by height of the drawable's intrinsic size, or 1 when the resource cannot be
     * loaded; used to derive the arc height from the span between the buttons.
     */
    protected fun calculateVectorDrawableAspectRatio(imageRes: Int): Float {
        val drawable = AppCompatResources.getDrawable(context, imageRes)
        drawable?.let {
            return drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
        } ?: return 1f
    }

    // The first call only remembers the button's top centre; the second call draws the arc between both buttons
    private fun calculateDoubleEndedArrow(left: Int, top: Int, width: Int) {
        if (this::previousCalculatedButton.isInitialized) {
            val position = calculateVerticalTopHorizontalCenter(left, top, width)
            val startX: Int
            val endX: Int
            // Orders the two centres so the arc always runs left to right whichever button came
            // first; startEdgeX equals startX. E.g. centres 300 then 100 give startX 100 and width
            // 200, so an aspect ratio of 4 makes the arc 50 tall, with its bottom at the second
            // button's top.
            val startEdgeX = if (position[0] > previousCalculatedButton[0]) {
                startX = previousCalculatedButton[0]
                endX = position[0]
                previousCalculatedButton[0]
            } else {
                startX = position[0]
                endX = previousCalculatedButton[0]
                position[0]
            }
            val imageWidth = endX - startEdgeX
            val imageHeight = (imageWidth / calculateVectorDrawableAspectRatio(R.drawable.ic_help_double_arrow_arc)).toInt()
            var y = position[1] - imageHeight
            addView(getArrow(R.drawable.ic_help_double_arrow_arc), getParams(startX, y, imageWidth, imageHeight))
            val text = getLabel(R.string.help_lock_controls)
            val textX = startX + imageWidth / 2 - text.measuredWidth / 2
            addView(text, getParams(textX, y - text.measuredHeight - defaultVerticalLabelPadding))
        } else {
            previousCalculatedButton = calculateVerticalTopHorizontalCenter(left, top, width)
        }
    }

    protected fun getArrow(drawableRes: Int): View {
        val view = ImageView(context)
        view.setImageResource(drawableRes)
        // FIT_XY stretches the image to the computed width and height; the double arc relies on
        // this to span the gap between the buttons.
        view.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }

    protected fun getArrow(drawable: Drawable): View {
        val view = ImageView(context)
        view.setImageDrawable(drawable)
        view.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }

    /**
     * When the frame layout was not found, layout is null and no view is added.
     */
    protected fun addView(view: View) = layout?.addView(view)
    protected fun addView(view: View, param: FrameLayout.LayoutParams) = layout?.addView(view, param)

    /**
     * Inside a FrameLayout the margins act as absolute offsets from the top-left; width and height
     * default to wrap content.
     */
    protected fun getParams(left: Int, top: Int, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(width, height)
        params.leftMargin = left
        params.topMargin = top
        return params
    }

    protected fun getLabel(textResource: Int, textGravity: Int = Gravity.CENTER): TextView {
        val view = TextView(context)
        view.isAllCaps = true
        view.gravity = textGravity
        view.setTextColor(Color.WHITE)
        view.text = view.context.resources.getString(textResource)
        // measure(0,0) is an UNSPECIFIED spec, so the label gets its natural size; callers read
        // measuredWidth and measuredHeight to centre it before it is attached.
        view.measure(0,0)
        return view
    }

    /**
     * Measures with a plain TextView's default text style, not the vehicle name's own style.
     */
    private fun calculateTextSize(text: String): IntArray {
        val view = TextView(context)
        view.text = text
        view.measure(0,0)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    /**
     * True when the last line has ellipsized characters; textView.layout is read directly, so the
     * view must already have been laid out.
     */
    private fun isEllipsed(textView: TextView): Boolean {
        val layout = textView.layout
        return layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    /**
     * The !! throws if the resource cannot be loaded, unlike calculateVectorDrawableAspectRatio,
     * which falls back to 1.
     */
    protected fun calculateVectorDrawableDefaultSize(imageRes: Int) = calculateVectorDrawableDefaultSize(AppCompatResources.getDrawable(context, imageRes)!!)

    private fun calculateVectorDrawableDefaultSize(drawable: Drawable) = intArrayOf(drawable.intrinsicWidth, drawable.intrinsicHeight)

    /**
     * The right-pointing arrow ends at the view's left edge, one third of the way down; the label
     * is centred on the arrow's left end and placed just below it.
     */
    private fun addMapRightArrows(labelResource: Int, location: IntArray, view: View) {
        val sizeRightArrow = calculateVectorDrawableDefaultSize(R.drawable.ic_help_arrow_right_horizontal)
        val arrowX = location[0] - sizeRightArrow[0]
        val arrowY = location[1] + view.height / 3
        addView(getArrow(R.drawable.ic_help_arrow_right_horizontal), getParams(arrowX, arrowY))
        val label = getLabel(labelResource)
        addView(label, getParams(arrowX - label.measuredWidth / 2, arrowY + sizeRightArrow[1]))
    }
}
