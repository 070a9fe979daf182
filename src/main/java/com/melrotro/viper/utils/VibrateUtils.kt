/*
 * Plays a vibration pattern through the system vibrator service. It uses the VibrationEffect
 * waveform call on API 26 and later, and the older pattern call below that.
 */
package com.melrotro.viper.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.jvm.JvmStatic
import timber.log.Timber

object VibrateUtils {

    private fun getVibrateService(context: Context): Vibrator? {
        return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * pattern holds alternating off and on durations in milliseconds, starting with a delay;
     * repeat is the index to loop from, or -1 to play once.
     */
    private fun playVibration(vibrator: Vibrator, pattern: LongArray, repeat: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat))
        } else {
            vibrator.vibrate(pattern, repeat)
        }
    }

    @JvmStatic
    fun vibrate(context: Context, pattern: LongArray, repeat: Int) {
        // A null service does nothing; a device without vibration hardware only logs.
        getVibrateService(context)?.also { vibrator ->
            if (vibrator.hasVibrator()) {
                playVibration(vibrator, pattern, repeat)
            } else {
                Timber.e("Device cannot vibrate")
            }
        }
    }
}
