/*
 * Shows one year and, when its text is tapped, passes the year it was last bound to on to
 * itemYearClick.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.melrotro.viper.R

class YearViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    var itemYearClick : ((Int) -> Unit)? = null

    private val yearTextView = itemView.findViewById<TextView>(R.id.yearTextView)

    /**
     * Stays -1 until bind runs, so a tap before binding reports -1.
     */
    private var _currentYear = -1

    init {
        yearTextView.setOnClickListener {
            itemYearClick?.invoke(_currentYear)
        }
    }

    fun bind(year: Int) {
        _currentYear = year

        yearTextView.text = year.toString()
    }
}
