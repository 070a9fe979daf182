/*
 * Row holder whose whole item view is a single TextView.
 */
package com.melrotro.viper.adapter

import android.support.v7.widget.RecyclerView
import android.widget.TextView

class RecyclerViewItemViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
