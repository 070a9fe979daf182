/*
 * Login response; success additionally needs a non-empty access token and a positive user id.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.LoginResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginResponse(
) : ResponseBase<LoginResult>() {
  override var results: LoginResult? = LoginResult()

  /**
   * With no errors present, statusCode still returns -1 when this check fails.
   */
  override fun isSuccessful(): Boolean {
    val baseSuccess = super.isSuccessful()
    val loginResult = results
    return if(baseSuccess && loginResult != null) {
      loginResult.authToken.accessToken.isNotEmpty() && loginResult.user.id > 0
    } else {
      false
    }
  }
}
