/*
 * Mutable login request body; username and password default to empty strings.
 */
package com.melrotro.viper.api.json.request

import com.squareup.moshi.Json

class LoginReq {
    @Json(name = "username")
    var username: String = ""
    @Json(name = "password")
    var password: String = ""
}
