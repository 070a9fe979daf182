/*
 * Shows a list as single-TextView rows and labels each row with the text function. On tap it
 * reports the item through select and marks that row with an end drawable.
 */
package com.melrotro.viper.adapter

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

class RecyclerViewListAdapter<T>(
    val items: List<T>,
    val itemLayout: Int,
    val text: (T) -> String,
    val select: (T) -> Unit,
    private val selectDrawable: Drawable?
) : RecyclerView.Adapter<RecyclerViewItemViewHolder>() {

    /**
     * Position of the marked row; -1 means no row is marked.
     */
    private var highlightedRow: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewItemViewHolder {
        return RecyclerViewItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(itemLayout, parent, false) as TextView
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerViewItemViewHolder, position: Int) {
        val item = items[position]
        val drawable = if (position == highlightedRow) selectDrawable else null
        holder.view.text = text(item)
        holder.view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        // Select runs before the highlight moves, and the position used is the one captured when
        // the row was bound.
        holder.view.setOnClickListener {
            select(item)
            selectItem(position)
        }
    }

    fun selectItem(position: Int) {
        // The old row is rebound first to drop its drawable, then the new row; moving from row 2
        // to row 5 rebinds both rows.
        if (highlightedRow >= 0) {
            notifyItemChanged(highlightedRow)
        }

        highlightedRow = position
        notifyItemChanged(highlightedRow)
    }
}
