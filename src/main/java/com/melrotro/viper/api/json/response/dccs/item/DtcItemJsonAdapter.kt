/*
 * Reads and writes DtcItem as a JSON object through Moshi's streaming reader and writer. fromJson
 * matches each name to an index in options, fills nullable locals and skips unknown names. After
 * endObject it checks that the eight required fields arrived before building the item; the four
 * dates and description may be absent or null. toJson emits all twelve names in the same order as
 * options. Adapters for String, Boolean, Date and Int are fetched once from the Moshi instance in
 * the constructor and shared by every field of that type.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DtcItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtcItem>() {
    /**
     * The position of each name in this list is the index selectName returns, which the when
     * branches 0 to 11 in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "isActive",
            "firstActiveDate",
            "lastActiveDate",
            "isPresent",
            "firstPresentDate",
            "lastPresentDate",
            "description",
            "uri",
            "isNewlyActivated",
            "isNewlyPresent",
            "total")

    /**
     * Shared by code and uri, both of which reject JSON null in fromJson; description uses
     * nullableStringAdapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isActive")

    /**
     * Shared by all four date fields. Moshi has no built-in Date adapter, so building this class
     * needs a Moshi instance with one registered, or the lookup throws.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "firstActiveDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "total")

    /**
     * A null local means the name has not been read yet; for the optional fields, this makes a
     * missing key and an explicit JSON null give the same result.
     */
    override fun fromJson(reader: JsonReader): DtcItem {
        var code: String? = null
        var isActive: Boolean? = null
        var firstActiveDate: Date? = null
        var lastActiveDate: Date? = null
        var isPresent: Boolean? = null
        var firstPresentDate: Date? = null
        var lastPresentDate: Date? = null
        var description: String? = null
        var uri: String? = null
        var isNewlyActivated: Boolean? = null
        var isNewlyPresent: Boolean? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 ->
                    isActive = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isActive' was null at ${reader.path}")
                // There is no null check here, so a JSON null date is stored as null rather than
                // raising an error.
                2 ->
                    firstActiveDate = nullableDateAdapter.fromJson(reader)
                3 ->
                    lastActiveDate = nullableDateAdapter.fromJson(reader)
                4 ->
                    isPresent = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isPresent' was null at ${reader.path}")
                5 ->
                    firstPresentDate = nullableDateAdapter.fromJson(reader)
                6 ->
                    lastPresentDate = nullableDateAdapter.fromJson(reader)
                7 ->
                    description = nullableStringAdapter.fromJson(reader)
                8 ->
                    uri = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'uri' was null at ${reader.path}")
                9 ->
                    isNewlyActivated = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isNewlyActivated' was null at ${reader.path}")
                10 ->
                    isNewlyPresent = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isNewlyPresent' was null at ${reader.path}")
                11 ->
                    total = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays, leaving the reader at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader is positioned past this object before the caller
        // continues.
        reader.endObject()
        // Required fields are checked in argument order, so {"code":"X"} fails on isActive first;
        // a repeated key keeps its last value.
        return DtcItem(
            code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}"),
            isActive = isActive ?: throw JsonDataException("Required property 'isActive' missing at ${reader.path}"),
            firstActiveDate = firstActiveDate,
            lastActiveDate = lastActiveDate,
            isPresent = isPresent ?: throw JsonDataException("Required property 'isPresent' missing at ${reader.path}"),
            firstPresentDate = firstPresentDate,
            lastPresentDate = lastPresentDate,
            description = description,
            uri = uri ?: throw JsonDataException("Required property 'uri' missing at ${reader.path}"),
            isNewlyActivated = isNewlyActivated ?: throw
                    JsonDataException("Required property 'isNewlyActivated' missing at ${reader.path}"),
            isNewlyPresent = isNewlyPresent ?: throw JsonDataException(
                    "Required property 'isNewlyPresent' missing at ${reader.path}"),
            total = total ?: throw JsonDataException("Required property 'total' missing at ${reader.path}")
        )
    }

    /**
     * Writes every name, including the nullable ones, so a read followed by a write does not drop
     * keys; how null dates and description come out is up to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: DtcItem?) {
        if (value == null) {
            // Null handling is left to the caller through nullSafe(), which wraps this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("firstActiveDate")
        nullableDateAdapter.toJson(writer, value.firstActiveDate)
        writer.name("lastActiveDate")
        nullableDateAdapter.toJson(writer, value.lastActiveDate)
        writer.name("isPresent")
        booleanAdapter.toJson(writer, value.isPresent)
        writer.name("firstPresentDate")
        nullableDateAdapter.toJson(writer, value.firstPresentDate)
        writer.name("lastPresentDate")
        nullableDateAdapter.toJson(writer, value.lastPresentDate)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("isNewlyActivated")
        booleanAdapter.toJson(writer, value.isNewlyActivated)
        writer.name("isNewlyPresent")
        booleanAdapter.toJson(writer, value.isNewlyPresent)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 fits the 29-character result GeneratedJsonAdapter(DtcItem).
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("DtcItem").append(')')
        }
    }
}
