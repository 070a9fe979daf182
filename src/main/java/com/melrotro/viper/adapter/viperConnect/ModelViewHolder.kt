/*
 * Shows a vehicle model's name in one row and reports the model that was last bound to itemClick
 * when the name is tapped.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.model.VehicleModel

internal class ModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemClick: ((VehicleModel) -> Unit)? = null

    private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    /**
     * Holds a default instance until bind runs, so an early tap passes an empty VehicleModel
     * rather than throwing.
     */
    private var _currentModel = VehicleModel()

    init {
        nameTextView.setOnClickListener { itemClick?.invoke(_currentModel) }
    }

    fun bind(model: VehicleModel) {
        _currentModel = model
        nameTextView.text = model.modelName
    }
}
