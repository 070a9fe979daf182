/*
 * Request body holding one email, which Moshi writes under the key email.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json

data class ForgotPasswordPostRequest(@Json(name = "email") val email: String)
