/*
 * Declares a callback with a single, argument-less onClick for tapping a drawable.
 */
package com.melrotro.viper.view.widget

interface DrawableClickListener {
    fun onClick()
}
