/*
 * Reads and writes CurrentAirtimePlanResult as a JSON object with twelve keys, using shared Moshi
 * adapters for nullable Date, String and Boolean values. fromJson collects each known member into
 * a local paired with a "Set" flag and skips unknown members. It then builds the object with the
 * no-argument constructor and assigns only the properties whose key appeared. That keeps the class
 * defaults, such as empty strings and false for the one-way flag, when a key is absent, while an
 * explicit JSON null still overwrites them. toJson emits all twelve keys in the same order as the
 * options table.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Date

class CurrentAirtimePlanResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentAirtimePlanResult>() {
    /**
     * Positions are the indices matched in fromJson's when, from 0 for "activationDate" to 11 for
     * "totalActions".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activationDate",
            "airtimePlanId", "coltAirtimePlanId", "coltDeviceAirtimeId", "deviceAirtimeId", "gpsEnabled",
            "isOneWay", "planName", "remainingActions", "sku", "terminationDate", "totalActions")

    /**
     * Shared by both date fields. The date encoding comes from whichever Date adapter this Moshi
     * instance resolves.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "activationDate")

    /**
     * Shared by all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "airtimePlanId")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing.
     * It is shared by gpsEnabled and isOneWay.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "gpsEnabled")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CurrentAirtimePlanResult {
        // These start as null. Whether a value reaches the result depends on its Set flag, not on
        // whether it is non-null.
        var activationDate: java.util.Date? = null
        var airtimePlanId: String? = null
        var coltAirtimePlanId: String? = null
        var coltDeviceAirtimeId: String? = null
        var deviceAirtimeId: String? = null
        var gpsEnabled: Boolean? = null
        var isOneWay: Boolean? = null
        var planName: String? = null
        var remainingActions: String? = null
        var sku: String? = null
        var terminationDate: java.util.Date? = null
        var totalActions: String? = null
        // Each flag records that its key appeared at all, even with a null value, which separates
        // an absent key from an explicit null.
        var activationDateSet: Boolean = false
        var airtimePlanIdSet: Boolean = false
        var coltAirtimePlanIdSet: Boolean = false
        var coltDeviceAirtimeIdSet: Boolean = false
        var deviceAirtimeIdSet: Boolean = false
        var gpsEnabledSet: Boolean = false
        var isOneWaySet: Boolean = false
        var planNameSet: Boolean = false
        var remainingActionsSet: Boolean = false
        var skuSet: Boolean = false
        var terminationDateSet: Boolean = false
        var totalActionsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    activationDate = nullableDateAdapter.fromJson(reader)
                    activationDateSet = true
                }
                1 -> {
                    airtimePlanId = nullableStringAdapter.fromJson(reader)
                    airtimePlanIdSet = true
                }
                2 -> {
                    coltAirtimePlanId = nullableStringAdapter.fromJson(reader)
                    coltAirtimePlanIdSet = true
                }
                3 -> {
                    coltDeviceAirtimeId = nullableStringAdapter.fromJson(reader)
                    coltDeviceAirtimeIdSet = true
                }
                4 -> {
                    deviceAirtimeId = nullableStringAdapter.fromJson(reader)
                    deviceAirtimeIdSet = true
                }
                5 -> {
                    gpsEnabled = nullableBooleanAdapter.fromJson(reader)
                    gpsEnabledSet = true
                }
                6 -> {
                    isOneWay = nullableBooleanAdapter.fromJson(reader)
                    isOneWaySet = true
                }
                7 -> {
                    planName = nullableStringAdapter.fromJson(reader)
                    planNameSet = true
                }
                8 -> {
                    remainingActions = nullableStringAdapter.fromJson(reader)
                    remainingActionsSet = true
                }
                9 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    skuSet = true
                }
                10 -> {
                    terminationDate = nullableDateAdapter.fromJson(reader)
                    terminationDateSet = true
                }
                11 -> {
                    totalActions = nullableStringAdapter.fromJson(reader)
                    totalActionsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument constructor lets the property initializers supply defaults for keys
        // never seen.
        val result: CurrentAirtimePlanResult = CurrentAirtimePlanResult()
        // For example, {"planName": null} with no "sku" yields planName null but keeps sku as the
        // initializer's "".
        if (activationDateSet) {
            result.activationDate = activationDate
        }
        if (airtimePlanIdSet) {
            result.airtimePlanId = airtimePlanId
        }
        if (coltAirtimePlanIdSet) {
            result.coltAirtimePlanId = coltAirtimePlanId
        }
        if (coltDeviceAirtimeIdSet) {
            result.coltDeviceAirtimeId = coltDeviceAirtimeId
        }
        if (deviceAirtimeIdSet) {
            result.deviceAirtimeId = deviceAirtimeId
        }
        if (gpsEnabledSet) {
            result.gpsEnabled = gpsEnabled
        }
        // The JSON key "isOneWay" fills the property isOneWayPlan.
        if (isOneWaySet) {
            result.isOneWayPlan = isOneWay
        }
        if (planNameSet) {
            result.planName = planName
        }
        if (remainingActionsSet) {
            result.remainingActions = remainingActions
        }
        if (skuSet) {
            result.sku = sku
        }
        if (terminationDateSet) {
            result.terminationDate = terminationDate
        }
        if (totalActionsSet) {
            result.totalActions = totalActions
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CurrentAirtimePlanResult?) {
        // A null value is rejected here. Callers wrap the adapter in nullSafe() to write null as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activationDate")
        nullableDateAdapter.toJson(writer, value.activationDate)
        writer.name("airtimePlanId")
        nullableStringAdapter.toJson(writer, value.airtimePlanId)
        writer.name("coltAirtimePlanId")
        nullableStringAdapter.toJson(writer, value.coltAirtimePlanId)
        writer.name("coltDeviceAirtimeId")
        nullableStringAdapter.toJson(writer, value.coltDeviceAirtimeId)
        writer.name("deviceAirtimeId")
        nullableStringAdapter.toJson(writer, value.deviceAirtimeId)
        writer.name("gpsEnabled")
        // Only the raw gpsEnabled flag is written. The derived isGpsEnabled value is never
        // serialized.
        nullableBooleanAdapter.toJson(writer, value.gpsEnabled)
        writer.name("isOneWay")
        nullableBooleanAdapter.toJson(writer, value.isOneWayPlan)
        writer.name("planName")
        nullableStringAdapter.toJson(writer, value.planName)
        writer.name("remainingActions")
        nullableStringAdapter.toJson(writer, value.remainingActions)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value.sku)
        writer.name("terminationDate")
        nullableDateAdapter.toJson(writer, value.terminationDate)
        writer.name("totalActions")
        nullableStringAdapter.toJson(writer, value.totalActions)
        writer.endObject()
    }

    /**
     * The 55 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("CurrentAirtimePlanResult")
            .append(')')
    }
}
