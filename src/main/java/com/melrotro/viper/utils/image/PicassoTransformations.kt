/*
 * Holds a Picasso transformation that turns a picture into a circle. It cuts the centred square
 * out of the source and paints that square through a clamped bitmap shader as a circle into a new
 * bitmap of the same side. Both the source and the square are recycled.
 */
package com.melrotro.viper.utils.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformations the app applies to pictures.
 */
object PicassoTransformations {

    /** Crops the picture to the circle centred in it. */
    val cropCircularTransformation: Transformation = object : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size = Math.min(source.width, source.height)
            // For a 400x300 source, size is 300, so x is 50 and y is 0.
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2
            val squared = Bitmap.createBitmap(source, x, y, size, size)
            // createBitmap can hand back the source itself when the square covers all of it, and
            // recycling it then would destroy the bitmap about to be drawn.
            if (squared != source) {
                source.recycle()
            }
            val config = squared.config ?: Bitmap.Config.ARGB_8888
            val result = Bitmap.createBitmap(size, size, config)
            val paint = Paint().apply {
                shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                isAntiAlias = true
            }
            val radius = size / 2f
            Canvas(result).drawCircle(radius, radius, radius, paint)
            squared.recycle()
            return result
        }

        override fun key(): String = "crop-circle"
    }
}
