/*
 * Holds a list header row that only displays the title text passed to bind.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrotro.viper.R

internal class WhiteListHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)

    fun bind(title: String) {
        titleTextView.text = title
    }
}
