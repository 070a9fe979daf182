/*
 * Defines the two installation types and turns text into one of them, ignoring letter case.
 */
package com.melrotro.viper.model

import java.util.Locale

/**
 * Enum for installation types
 */
enum class ViperConnectInstallType {
  STANDALONE, PAIRED;

  companion object {

    @JvmStatic
    fun parse(value: String?): ViperConnectInstallType? {
      // Matching uppercases the input and compares it with each constant name, so "paired" gives
      // PAIRED, while null or unknown text gives null.
      return when {
        value?.toUpperCase(Locale.US) == PAIRED.name -> PAIRED
        value?.toUpperCase(Locale.US) == STANDALONE.name -> STANDALONE
        else -> null
      }
    }

  }
}
