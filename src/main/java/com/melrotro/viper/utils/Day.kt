/*
 * Maps weekdays, Sunday first, to order codes "0" to "6" and to abbreviation string resources.
 */
package com.melrotro.viper.utils

import com.melrotro.viper.R

enum class Day(val order: String, val stringId: Int) {
    SUNDAY("0", R.string.abbreviation_sunday),
    MONDAY("1", R.string.abbreviation_monday),
    TUESDAY("2", R.string.abbreviation_tuesday),
    WEDNESDAY("3", R.string.abbreviation_wednesday),
    THURSDAY("4", R.string.abbreviation_thursday),
    FRIDAY("5", R.string.abbreviation_friday),
    SATURDAY("6", R.string.abbreviation_saturday),
    /**
     * The EVERYDAY code joins all seven day codes with commas.
     */
    EVERYDAY("0,1,2,3,4,5,6", R.string.everyday_title)
}
