/*
 * Lists vehicles with a thumbnail and a name. The user taps one row to select it, taps it again to
 * clear it, and the choice is read back through getSelectedVehicle. The selection is held as a row
 * index, and every tap rebinds all rows so the check mark and blue text follow it.
 */
package com.melrotro.viper.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.utils.image.Images
import com.melrotro.viper.view.BluetoothVehicleViewHolder

class UnlinkedVehicleAdapter(
    val context: Context,
    val list: List<Vehicle>
) : RecyclerView.Adapter<BluetoothVehicleViewHolder>() {
    /**
     * Index into list of the chosen row, or null when no row is chosen.
     */
    private var selectedVehicle: Int? = null

    /**
     * Loads a new drawable on each read.
     */
    private val checkMark: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_check_blue)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothVehicleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_vehicle, parent, false)
        return BluetoothVehicleViewHolder(view)
    }

    override fun onBindViewHolder(holder: BluetoothVehicleViewHolder, position: Int) {
        val vehicle = list[position]
        holder.vehicleDescription.text = vehicle.bluetoothName
        val drawable: Drawable?
        if (selectedVehicle == null || selectedVehicle != position) {
            drawable = null
            holder.vehicleDescription.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        } else {
            drawable = checkMark
            holder.vehicleDescription.setTextColor(ContextCompat.getColor(context, R.color.blue_bluetooth))
        }
        holder.vehicleDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

        if (vehicle.thumbnail != null) {
            Images.fitCenterInside(context, vehicle.thumbnail!!, holder.vehicleImage)
        } else {
            // Setting the placeholder also replaces a thumbnail left behind by a recycled holder.
            holder.vehicleImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.img_place_holder_thumb
                )
            )
        }
        // Replaces the bluetoothName set above, so the row shows the vehicle name.
        holder.vehicleDescription.text = vehicle.name

        holder.itemContainer.setOnClickListener {
            // With row 1 selected, tapping row 1 clears the selection and tapping row 3 selects
            // row 3.
            selectedVehicle = if (selectedVehicle == null || selectedVehicle != position) {
                position
            } else {
                null
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getSelectedVehicle(): Vehicle? {
        return if (selectedVehicle != null) {
            list[selectedVehicle!!.toInt()]
        } else {
            null
        }
    }
}
