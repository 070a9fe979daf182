/*
 * Results start as an empty DeviceSearchResult, not null; no adapter generation is requested.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceSearchResult

class GetDevicesByAccountResponse(
) : ResponseBase<DeviceSearchResult>() {
  override var results: DeviceSearchResult? = DeviceSearchResult()
}
