package com.melrotro.viper.api.json.model

import com.melrotro.viper.api.json.response.DcsResponse
import com.squareup.moshi.Json

/**
 * Answer of the DCS login: the DCS status (code 0 on success) and, on success, the session.
 */
class DcsLoginResponse {
    @Json(name = "status") var status: DcsResponse.Status? = null
    @Json(name = "session") var session: Session? = null

    fun isSuccessful(): Boolean = status?.code == 0 && session != null

    override fun toString() = "DcsLoginResponse(status=$status)"
}
