/*
 * Builds a flat list of header and device rows from a TrustedDevices set and shows it in a
 * RecyclerView. The init block fills the list once: a primary header and device, then a secondary
 * header followed by whichever of three secondary slots are present. getItemViewType picks the
 * view type by testing whether an entry is a HeaderItem, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder back on the same test. Rows whose phoneId equals
 * selfDevice get a highlighted style and no delete button; other rows may show a check icon and a
 * delete button wired to deleteListener.
 */
package com.melrotro.viper.screen.bluetooth

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import co.renrorio.directardware.ngmm.security.PhoneId
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.utils.image.setTintCompat

/**
 * The list is built only in init and nothing here rebuilds it, so newer TrustedDevices data needs
 * a new adapter.
 */
class ConfiguredDevicesAdapter(
    private val context: Context,
    private val configuredDevices: TrustedDevices,
    private val selfDevice: PhoneId,
    private val viperConnectName: String?,
    private val deleteListener: DeleteListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Common type of list entries; getItemViewType treats every entry that is not a HeaderItem as
     * a device row.
     */
    interface Item

    interface HeaderItem : Item {
        fun getHeader(): String
    }

    interface DeviceItem : Item {
        fun getDevice(): TrustedDevice
        fun isSelfDevice(): Boolean
    }

    companion object {
        /**
         * Returned by getItemViewType; onCreateViewHolder inflates the header layout for
         * VIEW_TYPE_HEADER and the device layout for any other value.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_DEVICE = 1
    }

    /**
     * Loaded once and reused for every bound row; the !! throws if a drawable cannot be loaded,
     * failing adapter construction.
     */
    private val phoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_telephone)!!
    private val trashIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_delete)!!
        .setTintCompat(context, android.R.color.darker_gray)
    private val checkIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_blue)!!
        .setTintCompat(context, android.R.color.holo_green_dark)

    private val list: MutableList<Item> = mutableListOf()

    /**
     * Order sets the on-screen order: the primary section comes first, and each header is added
     * only when its section has a device.
     */
    init {
        if (configuredDevices.hasPrimaryDevice()) {
            val header = context.getString(R.string.primary, context.getString(R.string.phone))
            list.add(getHeader(header))
            list.add(getDevice(configuredDevices.primary.get()))
        }

        // Each slot is checked on its own, so absent slots leave no gap; with only secondaryOne
        // and secondaryThree present the rows are header, one, three.
        if (configuredDevices.hasSecondaryDevices()) {
            val header = context.getString(R.string.secondary, context.getString(R.string.phone))
            list.add(getHeader(header))
            if (configuredDevices.secondaryOne.isPresent) {
                list.add(getDevice(configuredDevices.secondaryOne.get()))
            }
            if (configuredDevices.secondaryTwo.isPresent) {
                list.add(getDevice(configuredDevices.secondaryTwo.get()))
            }
            if (configuredDevices.secondaryThree.isPresent) {
                list.add(getDevice(configuredDevices.secondaryThree.get()))
            }
        }
    }

    private fun getHeader(headerText: String): HeaderItem {
        return object : HeaderItem {
            override fun getHeader() = headerText
        }
    }

    /**
     * isSelfDevice compares phoneId with selfDevice through equals, each time it is called.
     */
    private fun getDevice(trustedDevice: TrustedDevice): DeviceItem {
        return object : DeviceItem {
            override fun getDevice() = trustedDevice
            override fun isSelfDevice() = trustedDevice.phoneId == selfDevice
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER)
            ConfiguredDeviceHeaderViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_configured_device_header, parent, false)
            )
        else
            ConfiguredDeviceViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_configured_device, parent, false)
            )
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return if (list[position] is HeaderItem)
            VIEW_TYPE_HEADER
        else
            VIEW_TYPE_DEVICE
    }

    /**
     * Holders are recycled, so both device branches set text, text colour, background, compound
     * drawables and delete visibility, so no style from an earlier row remains.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (item is HeaderItem) {
            // This cast holds only because getItemViewType gave this position the header view
            // type.
            val viewHolder = holder as ConfiguredDeviceHeaderViewHolder
            viewHolder.header.text = item.getHeader()
        } else if (item is DeviceItem) {
            val device = item.getDevice()
            val viewHolder = holder as ConfiguredDeviceViewHolder

            if (item.isSelfDevice()) {
                viewHolder.container.background =
                    ColorDrawable(ContextCompat.getColor(context, R.color.accent_color))
                viewHolder.configuredDevice.text = context.getString(
                    R.string.trusted_devices_current_telephone_name_format,
                    device.displayName
                )
                // Opaque white text over the accent background.
                viewHolder.configuredDevice.setTextColor(0xffffffff.toInt())
                viewHolder.configuredDevice.setCompoundDrawablesWithIntrinsicBounds(phoneIcon, null, null, null)
                removeDeleteOption(viewHolder.deleteDevice)
            } else {
                viewHolder.configuredDevice.text = device.displayName
                viewHolder.configuredDevice.setTextColor(0xff000000.toInt())
                viewHolder.container.background = ColorDrawable(0xffffffff.toInt())

                // A null or empty viperConnectName never shows the check icon; otherwise it must
                // equal displayName exactly.
                if (!TextUtils.isEmpty(viperConnectName) && viperConnectName == device.displayName) {
                    viewHolder.configuredDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null)
                } else {
                    viewHolder.configuredDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                // Peripheral devices and adapters without a listener get no delete button.
                if (device.isPeripheral || deleteListener == null) {
                    removeDeleteOption(viewHolder.deleteDevice)
                } else {
                    addDeleteOption(viewHolder.deleteDevice, device)
                }
            }
        }
    }

    /**
     * The click listener captures this device and is replaced each time the row is bound again.
     */
    private fun addDeleteOption(deleteButton: Button, device: TrustedDevice) {
        deleteListener?.also { delete ->
            deleteButton.visibility = View.VISIBLE
            deleteButton.background = trashIcon
            deleteButton.setOnClickListener {
                delete.delete(device)
            }
        }
    }

    /**
     * GONE instead of INVISIBLE, so the hidden button takes no layout space.
     */
    private fun removeDeleteOption(deleteButton: Button) {
        deleteButton.visibility = View.GONE
    }
}
