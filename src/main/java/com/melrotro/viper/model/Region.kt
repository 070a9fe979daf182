package com.melrotro.viper.model

import com.melrotro.viper.utils.error.ErrorReporter

/**
 * Holds a map between the device's configId and the associated purchase region,
 * e.g., the configId 5126 is associated with the US region.
 */
enum class Region {
    US, CA, INTERNATIONAL, UNKNOWN;

    companion object {
        /**
         * Gets the region (country) for the given configId.
         */
        @JvmStatic
        fun fromConfigId(configId: Int): Region {
            // Any configId not listed here, including zero and negatives, maps to UNKNOWN.
            return when (configId) {
                5126 -> US
                5131 -> CA
                17, 29 -> CA
                31 -> INTERNATIONAL
                5143, 5001, 5002 -> US
                3, 4, 6, 8, 9, 10, 11, 14 -> US
                5, 7, 12, 13 -> CA
                23, 24 -> CA
                25, 26 -> US
                38, 40, 43 -> CA
                39, 42, 44 -> US
                41 -> INTERNATIONAL
                46, 47, 49 -> CA
                48 -> US
                69, 70, 71 -> CA
                5100, 5101, 5102, 5103, 5104, 5105, 5106 -> US
                5113, 5114, 5115, 5116 -> US
                else -> UNKNOWN
            }
        }

        /**
         * Gets the region (country) for the given configId, or [UNKNOWN] if it is not a number.
         */
        @JvmStatic
        fun fromConfigId(configId: String): Region {
            var region: Region

            // toInt neither trims nor accepts decimals, so "abc", "", " 5126" or "5126.0" throw;
            // the error is reported and UNKNOWN is returned. "5126" maps to US.
            region = try {
                fromConfigId(configId.toInt())
            } catch (e: Exception) {
                ErrorReporter.illegalArgument(
                    Region::class.java,
                    "Error while parsing configId [%s]. Returning [%s] by default.",
                    configId,
                    UNKNOWN
                )

                UNKNOWN
            }

            return region
        }
    }
}
