/*
 * Binds one trusted device entry to a row. The current phone gets the accent background and a
 * phone icon. The action image is shown and wired to the caller's delegate only when the entry
 * allows an action.
 */
package com.melrotro.viper.adapter.viperConnect

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import com.melrotro.viper.R
import com.melrotro.viper.fragment.whitelist.TrustedDeviceItem

internal class WhiteListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val name = itemView.findViewById<TextView>(R.id.nameTextView)
    private val action = itemView.findViewById<ImageView>(R.id.actionImageView)

    fun bind(
        trustedDeviceItem: TrustedDeviceItem,
        actionViewDelegate: (actionView: View, trustedDevice: TrustedDevice) -> Unit
    ) {
        // Both branches set the background and the icon because a recycled holder keeps whatever
        // the previous entry left there.
        if (trustedDeviceItem.isCurrentPhone) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.accent_color))
            name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_telephone, 0, 0, 0)
        } else {
            itemView.setBackgroundColor(Color.WHITE)
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (trustedDeviceItem.isActionEnabled) {
            // The delegate receives the tapped view together with the device from this bind call.
            action.setOnClickListener { actionView ->
                actionViewDelegate(actionView, trustedDeviceItem.trustedDevice)
            }
            action.visibility = View.VISIBLE
        } else {
            // Replaces any previous delegate with a listener that does nothing
            action.setOnClickListener { }
            // INVISIBLE keeps the icon's space in the layout, so names stay aligned whether or not
            // an action is offered.
            action.visibility = View.INVISIBLE
        }

        name.text = trustedDeviceItem.trustedDevice.displayName
    }
}
