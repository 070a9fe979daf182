/*
 * Splits a millisecond count into whole minutes and leftover seconds: 125000 gives 2 and 5.
 */
package com.melrotro.viper.utils

import java.util.concurrent.TimeUnit

private const val ONE_MINUTE_IN_SECONDS = 60

object TimerUtils {
  fun convertToMinutes(tick: Long): Int {
  return TimeUnit.MILLISECONDS.toMinutes(tick).toInt()
}

  fun convertToSeconds(tick: Long): Int {
  return (TimeUnit.MILLISECONDS.toSeconds(tick) % ONE_MINUTE_IN_SECONDS).toInt()
}
}
