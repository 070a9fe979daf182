/*
 * Turns a list of trusted devices into a grouped RecyclerView list in which header strings and
 * device rows sit together in one flat list. setItems builds that list and refreshes the view. The
 * type, create and bind callbacks then tell headers from device rows by each entry's class. Each
 * device row passes its click handling to actionDelegate.
 */
package com.melrotro.viper.adapter.viperConnect

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice

import com.melrotro.viper.R
import com.melrotro.viper.fragment.whitelist.TrustedDeviceItem

class WhiteListRecyclerViewAdapter(
        private val context: Context,
        private var listItemLayout: Int,
        private val actionDelegate: (View, TrustedDevice) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list exactly as it was passed to setItems, unsorted. Reading it before the first
     * setItems call throws, because it is lateinit.
     */
    lateinit var trustedDevices: List<TrustedDeviceItem>
        private set

    /**
     * The display order for the whole list: each String is a group header and each
     * TrustedDeviceItem is a row under the header before it. It starts empty, so getItemCount
     * returns 0 until setItems runs.
     */
    private val _allItems = mutableListOf<Any>()

    fun setItems(trustedDevices: List<TrustedDeviceItem>) {
        this.trustedDevices = trustedDevices

        _allItems.clear()
        // A header is added only when its group has members, so no empty group is shown. The first
        // two filters do not exclude each other: a non-peripheral device flagged both primary and
        // secondary is listed under both headers.
        if (trustedDevices.any { it.trustedDevice.isPrimary && !it.trustedDevice.isPeripheral }) {
            _allItems.add(context.getString(R.string.primary_phone))
            _allItems.addAll(
                    trustedDevices
                            .filter { it.trustedDevice.isPrimary && !it.trustedDevice.isPeripheral }
                            .sortedBy { it.trustedDevice.name }
            )
        }

        if (trustedDevices.any { it.trustedDevice.isSecondary && !it.trustedDevice.isPeripheral }) {
            _allItems.add(context.getString(R.string.secondary, context.getString(R.string.devices)))
            _allItems.addAll(
                    trustedDevices
                            .filter { it.trustedDevice.isSecondary && !it.trustedDevice.isPeripheral }
                            .sortedBy { it.trustedDevice.name }
            )
        }

        // Peripherals are grouped here whatever their primary or secondary flags are. For example,
        // A (primary), B (primary peripheral) and C (secondary) give primary header, A, secondary
        // header, C, peripherals header, B, which is six entries.
        if (trustedDevices.any { it.trustedDevice.isPeripheral }) {
            _allItems.add(context.getString(R.string.peripherals))
            _allItems.addAll(
                    trustedDevices
                            .filter { it.trustedDevice.isPeripheral }
                            .sortedBy { it.trustedDevice.name }
            )
        }

        // The list is rebuilt completely each time, so the whole view is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
            _allItems.size

    /**
     * Type 0 is a header and type 1 is a device. This holds only while headers are the only String
     * entries.
     */
    override fun getItemViewType(position: Int): Int =
            if (_allItems[position] is String)
                0
            else
                1

    /**
     * Headers always use the fixed group layout, and device rows use the layout given to the
     * constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0)
                WhiteListHeaderViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_white_list_group, parent, false)
                )
            else
                WhiteListItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(listItemLayout, parent, false)
                )

    /**
     * The casts depend on onCreateViewHolder having built the holder class that matches this
     * position's type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0)
            (viewHolder as WhiteListHeaderViewHolder)
                    .bind(_allItems[position] as String)
        else
            (viewHolder as WhiteListItemViewHolder)
                    .bind(
                            _allItems[position] as TrustedDeviceItem,
                            actionDelegate
                    )
    }
}
