/*
 * Lenient string helpers: null or non-numeric text parses to 0, and null text becomes empty.
 */
@file:JvmName("StringExtensions")

package com.melrotro.viper.utils

import timber.log.Timber

fun String?.parseInt(): Int {
  var value = 0
  if (this == null) {
    return 0
  }
  try {
    value = Integer.parseInt(this)
  } catch (ex: NumberFormatException) {
    Timber.e(ex, "Can't convert [%s] to integer.", this)
  }
  return value
}

fun String?.replaceTabsWithSpaces(): String {
  return this?.replace("\t", " ") ?: ""
}
