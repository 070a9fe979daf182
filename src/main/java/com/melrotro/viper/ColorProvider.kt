/*
 * Turns color resource ids into packed color ints through the injected Context. Each public method
 * names one fixed resource and hands it to the private provide, and a single shared instance is
 * injected wherever colors are needed.
 */
package com.melrotro.viper

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColorProvider @Inject
constructor(val context: Context) {

    // ContextCompat.getColor resolves the id against the context's resources and throws
    // Resources.NotFoundException when the id names no color.
    private fun provide(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    fun white(): Int {
        return provide(android.R.color.white)
    }

    fun black(): Int {
        return provide(android.R.color.black)
    }

    fun gray(): Int {
        return provide(R.color.gray_edittext)
    }

    fun whiteText(): Int {
        return provide(R.color.white_text)
    }

    fun transparent(): Int {
        return provide(android.R.color.transparent)
    }

    fun subTitleColor(): Int {
        return provide(R.color.subtitle_map_view)
    }

    fun menuSelectedColor(): Int {
        return provide(R.color.menu_selected_branded)
    }

    fun blueBluetooth(): Int {
        return provide(R.color.blue_bluetooth)
    }
}
