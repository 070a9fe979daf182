/*
 * Tints a drawable with a color resource and returns the mutated drawable, so other holders of the
 * same drawable state keep their own tint.
 */
package com.melrotro.viper.utils.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat

fun Drawable.setTintCompat(context: Context, color: Int): Drawable {
    // Do not wrap for Lollipop+
    val wrappedDrawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        DrawableCompat.wrap(this)
    } else {
        this
    }
    val mutableDrawable = wrappedDrawable.mutate()

    // color is a resource id, resolved to a color value through the context.
    DrawableCompat.setTint(mutableDrawable, ContextCompat.getColor(context, color))

    return mutableDrawable
}
