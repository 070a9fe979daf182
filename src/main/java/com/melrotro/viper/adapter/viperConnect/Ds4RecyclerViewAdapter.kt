/*
 * Shows a list of device descriptors in which at most one row is marked selected, and exposes that
 * row's device through selectedDs4. setData wraps each descriptor in a Ds4Model and preselects the
 * first one. Each holder's click callback reports the tapped device, then changes the selection
 * flags and redraws only the rows whose flag changed.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melrotro.viper.R
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor

internal class Ds4RecyclerViewAdapter : RecyclerView.Adapter<Ds4ViewHolder>() {

    val selectedDs4: NgmmDeviceDescriptor?
        get() = items.firstOrNull { it.selected }?.device
    var itemClick: ((NgmmDeviceDescriptor) -> Unit)? = null

    private var items = mutableListOf<Ds4Model>()

    fun setData(devices: Array<NgmmDeviceDescriptor>) {
        items.clear()
        items.addAll(devices.map { Ds4Model(it) })
        // An empty array leaves no row selected, so selectedDs4 returns null.
        if (items.isNotEmpty())
            items.first().selected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Ds4ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ds4, parent, false)
        return Ds4ViewHolder(view).apply {
            // The outer callback runs before any flag changes. For example, with A selected,
            // tapping B clears A and redraws row 0, then sets B and redraws row 1. Tapping A while
            // it is already selected only clears it, which leaves no selection.
            itemClick = { modelClicked ->
                this@Ds4RecyclerViewAdapter.itemClick?.invoke(modelClicked.device)
                items.forEachIndexed { i, model ->
                    if (model.selected) {
                        model.selected = false
                        notifyItemChanged(i)
                    } else if (modelClicked == model) {
                        modelClicked.selected = true
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Ds4ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class Ds4Model(val device: NgmmDeviceDescriptor) {
        var selected = false
    }
}
