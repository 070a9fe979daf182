/*
 * Converts CommandResponseItem values to and from JSON objects with five fixed names. Reading
 * starts every property at null, skips unknown names and passes all five values to the
 * constructor, so a missing name and an explicit JSON null both end up as null. Writing always
 * emits all five names in one fixed order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommandResponseItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandResponseItem>() {
  /**
   * The index order here must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueName", "valueType",
      "valueUnit", "textValue", "numericalValue")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "valueName")

  /**
   * Boxed Int, so numericalValue can be null; a JSON number with a fraction, such as 1.5, or one
   * outside Int range makes the read fail.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numericalValue")

  override fun fromJson(reader: JsonReader): CommandResponseItem {
    var valueName: String? = null
    var valueType: String? = null
    var valueUnit: String? = null
    var textValue: String? = null
    var numericalValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valueName = stringAdapter.fromJson(reader)
        1 -> valueType = stringAdapter.fromJson(reader)
        2 -> valueUnit = stringAdapter.fromJson(reader)
        3 -> textValue = stringAdapter.fromJson(reader)
        4 -> numericalValue = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name repeats in the JSON, the last value read is the one passed in here.
    return CommandResponseItem(
        valueName = valueName,
        valueType = valueType,
        valueUnit = valueUnit,
        textValue = textValue,
        numericalValue = numericalValue
    )
  }

  /**
   * Rejects a null item, but null properties are still handed to the delegate adapters for
   * writing.
   */
  override fun toJson(writer: JsonWriter, value: CommandResponseItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueName")
    stringAdapter.toJson(writer, value.valueName)
    writer.name("valueType")
    stringAdapter.toJson(writer, value.valueType)
    writer.name("valueUnit")
    stringAdapter.toJson(writer, value.valueUnit)
    writer.name("textValue")
    stringAdapter.toJson(writer, value.textValue)
    writer.name("numericalValue")
    intAdapter.toJson(writer, value.numericalValue)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("CommandResponseItem").append(')')
  }
}
