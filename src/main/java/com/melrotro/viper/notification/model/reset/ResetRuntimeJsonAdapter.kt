/*
 * Reads and writes ResetRuntime JSON by hand with Moshi's streaming API. fromJson collects each
 * field into a nullable local while walking the object. It builds the data class only after the
 * object is closed, so field order in the input does not matter. toJson writes the three fields
 * back under the same names, using shutdownDate for timestamp.
 */
package com.melrotro.viper.notification.model.reset

@Suppress("unused")
class ResetRuntimeJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ResetRuntime>() {
    /**
     * The name order here fixes the indexes that selectName returns: 0 is deviceId, 1 is
     * deviceName and 2 is shutdownDate, matching the when branches below.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("deviceId",
            "deviceName", "shutdownDate")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ResetRuntime {
        var deviceId: String? = null
        var deviceName: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. An absent key leaves the local null and is
                // reported after the loop with a "missing" message instead.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException("Non-null value 'deviceName' was null at ${reader.path}")
                2 -> timestamp = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException("Non-null value 'timestamp' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted and the last value wins, since each branch overwrites its
        // local.
        return ResetRuntime(
                deviceId = deviceId ?: throw com.squareup.moshi.JsonDataException("Required property 'deviceId' missing at ${reader.path}"),
                deviceName = deviceName ?: throw com.squareup.moshi.JsonDataException("Required property 'deviceName' missing at ${reader.path}"),
                timestamp = timestamp ?: throw com.squareup.moshi.JsonDataException("Required property 'timestamp' missing at ${reader.path}")
        )
    }

    /**
     * Rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ResetRuntime?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("shutdownDate")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResetRuntime)"
}
