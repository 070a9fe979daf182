package com.melrotro.viper.api.json.response

import com.squareup.moshi.Json

/**
 * Envelope of a legacy DCS answer: a status whose code is 0 on success.
 */
class DcsResponse {
    @Json(name = "status") var status: Status? = null

    class Status {
        @Json(name = "code") var code: Int = 0
        @Json(name = "message") var message: String? = null

        override fun toString() = "Status(code=$code, message=$message)"
    }

    override fun toString() = "DcsResponse(status=$status)"
}
