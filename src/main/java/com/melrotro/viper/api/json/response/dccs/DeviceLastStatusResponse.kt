/*
 * Response model whose overridden results property holds a nullable DeviceLastStatusResult, which
 * starts as null.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceLastStatusResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceLastStatusResponse : ResponseBase<DeviceLastStatusResult>(){
    override var results: DeviceLastStatusResult? = null

}
