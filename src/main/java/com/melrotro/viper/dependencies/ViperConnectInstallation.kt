/*
 * Checks installer-entered device identifiers by format, and for IMEI and ICCID also compares the
 * last digit with a Luhn-computed check digit.
 */
package com.melrotro.viper.dependencies

import com.melrotro.viper.utils.MathUtils

object ViperConnectInstallation {
    fun validateAirId(airId: String): Boolean {
        // Accepts four and five alphanumerics joined by a dash, such as AB12-C3D45, or nine
        // alphanumerics with no dash.
        val regex = Regex("(^[a-zA-Z0-9]{4}-[a-zA-Z0-9]{5}$)|([a-zA-Z0-9]{9}$)")
        return regex.matches(airId)
    }

    fun validateImei(imei: String): Boolean {
        val regex = Regex("^\\d{15}$")

        val wasParsed = regex.matches(imei)

        if (!wasParsed) {
            return false
        }

        val checkDigit = imei[imei.length - 1]

        val calculatedCheckDigit = MathUtils.calculateDigitUsingLuhnAlgorithm(imei)

        // The regex already guarantees that this character is a digit, so toInt cannot fail here.
        return checkDigit.toString().toInt() == calculatedCheckDigit
    }

    fun validateIccid(iccid: String): Boolean {
        // Requires 89 followed by 17 or 18 digits, so 19 or 20 digits in total.
        val regex = Regex("^89(\\d{17}|\\d{18})$")

        val wasParsed = regex.matches(iccid)

        if (!wasParsed) {
            return false
        }

        val checkDigit = iccid[iccid.length - 1]

        val calculatedCheckDigit = MathUtils.calculateDigitUsingLuhnAlgorithm(iccid)

        return checkDigit.toString().toInt() == calculatedCheckDigit
    }

    fun validateVIN(vin: String): Boolean {
        val regex = Regex("([A-HJ-NPR-Za-hj-npr-z\\d]{17})")

        val wasParsed = regex.matches(vin)

        return wasParsed
    }
}
