/*
 * Translates LoginResponse to and from JSON with Moshi's streaming calls, handling four named keys
 * and skipping the rest. Unlike the other response adapters here, every field, including results,
 * is assigned only when its key was read. This is because LoginResponse starts results as an empty
 * LoginResult rather than null. Values are read into locals, the object is built with its
 * no-argument constructor, and the flagged fields are then copied onto it.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.LoginResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponse>() {
  /**
   * Branch indexes in fromJson follow this list: results 0, errors 1, path 2, requestMethod 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "results",
      "errors",
      "path",
      "requestMethod"
  )

  private val loginResultAdapter: JsonAdapter<LoginResult?> =
      moshi.adapter(LoginResult::class.java, emptySet(), "results")

  private val errorsAdapter: JsonAdapter<List<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), emptySet(),
      "errors")

  /**
   * Shared by path and requestMethod; the "path" argument is just its label.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "path")

  override fun fromJson(reader: JsonReader): LoginResponse {
    var _results: LoginResult? = null
    var _errors: List<ErrorModel>? = null
    var _path: String? = null
    var _requestMethod: String? = null
    // An absent "results" keeps the default empty LoginResult. An explicit "results": null
    // replaces it with null, which makes isSuccessful return false.
    var set__results: Boolean = false
    var set__errors: Boolean = false
    var set__path: Boolean = false
    var set__requestMethod: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _results = loginResultAdapter.fromJson(reader)
          set__results = true
        }
        1 -> {
          _errors = errorsAdapter.fromJson(reader)
          set__errors = true
        }
        2 -> {
          _path = stringAdapter.fromJson(reader)
          set__path = true
        }
        3 -> {
          _requestMethod = stringAdapter.fromJson(reader)
          set__requestMethod = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = LoginResponse()
    if (set__results) {
      result.results = _results
    }
    if (set__errors) {
      result.errors = _errors
    }
    if (set__path) {
      result.path = _path
    }
    if (set__requestMethod) {
      result.requestMethod = _requestMethod
    }
    return result
  }

  /**
   * Writes every key, even when results still holds only the default LoginResult.
   */
  override fun toJson(writer: JsonWriter, value: LoginResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    loginResultAdapter.toJson(writer, value.results)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    stringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
  }
}
