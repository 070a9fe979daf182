/*
 * Reads and writes UpdateNotificationsRequest JSON with Moshi. accountId goes through a non-null
 * String adapter, the three contact strings through a nullable String adapter, and the four flags
 * through a nullable Boolean adapter. Unlike the schedule request adapter, optional keys here
 * accept JSON null. accountId alone must be present and non-null.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateNotificationsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateNotificationsRequest>() {
  /**
   * Positions here are the indexes the when branches in fromJson match on, so reordering keys
   * requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("accountId", "email", "phone", "carrier", "emailEnabled", "smsEnabled", "pushEnabled",
      "statusPushEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "email")

  /**
   * javaObjectType requests the boxed Boolean so the adapter can carry JSON null, which the
   * primitive boolean type cannot.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "emailEnabled")

  public override fun fromJson(reader: JsonReader): UpdateNotificationsRequest {
    var accountId: String? = null
    var email: String? = null
    var phone: String? = null
    var carrier: String? = null
    var emailEnabled: Boolean? = null
    var smsEnabled: Boolean? = null
    var pushEnabled: Boolean? = null
    var statusPushEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for accountId is rejected at once, while an absent accountId is caught only
        // after the loop.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'accountId' was null at ${reader.path}")
        // Nullable keys take whatever the adapter returns, so an explicit null and an absent key
        // both yield null and cannot be told apart later; a repeated key keeps its last value.
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> carrier = nullableStringAdapter.fromJson(reader)
        4 -> emailEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> smsEnabled = nullableBooleanAdapter.fromJson(reader)
        6 -> pushEnabled = nullableBooleanAdapter.fromJson(reader)
        7 -> statusPushEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly; since each optional default is null, an unseen key
    // gives the same result as relying on the default.
    return UpdateNotificationsRequest(
        accountId = accountId ?: throw JsonDataException(
            "Required property 'accountId' missing at ${reader.path}"),
        email = email,
        phone = phone,
        carrier = carrier,
        emailEnabled = emailEnabled,
        smsEnabled = smsEnabled,
        pushEnabled = pushEnabled,
        statusPushEnabled = statusPushEnabled
    )
  }

  /**
   * Every key is written in options order, with nulls going through the nullable adapters; whether
   * those null pairs appear in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: UpdateNotificationsRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("carrier")
    nullableStringAdapter.toJson(writer, value.carrier)
    writer.name("emailEnabled")
    nullableBooleanAdapter.toJson(writer, value.emailEnabled)
    writer.name("smsEnabled")
    nullableBooleanAdapter.toJson(writer, value.smsEnabled)
    writer.name("pushEnabled")
    nullableBooleanAdapter.toJson(writer, value.pushEnabled)
    writer.name("statusPushEnabled")
    nullableBooleanAdapter.toJson(writer, value.statusPushEnabled)
    writer.endObject()
  }

  /**
   * The 56 is only an initial capacity for the builder.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateNotificationsRequest").append(')') }
}
