/*
 * Converts between JSON objects and GetAddressGeoItem's seven address strings. fromJson matches
 * each key against a fixed option table and reads every value through one shared nullable-string
 * adapter. It then copies a value onto a new GetAddressGeoItem only when its key was present, so
 * absent keys keep the constructor's values. The option table's order and the when-branch indices
 * must stay in step.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAddressGeoItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressGeoItem>() {
    /**
     * selectName returns a key's position in this list, so "state" is 4 only because four keys
     * come before it; inserting a key renumbers every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "county", "fullAddress", "state",
        "street", "zipCode")

    /**
     * One String? adapter is shared by all seven fields because they all have the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")

    override fun toString(): String = "GeneratedJsonAdapter(GetAddressGeoItem)"

    override fun fromJson(reader: JsonReader): GetAddressGeoItem {
        var city: String? = null
        var country: String? = null
        var county: String? = null
        var fullAddress: String? = null
        var state: String? = null
        var street: String? = null
        var zipCode: String? = null
        // Each flag records whether its key appeared at all, which tells an absent key apart from
        // an explicit JSON null, since both leave the local at null.
        var citySet = false
        var countrySet = false
        var countySet = false
        var fullAddressSet = false
        var stateSet = false
        var streetSet = false
        var zipCodeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1, and their name and value are both skipped so the next
            // hasNext() starts at the following key. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> { city = nullableStringAdapter.fromJson(reader); citySet = true }
                1 -> { country = nullableStringAdapter.fromJson(reader); countrySet = true }
                2 -> { county = nullableStringAdapter.fromJson(reader); countySet = true }
                3 -> { fullAddress = nullableStringAdapter.fromJson(reader); fullAddressSet = true }
                4 -> { state = nullableStringAdapter.fromJson(reader); stateSet = true }
                5 -> { street = nullableStringAdapter.fromJson(reader); streetSet = true }
                6 -> { zipCode = nullableStringAdapter.fromJson(reader); zipCodeSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // With {"city":null}, citySet is true and city ends up null; with {}, the flag stays false
        // and this.city keeps what the no-argument constructor set.
        return GetAddressGeoItem().apply {
            this.city = if (citySet) city else this.city
            this.country = if (countrySet) country else this.country
            this.county = if (countySet) county else this.county
            this.fullAddress = if (fullAddressSet) fullAddress else this.fullAddress
            this.state = if (stateSet) state else this.state
            this.street = if (streetSet) street else this.street
            this.zipCode = if (zipCodeSet) zipCode else this.zipCode
        }
    }

    /**
     * Writes all seven keys in option-table order, even for null fields, so whether those entries
     * appear depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: GetAddressGeoItem?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("city"); nullableStringAdapter.toJson(writer, value.city)
        writer.name("country"); nullableStringAdapter.toJson(writer, value.country)
        writer.name("county"); nullableStringAdapter.toJson(writer, value.county)
        writer.name("fullAddress"); nullableStringAdapter.toJson(writer, value.fullAddress)
        writer.name("state"); nullableStringAdapter.toJson(writer, value.state)
        writer.name("street"); nullableStringAdapter.toJson(writer, value.street)
        writer.name("zipCode"); nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }
}
