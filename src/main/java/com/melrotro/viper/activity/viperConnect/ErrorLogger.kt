package com.melrotro.viper.activity.viperConnect

import timber.log.Timber

/**
 * A logger for RxJava error events
 */
private object ErrorLogger : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    // Only logs; the error is not rethrown.
    Timber.e(error)
  }
}
