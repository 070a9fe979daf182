/*
 * Classifies OkHttp responses by status code and detects expired sessions for two back ends,
 * reading the error body through a supplied Retrofit converter.
 */
package com.melrotro.viper.utils

import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.api.json.response.DcsResponse
import com.melrotro.viper.api.json.response.DcsStatus
import com.melrotro.viper.api.json.response.dccs.ErrorsModel
import java.io.IOException
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import timber.log.Timber

fun Response.isBadRequest(): Boolean {
  return code() == 400
}

fun Response.isUnauthorized(): Boolean {
  return code() == 401
}

fun Response.isForbidden(): Boolean {
  return code() == 403
}

fun Response.isVcpSessionExpired(converter: Converter<ResponseBody?, ErrorsModel?>?): Boolean {
  if (isBadRequest()) {
    // peekBody reads a copy of the body without consuming it, so the response can still be read
    // after this check.
    val responseBody: ResponseBody? = peekBody(Long.MAX_VALUE)
    if (responseBody != null) {
      try {
        // Only the first error's code counts. A null converter, error or code gives false, and an
        // IOException is logged and falls through to the 401 check, which is false for a 400.
        return converter?.convert(responseBody)?.errors?.firstOrNull()?.code?.let { code ->
          code == ColtStatus.SESSION_TIMEOUT.id || code == ColtStatus.SESSION_EXPIRED.id
        } ?: false
      } catch (exception: IOException) {
        Timber.e(exception, "Issue parsing DCCS error response on interceptor")
      }
    }
  }
  return isUnauthorized()
}

fun Response.isDcsSessionExpired(converter: Converter<ResponseBody?, DcsResponse?>?): Boolean {
  return if (isForbidden()) {
    val responseBody: ResponseBody? = peekBody(Long.MAX_VALUE)
    if (responseBody != null) {
      try {
        converter?.convert(responseBody)?.status?.code == DcsStatus.SESSION_TIMEOUT.id
      } catch (exception: IOException) {
        Timber.e(exception, "Issue parsing DCS error response on interceptor")
        false
      }
    } else false
  } else {
    // Outside 403, any 400 or 401 counts as expired without the body being read.
    isBadRequest() || isUnauthorized()
  }
}
