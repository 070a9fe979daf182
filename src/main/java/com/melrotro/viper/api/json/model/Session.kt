package com.melrotro.viper.api.json.model

import com.squareup.moshi.Json

/**
 * The DCS session a legacy DCS login opens: its id and auth key, sent as headers on DCS calls.
 */
class Session {
    @Json(name = "dcsSessionId") var dcsSessionId: String? = null
    @Json(name = "dcsAuthKey") var dcsAuthKey: String? = null

    override fun toString() = "Session(dcsSessionId=${if (dcsSessionId == null) null else "***"})"
}
