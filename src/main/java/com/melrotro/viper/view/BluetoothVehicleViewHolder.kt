/*
 * Holds the views of one Bluetooth vehicle row for a RecyclerView adapter, looked up once when the
 * holder is built.
 */
package com.melrotro.viper.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrotro.viper.R
import com.pkmmte.view.CircularImageView

class BluetoothVehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val itemContainer: View = itemView
    /**
     * The !! makes construction throw if the row layout lacks this id.
     */
    val vehicleDescription: TextView = itemView.findViewById<TextView>(R.id.bluetooth_vehicle)!!
    val vehicleImage: CircularImageView = itemView.findViewById<CircularImageView>(R.id.vehicle_circular_image_view)!!
}
