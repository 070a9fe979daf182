/*
 * Binds one Ds4Model to a row, showing its broadcast name and a check image only while the model
 * is selected. Taps on the name go to the adapter's callback along with the model that was last
 * bound.
 */
package com.melrotro.viper.adapter.viperConnect

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melrotro.viper.R

internal class Ds4ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemClick: ((Ds4RecyclerViewAdapter.Ds4Model) -> Unit)? = null

    private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    private val selectedImageView: AppCompatImageView = itemView.findViewById(R.id.selectedImageView)
    /**
     * Only bind sets this property, so a tap before the first bind would throw because the
     * lateinit property is still unset.
     */
    private lateinit var currentModel: Ds4RecyclerViewAdapter.Ds4Model

    init {
        nameTextView.setOnClickListener { itemClick?.invoke(currentModel) }
    }

    fun bind(model: Ds4RecyclerViewAdapter.Ds4Model) {
        currentModel = model
        nameTextView.text = model.device.broadcastName
        selectedImageView.visibility = if (model.selected) View.VISIBLE else View.GONE
    }
}
