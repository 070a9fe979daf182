/*
 * Translates between ViperConnectInstallResponse and a JSON object with one required "results" key
 * that holds a DeviceItem. Moshi supplies the DeviceItem adapter used in both directions. Parsing
 * loops over the object's keys, ignores names it does not recognise, and throws a
 * JsonDataException if the device is null or absent. Serialising writes that key and the device
 * back out.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ViperConnectInstallResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViperConnectInstallResponse>() {

    /**
     * The only recognised key is "results"; selectName reports it as 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val deviceItemAdapter: JsonAdapter<DeviceItem> =
        moshi.adapter(DeviceItem::class.java, emptySet(), "results")

    override fun fromJson(reader: JsonReader): ViperConnectInstallResponse {
        var results: DeviceItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // When the key repeats, the device from its last occurrence is kept.
                    results = deviceItemAdapter.fromJson(reader)
                    if (results == null) {
                        throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
                    }
                }

                -1 -> {
                    // Unrecognised keys must be skipped by name and then by value to keep the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} this throws with a message naming the object's path.
        val requiredResults: DeviceItem = results ?: throw JsonDataException(
            "Required property 'results' missing at ${reader.path}"
        )
        return ViperConnectInstallResponse(
            results = requiredResults
        )
    }

    override fun toJson(writer: JsonWriter, value: ViperConnectInstallResponse?) {
        // Nullable writes go through nullSafe(); this adapter itself rejects null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        deviceItemAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ViperConnectInstallResponse)"
}
