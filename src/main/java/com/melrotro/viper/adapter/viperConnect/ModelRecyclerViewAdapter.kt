/*
 * Holds vehicle models for a list. setData refills items, each row binds a model's name through
 * ModelViewHolder, and taps are passed on to itemClick.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melrotro.viper.R
import com.melrotro.viper.model.VehicleModel

internal class ModelRecyclerViewAdapter : RecyclerView.Adapter<ModelViewHolder>() {

    var itemClick: ((VehicleModel) -> Unit)? = null
    var items = mutableListOf<VehicleModel>()

    fun setData(models: Array<VehicleModel>) {
        items.clear()
        items.addAll(models)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_model, parent, false)
        return ModelViewHolder(view).apply {
            // Looks up the adapter's itemClick on each tap, so the listener can be assigned or
            // replaced after holders exist. While it is null, taps are ignored.
            itemClick = { model -> this@ModelRecyclerViewAdapter.itemClick?.invoke(model) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
