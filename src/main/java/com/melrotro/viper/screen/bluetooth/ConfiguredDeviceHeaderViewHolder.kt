/*
 * Holds a section header row. The row's root view must itself be a TextView, or the cast throws.
 */
package com.melrotro.viper.screen.bluetooth

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class ConfiguredDeviceHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val header: TextView = itemView as TextView
}
