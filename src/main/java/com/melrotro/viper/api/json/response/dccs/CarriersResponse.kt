/*
 * Carriers reply that types the inherited results property as CarriersResult; the other response
 * fields come from ResponseBase.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CarriersResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarriersResponse : ResponseBase<CarriersResult>() {
    override var results: CarriersResult? = null
}
