/*
 * Holds total, assetId and an optional dtcList of DtcItem values decoded from JSON.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DtcItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtcCodesResult(
        val total: Int,
        val assetId: Long,
        val dtcList: List<DtcItem>?
)
