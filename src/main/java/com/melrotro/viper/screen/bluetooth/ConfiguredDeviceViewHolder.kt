/*
 * Holds one configured-device row: the device label and its delete button, both found by id in the
 * row layout.
 */
package com.melrotro.viper.screen.bluetooth

import android.graphics.Color
import android.os.Build
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.melrotro.viper.R

class ConfiguredDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  val container: View = itemView
  val configuredDevice: TextView = itemView.findViewById(R.id.configuredDevice) as TextView
  val deleteDevice: Button = itemView.findViewById(R.id.delete) as Button

  init {
    // Tint the end drawable manually on platforms below API 23
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // Index 2 of compoundDrawables is the end drawable. The layout must set one, because the
      // entry is null otherwise.
      DrawableCompat.setTint(configuredDevice.compoundDrawables[2], Color.DKGRAY)
    }
  }
}
