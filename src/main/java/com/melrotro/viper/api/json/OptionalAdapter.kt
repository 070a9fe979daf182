/*
 * Serializes an Optional as one JSON primitive, or as JSON null when the Optional itself is null.
 */
package com.melrotro.viper.api.json

import com.melrotro.viper.model.Optional
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class OptionalAdapter<T : Any>(private val adapter: JsonAdapter<T>) : JsonAdapter<Optional<T>>() {

    // Only serialization is supported
    override fun fromJson(reader: JsonReader) = TODO("not implemented")

    /**
     * A non-null Optional needs a non-null value or the !! throws; numbers, booleans and strings
     * are written directly, and other types throw IllegalArgumentException.
     */
    override fun toJson(writer: JsonWriter, value: Optional<T>?) {
        value?.let {
            val v = it.value!!
            when (v) {
                is Number -> writer.value(v)
                is Long -> writer.value(v)
                is Double -> writer.value(v)
                is Boolean -> writer.value(v)
                is String -> writer.value(v)
                else -> throw IllegalArgumentException("Type not supported")
            }
        } ?: writer.nullValue()
    }
}
