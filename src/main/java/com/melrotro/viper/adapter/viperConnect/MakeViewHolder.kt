/*
 * Shows a vehicle make's name in one row and passes the make that was last bound to itemClick when
 * the name is tapped.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.model.VehicleMake

internal class MakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemClick: ((VehicleMake) -> Unit)? = null

    private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    /**
     * Starts as an empty VehicleMake, so a tap before bind reports that default instead of
     * failing.
     */
    private var currentMake = VehicleMake()

    init {
        nameTextView.setOnClickListener { itemClick?.invoke(currentMake) }
    }

    fun bind(model: VehicleMake) {
        currentMake = model
        nameTextView.text = model.makeName
    }
}
