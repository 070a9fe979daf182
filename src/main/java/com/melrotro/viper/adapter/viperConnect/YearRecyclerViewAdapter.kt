/*
 * Shows a list of years and reports a tapped year through itemYearClick.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melrotro.viper.R

class YearRecyclerViewAdapter : RecyclerView.Adapter<YearViewHolder>() {

    var itemYearClick : ((Int) -> Unit)? = null

    var items = mutableListOf<Int>()

    /**
     * Replaces the contents in place, so the same list object stays in use.
     */
    fun setYears(years : Array<Int>) {
        items.clear()
        items.addAll(years)
    }

    /**
     * The forwarding lambda reads the adapter's callback at click time, so a callback set or
     * changed after the holders exist still takes effect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder = YearViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_year, parent, false)
    ).apply {
        // Forward the holder's clicks to the adapter's listener
        this.itemYearClick = {this@YearRecyclerViewAdapter.itemYearClick?.invoke(it)}
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
