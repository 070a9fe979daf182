package com.melrotro.viper.utils

object MathUtils {
  /**
   * Calculates a checksum digit for a given number using the mod-10 algorithm.
   *
   * @param numberWithDigit the number including its trailing checksum digit.
   * @return a check digit calculated by the mod-10 algorithm, or -1 for a blank number.
   */
  fun calculateDigitUsingLuhnAlgorithm(numberWithDigit: String): Int {
    // A single-character input leaves nothing to sum, so it returns 0. A non-digit character
    // throws NumberFormatException.
    return if (numberWithDigit.isBlank()) {
      -1
    } else {
      // The last character is the existing check digit, so it is left out
      // and the digit is recalculated from the remaining characters.
      val token = numberWithDigit.substring(0, numberWithDigit.length - 1)
      var checkSum = 0 // The sum of the alternated addition.
      var duplicate = true // Just indicates when we should duplicate the addition.
      // Digits are walked right to left and doubling starts with the one next to the check digit.
      // For "18", 1 doubles to 2 and the result is 10 - 2 = 8.
      for (i in token.length - 1 downTo 0) {
        val digit = Integer.valueOf(numberWithDigit[i].toString())
        if (duplicate) {
          val duplicatedIoda = Integer.valueOf(
              Integer.toString(digit * 2))
          // A doubled digit adds its digit sum, so 7 becomes 14 and adds 1 + 4 = 5.
          for (k in 0 until duplicatedIoda.toString().length) {
            checkSum += Integer.valueOf(duplicatedIoda.toString()[k].toString())
          }
        } else {
          checkSum += digit
        }
        duplicate = !duplicate
      }
      val modulus = checkSum % 10
      // A sum that is already a multiple of 10 gives 0, not 10.
      if (modulus > 0) {
        10 - modulus
      } else {
        modulus
      }
    }
  }
}
