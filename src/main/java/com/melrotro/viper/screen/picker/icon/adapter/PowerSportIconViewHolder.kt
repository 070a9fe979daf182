package com.melrotro.viper.screen.picker.icon.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.melrotro.viper.R

/**
 * Holds one picker row: an image and a selection marker. setImage records the drawable id, and
 * select and deselect reload that drawable and tint it. Selected rows show the marker with a white
 * icon, and others hide it with a dark gray icon.
 */
class PowerSportIconViewHolder(val view: View) : BaseViewHolder(view) {

    val imageView: View = view.findViewById(R.id.icon_picker_item_image_view)

    private val selectedMarker: View = view.findViewById(R.id.icon_picker_selected_marker)

    /**
     * Stays 0 until setImage is called, so setImage has to come before select or deselect.
     */
    private var drawableRes: Int = 0

    fun select() {
        configureView(View.VISIBLE, Color.WHITE)
    }

    fun deselect() {
        configureView(View.GONE, Color.DKGRAY)
    }

    fun setImage(drawableRes: Int) {
        this.drawableRes = drawableRes

        imageView.background = ContextCompat.getDrawable(view.context, drawableRes)
    }

    private fun configureView(barVisibility: Int, iconColor: Int) {
        selectedMarker.visibility = barVisibility

        // Loads a new drawable on each call instead of tinting the one that setImage set.
        val drawable = ContextCompat.getDrawable(view.context, drawableRes)

        // If no drawable is returned, no tint is applied and the background becomes null.
        drawable?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)

        imageView.background = drawable
    }
}
