/*
 * Holds vehicle makes for a list, binds each row's name through MakeViewHolder, and passes a
 * tapped make on to itemClick.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melrotro.viper.R
import com.melrotro.viper.model.VehicleMake

internal class MakeRecyclerViewAdapter : RecyclerView.Adapter<MakeViewHolder>() {

    var items = mutableListOf<VehicleMake>()
    var itemClick: ((VehicleMake) -> Unit)? = null

    fun setData(makes: Array<VehicleMake>) {
        items.clear()
        items.addAll(makes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_make, parent, false)
        return MakeViewHolder(view).apply {
            // This is wired once per created holder. Because it reads the adapter's itemClick at
            // tap time, a callback assigned after the holders exist still receives taps, and a
            // null callback ignores them.
            itemClick = { make -> this@MakeRecyclerViewAdapter.itemClick?.invoke(make) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MakeViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
