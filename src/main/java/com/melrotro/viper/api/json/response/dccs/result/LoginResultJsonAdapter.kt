/*
 * Converts LoginResult to and from JSON with Moshi and hands the nested authToken and user objects
 * to their own item adapters, which it obtains at construction. fromJson matches the two keys
 * through the options table, where positions 0 and 1 select the when branches. It skips any other
 * key together with its value and rejects a key given as JSON null with JsonDataException. Absent
 * keys leave the constructor's default items on the new LoginResult. toJson writes authToken and
 * then user, and throws on a null LoginResult.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.AuthTokenItem
import com.melrotro.viper.api.json.response.dccs.item.UserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authToken", "user")

  private val authTokenItemAdapter: JsonAdapter<AuthTokenItem> =
      moshi.adapter(AuthTokenItem::class.java, emptySet(), "authToken")

  private val userItemAdapter: JsonAdapter<UserItem> = moshi.adapter(UserItem::class.java,
      emptySet(), "user")

  override fun fromJson(reader: JsonReader): LoginResult {
    var authToken: AuthTokenItem? = null
    var user: UserItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = authTokenItemAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'authToken' was null at ${reader.path}")
          } else {
            authToken = result
          }
        }
        1 -> {
          val result = userItemAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'user' was null at ${reader.path}")
          } else {
            user = result
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Assembled only after endObject, so a failed read yields no instance; with only user present,
    // authToken stays the AuthTokenItem created by LoginResult.
    return LoginResult().apply {
      this.authToken = authToken ?: this.authToken
      this.user = user ?: this.user
    }
  }

  override fun toJson(writer: JsonWriter, value: LoginResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authToken")
    authTokenItemAdapter.toJson(writer, value.authToken)
    writer.name("user")
    userItemAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LoginResult").append(')')
    }
}
