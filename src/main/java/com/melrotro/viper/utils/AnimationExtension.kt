/*
 * Starts rotation, swing and scale animations on any View. Swings drive the rotation property
 * through keyframe arrays of degrees. The infinite swing keeps its animator in the view's tag, and
 * endInfiniteAnimation looks there to cancel it.
 */
package com.melrotro.viper.utils

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import com.melrotro.viper.R

private const val DEFAULT_DURATION: Long = 1000
private const val INITIAL_ZOOM_SCALE: Float = 0.5f
private const val FINAL_ZOOM_SCALE: Float = 1.5f
private val DEFAULT_SWING_ANIMATION = floatArrayOf(10.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f)
/**
 * The trailing zeros add a pause: 22 values give 21 even steps, so at 1000 ms about 238 ms of each
 * cycle rests at 0.
 */
private val INFINITE_SWING_ANIMATION = DEFAULT_SWING_ANIMATION + floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f)

fun View.showInfiniteRotationAnimation() {
    showInfiniteRotationAnimation(DEFAULT_DURATION)
}

/**
 * Setting the duration after loading replaces whatever duration the R.anim.rotate resource gives.
 */
fun View.showInfiniteRotationAnimation(duration: Long) {
    val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate)
    rotate.duration = duration
    startAnimation(rotate)
}

fun View.showSwingAnimation(swingAnimation: FloatArray = DEFAULT_SWING_ANIMATION, duration: Long = DEFAULT_DURATION) : ObjectAnimator {
    return ObjectAnimator.ofFloat(this, "rotation", *swingAnimation).apply {
        this.duration = duration
        start()
    }
}

fun View.showInfiniteSwingAnimation(swingAnimation: FloatArray = INFINITE_SWING_ANIMATION,
                                    duration: Long = DEFAULT_DURATION,
                                    listener: AnimatorListenerAdapter? = null) : ObjectAnimator {
    return ObjectAnimator.ofFloat(this, "rotation", *swingAnimation).apply {
        this.duration = duration
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
        if (listener != null) {
            addListener(listener)
        }
        start()
        // Stores the animator in the view's tag, replacing any earlier tag, so that
        // endInfiniteAnimation can find it.
        this@showInfiniteSwingAnimation.tag = this
    }
}

/**
 * Acts only if the tag holds an ObjectAnimator; the rotation from showInfiniteRotationAnimation is
 * not kept there and is not stopped here.
 */
fun View.endInfiniteAnimation() {
    (tag as? ObjectAnimator)?.apply {
        cancel()
        this@endInfiniteAnimation.tag = null
    }
}

fun View.showScaleAnimation() {
    // The scale is set before starting so the view is already at half size.
    this.scaleX = INITIAL_ZOOM_SCALE
    this.scaleY = INITIAL_ZOOM_SCALE
    AnimatorSet().apply {
        playTogether(
                ObjectAnimator.ofFloat(this@showScaleAnimation, View.SCALE_X, INITIAL_ZOOM_SCALE, FINAL_ZOOM_SCALE),
                ObjectAnimator.ofFloat(this@showScaleAnimation, View.SCALE_Y, INITIAL_ZOOM_SCALE, FINAL_ZOOM_SCALE))
        duration = 300
    }.let { firstPhase ->
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(this@showScaleAnimation, View.SCALE_X, FINAL_ZOOM_SCALE, 1f),
                    ObjectAnimator.ofFloat(this@showScaleAnimation, View.SCALE_Y, FINAL_ZOOM_SCALE, 1f))
            duration = 300
        }.let { secondPhase ->
            AnimatorSet().apply {
                // Grows from 0.5 to 1.5 in 300 ms, then settles from 1.5 to 1 in 300 ms, for 600
                // ms in total.
                playSequentially(firstPhase, secondPhase)
                start()
            }
        }
    }
}
