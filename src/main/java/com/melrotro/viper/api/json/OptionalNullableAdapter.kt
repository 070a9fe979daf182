/*
 * Serializes an OptionalNullable as one JSON primitive, tolerating a null inner value unlike
 * OptionalAdapter.
 */
package com.melrotro.viper.api.json

import com.melrotro.viper.model.OptionalNullable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class OptionalNullableAdapter<T : Any>(private val adapter: JsonAdapter<T>) : JsonAdapter<OptionalNullable<T>>() {

    // Only serialization is supported
    override fun fromJson(reader: JsonReader) = TODO("not implemented")

    override fun toJson(writer: JsonWriter, value: OptionalNullable<T>?) {
        // A null wrapper and a null inner value both end in writer.nullValue(), so the two cases
        // produce the same JSON null.
        value?.let {
            // Numbers, booleans and strings are written directly; any other type throws
            // IllegalArgumentException.
            it.value?.let { v ->
                when (v) {
                    is Number -> writer.value(v)
                    is Long -> writer.value(v)
                    is Double -> writer.value(v)
                    is Boolean -> writer.value(v)
                    is String -> writer.value(v)
                    else -> throw IllegalArgumentException("Type not supported")
                }
            } ?: writer.nullValue()
        } ?: writer.nullValue()
    }
}
