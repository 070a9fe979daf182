package com.melrotro.viper.utils

import android.content.Context

/**
 * Density conversions.
 */
object PixelDensity {

    /** A size given in density-independent pixels, in this screen's pixels (e.g. 40 at 2.0 gives 80). */
    fun dpToPixel(context: Context, value: Float): Float =
            value * context.resources.displayMetrics.density
}
