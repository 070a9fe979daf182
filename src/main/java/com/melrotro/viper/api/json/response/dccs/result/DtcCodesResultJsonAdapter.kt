/*
 * Converts DtcCodesResult to and from a JSON object with total, assetId and dtcList fields.
 * fromJson gathers each field into a nullable local while it scans names, then builds the result.
 * It throws JsonDataException when total or assetId ends up null or absent, while dtcList may be
 * missing and is left null. toJson writes all three names in a fixed order and hands a null
 * dtcList to the list adapter.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DtcItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtcCodesResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DtcCodesResult>() {
  /**
   * The indices 0, 1 and 2 match total, assetId and dtcList in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "assetId",
      "dtcList")

  /**
   * The three adapters are resolved once, at construction, and shared by fromJson and toJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "assetId")

  private val nullableListOfDtcItemAdapter: JsonAdapter<List<DtcItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtcItem::class.java), emptySet(),
      "dtcList")

  override fun fromJson(reader: JsonReader): DtcCodesResult {
    // The locals start null so a missing key can be caught. For example, {"assetId":7} leaves
    // total null, and the build step throws Required property 'total' missing.
    var total: Int? = null
    var assetId: Long? = null
    var dtcList: List<DtcItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'total' was null at ${reader.path}")
        1 -> assetId = longAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'assetId' was null at ${reader.path}")
        // There is no null check here, so an explicit JSON null and an absent dtcList both give a
        // null list.
        2 -> dtcList = nullableListOfDtcItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name such as "extra" is skipped together with its whole value, including
          // nested objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required checks run only after endObject, so the error path reports the position after
    // the object.
    return DtcCodesResult(
        total = total ?: throw JsonDataException("Required property 'total' missing at ${reader.path}"),
        assetId = assetId ?: throw JsonDataException("Required property 'assetId' missing at ${reader.path}"),
        dtcList = dtcList
    )
  }

  /**
   * Field order in the output is always total, assetId, dtcList, whatever order was read.
   */
  override fun toJson(writer: JsonWriter, value: DtcCodesResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("assetId")
    longAdapter.toJson(writer, value.assetId)
    writer.name("dtcList")
    nullableListOfDtcItemAdapter.toJson(writer, value.dtcList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DtcCodesResult)"
}
