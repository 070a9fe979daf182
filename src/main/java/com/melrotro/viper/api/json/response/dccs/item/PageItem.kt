package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// POJO containing pagination data
@JsonClass(generateAdapter = true)
data class PageItem (
    @Json(name = "count")
    val count : Int = 0,

    @Json(name = "offset")
    val offset : Int = 0,

    @Json(name = "total")
    val total : Int = 0
)
