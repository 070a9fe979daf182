/*
 * Converts AssetItem objects to and from JSON objects that hold the three nullable string keys
 * configId, id and name, using one shared Moshi String adapter. fromJson reads keys in any order
 * and skips unknown ones. It also records which keys appeared, so an absent key keeps the default
 * of a freshly constructed AssetItem, while a key present with JSON null overwrites that default
 * with null. toJson writes the three names in a fixed order and passes null values straight to the
 * string adapter.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAssetAlertItem_AssetItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetAssetAlertItem.AssetItem>() {

    /**
     * selectName returns the position of a name in this list, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configId", "id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "configId")

    override fun fromJson(reader: JsonReader): GetAssetAlertItem.AssetItem {
        var configId: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        // The set flags tell "key absent" apart from "key present with null", which the null
        // locals alone cannot do.
        var configIdSet = 0
        var idSet = 0
        var nameSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    configId = nullableStringAdapter.fromJson(reader)
                    configIdSet = 1
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = 1
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GetAssetAlertItem.AssetItem()
        // For example, {"id":null} leaves configId and name at their constructor defaults but sets
        // id to null.
        result.configId = if (configIdSet == 0) result.configId else configId
        result.id = if (idSet == 0) result.id else id
        result.name = if (nameSet == 0) result.name else name
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetAssetAlertItem.AssetItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configId")
        nullableStringAdapter.toJson(writer, value.configId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAssetAlertItem.AssetItem)"

}
