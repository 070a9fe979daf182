/*
 * Shows a fixed list of vehicles in a RecyclerView, inflating one compatibility row per vehicle
 * and passing row taps up to one callback on the adapter.
 */
package com.melrotro.viper.activity.realTimeStatusSettings

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melrotro.viper.R
import com.melrotro.viper.model.`object`.Vehicle

/**
 * Adapter for the device compatibility list
 */
class CompatibilityAdapter(
    val vehicles: List<Vehicle>
) : RecyclerView.Adapter<CompatibilityItemViewHolder>() {

    /**
     * Callback for row taps, null by default, in which case taps do nothing.
     */
    var itemClick: ((Vehicle) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CompatibilityItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_real_time_status_compatibility, parent, false)
        ).apply {
            // The adapter's itemClick is read when the tap happens, not when the holder is
            // created, so it can be set or changed after rows exist.
            itemClick = { vehicle -> this@CompatibilityAdapter.itemClick?.invoke(vehicle) }
        }

    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(viewHolder: CompatibilityItemViewHolder, position: Int) =
        viewHolder.bind(vehicles[position])
}
