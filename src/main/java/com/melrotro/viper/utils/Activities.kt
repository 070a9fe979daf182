package com.melrotro.viper.utils

import android.app.Activity

/**
 * Checks on an activity before touching its window (dialogs, fragments).
 */
object Activities {

    /** True when the activity is there and neither finishing nor destroyed. */
    fun isRunning(activity: Activity?): Boolean =
            activity != null && !activity.isFinishing && !activity.isDestroyed
}
