/*
 * Holds an access token, an optional refresh token, and the expiration as epoch milliseconds. It
 * also offers two views of that expiration which are recomputed on every read and are both null
 * unless the millisecond value is positive.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.utils.Dates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
class AuthTokenItem {
    @Json(name = "accessToken")               var accessToken: String = ""
    @Json(name = "refreshToken")              var refreshToken: String? = ""
    /**
     * Read from the JSON key "expiration"; 0 is the default when no expiration is sent.
     */
    @Json(name = "expiration")                var expirationInMilleseconds: Long = 0

    // Not from Json:
    val expiration: Date?
        get() {
            var deviceExpirationDate: Date? = null
            // Zero or negative millis give null, while a positive value becomes a Date at that
            // instant, e.g. 1000 gives one second past the epoch.
            if (expirationInMilleseconds > 0) {

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = expirationInMilleseconds

                deviceExpirationDate = calendar.time
            }
            return deviceExpirationDate
        }

    val expirationDateTime: DateTime?
        get() {
            // Uses the same positive test as expiration, so the two views are null in the same
            // cases.
            if (expirationInMilleseconds>0L) {
                return Dates.getDateTimeFrom(expirationInMilleseconds)
            }
            return null
        }
}
