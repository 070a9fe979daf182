/*
 * Moshi factory that picks the serializer for Optional and OptionalNullable fields, building an
 * adapter for the single type argument and wrapping it.
 */
package com.melrotro.viper.api.json

import com.melrotro.viper.model.Optional
import com.melrotro.viper.model.OptionalNullable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class OptionalFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)

        // Only parameterized forms match, so a raw Optional falls through; returning null lets
        // Moshi try its other factories.
        if (rawType == Optional::class.java && type is ParameterizedType) {
            val adapter: JsonAdapter<Any> = moshi.adapter(type.actualTypeArguments.first())
            return OptionalAdapter(adapter)
        }

        if (rawType == OptionalNullable::class.java && type is ParameterizedType) {
            val adapter: JsonAdapter<Any> = moshi.adapter(type.actualTypeArguments.first())
            return OptionalNullableAdapter(adapter)
        }

        return null
    }
}
