/*
 * Converts BleInfoResult to and from a JSON object by hand, one property at a time. The
 * constructor fetches a delegate adapter for each value type from the supplied Moshi instance.
 * fromJson matches each key against the options table, keeps values in nullable locals, and checks
 * for required properties only after the closing brace. toJson writes all seven keys in a fixed
 * order.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

@Suppress("UNCHECKED_CAST")
class BleInfoResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BleInfoResult>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering these strings means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isPaired",
        "pairName", "pairDate", "packetsTransmitted", "packetsReceived", "rssi", "pingSuccess")

    /**
     * One boolean delegate serves both isPaired and pingSuccess.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPaired")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pairName")

    /**
     * Date is a platform class, so this lookup succeeds only if the Moshi instance has a Date
     * adapter registered.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "pairDate")

    /**
     * Shared by packetsTransmitted, packetsReceived and rssi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "packetsTransmitted")

    /**
     * The 46 only presizes the builder; the result is GeneratedJsonAdapter(BleInfoResult).
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("BleInfoResult").append(')') }

    override fun fromJson(reader: JsonReader): BleInfoResult {
        // Every local starts as null, so after the loop a null means the key never appeared. A
        // repeated key overwrites the earlier value.
        var isPaired: Boolean? = null
        var pairName: String? = null
        var pairDate: Date? = null
        var packetsTransmitted: Int? = null
        var packetsReceived: Int? = null
        var rssi: Int? = null
        var pingSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key; skipping both its name and its value lets extra fields pass
            // without failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails right away with the reader
                // path. A missing key is caught only at construction.
                0 -> isPaired = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'isPaired' was null at ${reader.path}")
                1 -> pairName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'pairName' was null at ${reader.path}")
                // No null check here: a JSON null and an absent key both leave pairDate null.
                2 -> pairDate = nullableDateAdapter.fromJson(reader)
                3 -> packetsTransmitted = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'packetsTransmitted' was null at ${reader.path}")
                4 -> packetsReceived = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'packetsReceived' was null at ${reader.path}")
                5 -> rssi = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'rssi' was null at ${reader.path}")
                6 -> pingSuccess = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'pingSuccess' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Arguments are evaluated in the order written, so the first missing property in this
        // order is the one reported. For example, {"isPaired":true} fails on pairName.
        return BleInfoResult(
            isPaired = isPaired ?: throw JsonDataException("Required property 'isPaired' missing at ${reader.path}"),
            pairName = pairName ?: throw JsonDataException("Required property 'pairName' missing at ${reader.path}"),
            pairDate = pairDate,
            packetsTransmitted = packetsTransmitted ?: throw JsonDataException("Required property 'packetsTransmitted' missing at ${reader.path}"),
            packetsReceived = packetsReceived ?: throw JsonDataException("Required property 'packetsReceived' missing at ${reader.path}"),
            rssi = rssi ?: throw JsonDataException("Required property 'rssi' missing at ${reader.path}"),
            pingSuccess = pingSuccess ?: throw JsonDataException("Required property 'pingSuccess' missing at ${reader.path}")
        )
    }

    /**
     * A null value is rejected, not written as JSON null; callers that need nulls wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BleInfoResult?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPaired")
        booleanAdapter.toJson(writer, value_.isPaired)
        writer.name("pairName")
        stringAdapter.toJson(writer, value_.pairName)
        writer.name("pairDate")
        nullableDateAdapter.toJson(writer, value_.pairDate)
        writer.name("packetsTransmitted")
        intAdapter.toJson(writer, value_.packetsTransmitted)
        writer.name("packetsReceived")
        intAdapter.toJson(writer, value_.packetsReceived)
        writer.name("rssi")
        intAdapter.toJson(writer, value_.rssi)
        writer.name("pingSuccess")
        booleanAdapter.toJson(writer, value_.pingSuccess)
        writer.endObject()
    }
}
