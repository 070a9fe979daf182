/*
 * Maps a backend sound name to its raw audio resource. Lookup ignores case, and a null or
 * unrecognised name falls back to SIXTONE, so fromBackendValue never fails.
 */
package com.melrotro.viper.notification.model

import android.support.annotation.RawRes
import com.melrotro.viper.R

enum class Sound(val backendValue: String, @RawRes val soundResource: Int) {

    SIXTONE("sixtone_push", R.raw.sixtone_push),
    ALARM("alarm", R.raw.alarm),
    HONK("honk", R.raw.honk),
    IGNITION("ignition", R.raw.ignition),
    SIREN("siren", R.raw.siren),
    VROOM("vroom", R.raw.vroom),
    WHOOSH("whoosh", R.raw.whoosh);

    companion object {
        fun fromBackendValue(value: String?): Sound {
            return values().find { it.backendValue.equals(value, ignoreCase = true) } ?: SIXTONE
        }
    }
}
