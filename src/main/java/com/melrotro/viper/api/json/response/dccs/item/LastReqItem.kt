/*
 * Holds a date and a time difference, both as strings that start empty.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json

class LastReqItem {
    @Json(name = "date")
    var date: String = ""

    @Json(name = "timeDiff")
    var timeDiff: String = ""
}
