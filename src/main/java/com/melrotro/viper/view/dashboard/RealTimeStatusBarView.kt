/*
 * Shows a dashboard strip of live vehicle status: a runtime value, a temperature, and icons for
 * panic, lock, doors, trunk and hood. The constructor inflates the strip's layout into this view
 * and caches its child views. Every setter then works on those cached children and can be called
 * in any order once the view exists. Each setter turns one value into an image resource, a
 * visibility or a text, and nothing is stored beyond what the child views hold. Only the panic
 * icon runs an animation, and that animation drives vibrations through VibrateUtils.
 */
package com.melrotro.viper.view.dashboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.utils.endInfiniteAnimation
import com.melrotro.viper.utils.showInfiniteSwingAnimation
import com.melrotro.viper.utils.VibrateUtils

class RealTimeStatusBarView(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    private val runtimeContainer: ViewGroup
    private val runtimeValue: TextView
    private val temperatureValue: TextView

    private val panicImageView: ImageView
    private val lockImageView: ImageView
    private val doorsImageView: ImageView
    private val trunkImageView: ImageView
    private val hoodImageView: ImageView

    init {
        // Inflation must come before the lookups below, because the child views only exist once
        // the layout is attached to this view.
        inflate(context, R.layout.container_dashboard_realtime_status, this)

        runtimeContainer = findViewById(R.id.runtime_container)
        runtimeValue = findViewById(R.id.runtime_value_text_view)
        temperatureValue = findViewById(R.id.temperature_value_text_view)
        panicImageView = findViewById(R.id.icon_panic_image_view)
        lockImageView = findViewById(R.id.icon_lock_image_view)
        doorsImageView = findViewById(R.id.icon_doors_status_image_view)
        trunkImageView = findViewById(R.id.icon_trunk_status_image_view)
        hoodImageView = findViewById(R.id.icon_hood_status_image_view)
    }

    fun setRuntime(time: String?) {
        // A null time hides the whole runtime container with GONE, so it takes no space. Otherwise
        // the text is set before the container is made visible.
        runtimeContainer.visibility = if (time != null) {
            runtimeValue.text = time
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDoors(areOpen: Boolean) {
        val icon = if (areOpen) R.drawable.ic_car_status_doors_open else R.drawable.ic_car_status_doors_closed
        doorsImageView.setImageResource(icon)
    }

    fun setTrunk(isOpen: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden, and
        // the hood icon below does the same.
        trunkImageView.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
    }

    fun setHood(isOpen: Boolean) {
        hoodImageView.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
    }

    fun changeTemperatureViewVisibility(visible: Boolean) {
        // This container is looked up on each call rather than cached, and GONE removes it from
        // the layout entirely.
        findViewById<ConstraintLayout>(R.id.temperature_container).visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    fun setTemperatureAsUnknown() {
        temperatureValue.text = context.getString(R.string.real_time_status_unknown_temperature)
    }

    /**
     * The integer is passed as a format argument to the temperature string resource, and no unit
     * conversion happens here.
     */
    fun setTemperature(temperature: Int) {
        temperatureValue.text = context.getString(R.string.real_time_temperature_formatter, temperature)
    }

    fun setPanicOrSiren(visible: Boolean) {
        if (visible) {
            // This check stops a second infinite animation and listener from being started while
            // the icon is already on screen. Note that isShown also turns false when any ancestor
            // is hidden.
            if (!panicImageView.isShown) {
                panicImageView.visibility = View.VISIBLE
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                        // One vibration is requested when the swing starts and another on every
                        // repeat, so the vibration keeps pace with each cycle.
                        animation?.let { VibrateUtils.vibrate(context, VIBRATION_PATTERN, -1) }
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                        animation?.let { VibrateUtils.vibrate(context, VIBRATION_PATTERN, -1) }
                    }
                }
                panicImageView.showInfiniteSwingAnimation(listener = listener)
            }
        } else {
            // The animation is ended as well as the icon hidden, so the repeating listener that
            // vibrates is not left running.
            panicImageView.endInfiniteAnimation()
            panicImageView.visibility = View.GONE
        }
    }

    fun setLockState(isLocked: Boolean) {
        lockImageView.setImageResource(if (isLocked) R.drawable.ic_vehicle_locked else R.drawable.ic_vehicle_unlocked)
    }
}
