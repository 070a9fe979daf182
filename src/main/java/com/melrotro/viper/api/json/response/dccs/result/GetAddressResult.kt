/*
 * Holds a mutable list of address items from the JSON results field, and starts with an empty
 * list.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.GetAddressItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAddressResult : ResultBase  {
	@Json(name = "results")
	var results: MutableList<GetAddressItem>? = ArrayList()
}
