/*
 * Converts between JSON objects and GetAddressItem. The nested geocode object goes to whatever
 * adapter Moshi resolves for GetAddressGeoItem, and the four string values share one
 * nullable-string adapter. fromJson tracks which keys appeared, then assigns only those onto a new
 * GetAddressItem, so missing keys keep the model's defaults. toJson writes all five keys in the
 * option table's order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAddressItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressItem>() {
    /**
     * selectName returns the position in this list, so the branch indices in fromJson (geocode 0
     * through timeOfFix 4) must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geocode", "latitude", "longitude", "mobileId",
        "timeOfFix")

    private val nullableGetAddressGeoItemAdapter: JsonAdapter<GetAddressGeoItem?> =
        moshi.adapter(GetAddressGeoItem::class.java, emptySet(), "geocode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(GetAddressItem)"

    override fun fromJson(reader: JsonReader): GetAddressItem {
        var geocode: GetAddressGeoItem? = null
        var latitude: String? = null
        var longitude: String? = null
        var mobileId: String? = null
        var timeOfFix: String? = null
        // Set flags tell an absent key from an explicit null: {"geocode":null} gives a null
        // geocode, while omitting the key keeps the GetAddressGeoItem the model creates.
        var geocodeSet = false
        var latitudeSet = false
        var longitudeSet = false
        var mobileIdSet = false
        var timeOfFixSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) have their name and value skipped together so the reader stays
            // aligned; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> { geocode = nullableGetAddressGeoItemAdapter.fromJson(reader); geocodeSet = true }
                1 -> { latitude = nullableStringAdapter.fromJson(reader); latitudeSet = true }
                2 -> { longitude = nullableStringAdapter.fromJson(reader); longitudeSet = true }
                3 -> { mobileId = nullableStringAdapter.fromJson(reader); mobileIdSet = true }
                4 -> { timeOfFix = nullableStringAdapter.fromJson(reader); timeOfFixSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return GetAddressItem().apply {
            this.geocode = if (geocodeSet) geocode else this.geocode
            this.latitude = if (latitudeSet) latitude else this.latitude
            this.longitude = if (longitudeSet) longitude else this.longitude
            this.mobileId = if (mobileIdSet) mobileId else this.mobileId
            this.timeOfFix = if (timeOfFixSet) timeOfFix else this.timeOfFix
        }
    }

    /**
     * Passing null throws instead of writing JSON null, so nullable uses need nullSafe(). Null
     * fields still have their key written, and the writer's null setting decides whether they
     * appear.
     */
    override fun toJson(writer: JsonWriter, value: GetAddressItem?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("geocode"); nullableGetAddressGeoItemAdapter.toJson(writer, value.geocode)
        writer.name("latitude"); nullableStringAdapter.toJson(writer, value.latitude)
        writer.name("longitude"); nullableStringAdapter.toJson(writer, value.longitude)
        writer.name("mobileId"); nullableStringAdapter.toJson(writer, value.mobileId)
        writer.name("timeOfFix"); nullableStringAdapter.toJson(writer, value.timeOfFix)
        writer.endObject()
    }
}
