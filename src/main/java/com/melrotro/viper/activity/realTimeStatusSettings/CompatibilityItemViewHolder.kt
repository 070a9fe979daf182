/*
 * Binds one vehicle to a list row: its thumbnail, its name and an icon for whether it supports D2D
 * extra commands. The click listener is set once per holder and always passes the vehicle from the
 * latest bind, so recycled rows report the vehicle they currently show.
 */
package com.melrotro.viper.activity.realTimeStatusSettings

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.model.`object`.Vehicle
import com.squareup.picasso.Picasso
import java.io.File
import org.apache.commons.lang3.StringUtils

/**
 * Viewholder for Compatibility element
 */
class CompatibilityItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val vehicleImageView = v.findViewById(R.id.vehicleImageView) as ImageView
    private val vehicleNameTextView = v.findViewById(R.id.vehicleNameTextView) as TextView
    private val compatibilityImageView = v.findViewById(R.id.compatibilityImageView) as ImageView

    /**
     * Must be set by bind before a tap is handled, because the click listener reads it.
     */
    lateinit var currentVehicle: Vehicle

    /** Notify parent of the item click. */
    var itemClick: ((vehicle: Vehicle) -> Unit)? = null

    init {
        itemView.isClickable = true
        itemView.setOnClickListener { itemClick?.invoke(currentVehicle) }
    }

    /** Binds a [vehicle] to the card. */
    fun bind(vehicle: Vehicle) {
        currentVehicle = vehicle

        // Load vehicle image
        val thumbnail = currentVehicle.thumbnail
        when {
            thumbnail != null -> {
                // The thumbnail is cast to Uri; a value with a blank scheme is treated as a plain
                // file path and turned into a file Uri, so a thumbnail like /some/dir/photo.jpg
                // loads from local storage.
                var uri: Uri = thumbnail as Uri
                if (StringUtils.isBlank(uri.scheme)) {
                    uri = Uri.fromFile(File(thumbnail.toString()))
                }
                // fit() scales the image to the ImageView's bounds; with no thumbnail, the
                // placeholder drawable is loaded the same way.
                Picasso.get().load(uri).fit().into(vehicleImageView)
            }
            else -> Picasso.get().load(R.drawable.img_place_holder_thumb).fit().into(vehicleImageView)
        }

        // Display name
        vehicleNameTextView.text = vehicle.name

        // The compatible icon is shown only when supportsD2DExtraCommands returns true.
        val iconRes = if (vehicle.supportsD2DExtraCommands()) R.drawable.ic_compatible else R.drawable.ic_incompatible
        compatibilityImageView.setImageResource(iconRes)
    }
}
