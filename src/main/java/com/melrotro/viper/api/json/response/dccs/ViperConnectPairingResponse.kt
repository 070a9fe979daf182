package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.BleInfoResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViperConnectPairingResponse(
        @Json(name = "results") val results: BleInfoResult?,
        @Json(name = "error") val error: ErrorModel? = null,
        @Json(name = "errors") val errors: List<ErrorModel>? = null
) {
    /**
     * The code of the single error, else of the first one in the list; -1 when there is none.
     */
    val errorCode: Int
        get() = error?.code ?: errors?.firstOrNull()?.code ?: -1

    fun success(): Boolean {
        return results != null && error == null && errors.isNullOrEmpty()
    }
}
