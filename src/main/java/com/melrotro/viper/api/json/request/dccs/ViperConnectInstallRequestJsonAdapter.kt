/*
 * Converts between ViperConnectInstallRequest and a JSON object with Moshi. Reading walks the
 * object's keys once and stores each recognised value in a nullable local. It then builds the
 * instance, failing if any of the eight properties never appeared. Writing emits all eight keys in
 * a fixed order. Both directions share one String adapter and one Boolean adapter, fetched from
 * the Moshi instance at construction.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ViperConnectInstallRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ViperConnectInstallRequest>() {
    /**
     * selectName returns a key's position in this list, so "name" maps to 0 and "installType" to
     * 7; the when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "description", "vin", "year", "make", "model", "isNew", "installType")

    /**
     * One String adapter serves all six string properties when reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNew")

    /**
     * Each local stays null until its key is read, which is how a missing key is told apart after
     * the loop.
     */
    override fun fromJson(reader: JsonReader): ViperConnectInstallRequest {
        var name: String? = null
        var description: String? = null
        var vin: String? = null
        var year: String? = null
        var make: String? = null
        var model: String? = null
        var isNew: Boolean? = null
        var installType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; if a key appears twice, the later value overwrites the
            // earlier.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here at once, with the reader path, rather
                    // than being treated as absent.
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
                }
                2 -> {
                    vin = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'vin' was null at ${reader.path}")
                }
                3 -> {
                    year = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'year' was null at ${reader.path}")
                }
                4 -> {
                    make = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'make' was null at ${reader.path}")
                }
                5 -> {
                    model = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'model' was null at ${reader.path}")
                }
                6 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isNew' was null at ${reader.path}")
                }
                7 -> {
                    installType = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'installType' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // extra fields are ignored instead of failing the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in order, so for {"name":"a"} the error reports
        // 'description', the first absent property in this list.
        return ViperConnectInstallRequest(
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                description = description ?: throw JsonDataException( "Required property 'description' missing at ${reader.path}"),
                vin = vin ?: throw JsonDataException("Required property 'vin' missing at ${reader.path}"),
                year = year ?: throw JsonDataException("Required property 'year' missing at ${reader.path}"),
                make = make ?: throw JsonDataException("Required property 'make' missing at ${reader.path}"),
                model = model ?: throw JsonDataException("Required property 'model' missing at ${reader.path}"),
                isNew = isNew ?: throw JsonDataException("Required property 'isNew' missing at ${reader.path}"),
                installType = installType ?: throw JsonDataException("Required property 'installType' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ViperConnectInstallRequest?) {
        // Null is refused; callers that need to write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys written here match the names in options, so output read back by fromJson gives an
        // equal object.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value!!.name)
        writer.name("description")
        stringAdapter.toJson(writer, value!!.description)
        writer.name("vin")
        stringAdapter.toJson(writer, value!!.vin)
        writer.name("year")
        stringAdapter.toJson(writer, value!!.year)
        writer.name("make")
        stringAdapter.toJson(writer, value!!.make)
        writer.name("model")
        stringAdapter.toJson(writer, value!!.model)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value!!.isNew)
        writer.name("installType")
        stringAdapter.toJson(writer, value!!.installType)
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output by the type it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "ViperConnectInstallRequest" + ")"
}
