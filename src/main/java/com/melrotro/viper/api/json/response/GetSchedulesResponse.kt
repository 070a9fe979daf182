package com.melrotro.viper.api.json.response

import com.melrotro.viper.model.realm.SmartSchedule
import com.squareup.moshi.Json

/**
 * Answer of the DCS smart schedule service: the DCS status and the asset's schedules.
 */
class GetSchedulesResponse {
    @Json(name = "status") var status: DcsResponse.Status? = null
    @Json(name = "schedules") var schedules: MutableList<SmartSchedule> = mutableListOf()

    override fun toString() = "GetSchedulesResponse(status=$status, schedules=$schedules)"
}
