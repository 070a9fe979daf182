package com.melrotro.viper.utils

import android.content.Context
import android.text.format.DateUtils
import com.melrotro.viper.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Returns a relative time text ("just now" for less than a minute ago), or an empty string for a null date.
 */
fun Date?.getRelativeTimeSpanString(context: Context): String {
  val time = this?.time
  return time?.let {
    // A date in the future also gives a negative difference, so it shows as "just now" too.
    if (System.currentTimeMillis() - it < TimeUnit.MINUTES.toMillis(1)) {
      context.getString(R.string.just_now)
    } else {
      DateUtils.getRelativeTimeSpanString(it).toString()
    }
  } ?: ""
}

fun String?.removeUnwantedCharacter(): String? {
  // Every "Z" is removed, not only a trailing one. Null stays null.
  return this?.replace("Z", "")
}
