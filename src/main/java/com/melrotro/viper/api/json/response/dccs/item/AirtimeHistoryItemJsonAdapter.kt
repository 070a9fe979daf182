/*
 * Converts AirtimeHistoryItem to and from JSON objects. fromJson matches each key against a fixed
 * name table, reads its value with one of three shared value adapters, and records in a flag
 * whether the key appeared, then copies only the seen values onto a freshly built item so unseen
 * keys keep the class defaults. toJson writes all twenty fields in the same alphabetical order
 * through the same three adapters. The value adapters are fetched from the Moshi instance once, at
 * construction, and reused for every call.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Moshi adapter for [AirtimeHistoryItem]; fields missing from the JSON keep their defaults.
 */
class AirtimeHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<AirtimeHistoryItem>() {

    /**
     * Text returned when the adapter itself is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "AirtimeHistoryItem" + ")"

    /**
     * Key table for selectName: a key's position in this list is the number its branch uses in
     * fromJson, so "gpsEnabled" is 10 and "totalActions" is 19; inserting or reordering a name
     * means renumbering the branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptedAirtimeTsCsUser", "actionsAddedTo",
            "activationDate", "airtimePlanId", "coltAirtimePlanId", "coltDeviceAirtimeId", "coltDeviceId",
            "description", "deviceAirtimeId", "deviceId", "gpsEnabled", "isOneWay", "planName", "planTerm",
            "planType", "purchaseDate", "remainingActions", "sku", "terminationDate", "totalActions")

    /**
     * This one adapter serves every String field below, not only the field named here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "acceptedAirtimeTsCsUser")
    /**
     * Moshi has no built-in Date adapter, so the Moshi given to the constructor must already
     * supply one, or this lookup fails when the adapter is created; the same instance handles
     * activationDate and terminationDate.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "activationDate")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can come back as null instead of
     * being rejected as a primitive; used for gpsEnabled and isOneWay.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "gpsEnabled")

    override fun fromJson(reader: JsonReader): AirtimeHistoryItem {
        // Each field gets a holder and a Set flag because null alone cannot tell an absent key
        // from an explicit JSON null: absent keeps the class default, explicit null overwrites it.
        var acceptedAirtimeTsCsUser: String? = null
        var acceptedAirtimeTsCsUserSet = false

        var actionsAddedTo: String? = null
        var actionsAddedToSet = false

        var activationDate: Date? = null
        var activationDateSet = false

        var airtimePlanId: String? = null
        var airtimePlanIdSet = false

        var coltAirtimePlanId: String? = null
        var coltAirtimePlanIdSet = false

        var coltDeviceAirtimeId: String? = null
        var coltDeviceAirtimeIdSet = false

        var coltDeviceId: String? = null
        var coltDeviceIdSet = false

        var description: String? = null
        var descriptionSet = false

        var deviceAirtimeId: String? = null
        var deviceAirtimeIdSet = false

        var deviceId: String? = null
        var deviceIdSet = false

        var gpsEnabled: Boolean? = null
        var gpsEnabledSet = false

        var isOneWay: Boolean? = null
        var isOneWaySet = false

        var planName: String? = null
        var planNameSet = false

        var planTerm: String? = null
        var planTermSet = false

        var planType: String? = null
        var planTypeSet = false

        var purchaseDate: String? = null
        var purchaseDateSet = false

        var remainingActions: String? = null
        var remainingActionsSet = false

        var sku: String? = null
        var skuSet = false

        var terminationDate: Date? = null
        var terminationDateSet = false

        var totalActions: String? = null
        var totalActionsSet = false

        // Consumes the opening brace; input that is not a JSON object makes the reader throw here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; a
            // key listed twice is read twice and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    acceptedAirtimeTsCsUser = nullableStringAdapter.fromJson(reader)
                    acceptedAirtimeTsCsUserSet = true
                }
                1 -> {
                    actionsAddedTo = nullableStringAdapter.fromJson(reader)
                    actionsAddedToSet = true
                }
                2 -> {
                    activationDate = nullableDateAdapter.fromJson(reader)
                    activationDateSet = true
                }
                3 -> {
                    airtimePlanId = nullableStringAdapter.fromJson(reader)
                    airtimePlanIdSet = true
                }
                4 -> {
                    coltAirtimePlanId = nullableStringAdapter.fromJson(reader)
                    coltAirtimePlanIdSet = true
                }
                5 -> {
                    coltDeviceAirtimeId = nullableStringAdapter.fromJson(reader)
                    coltDeviceAirtimeIdSet = true
                }
                6 -> {
                    coltDeviceId = nullableStringAdapter.fromJson(reader)
                    coltDeviceIdSet = true
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                8 -> {
                    deviceAirtimeId = nullableStringAdapter.fromJson(reader)
                    deviceAirtimeIdSet = true
                }
                9 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    deviceIdSet = true
                }
                10 -> {
                    // A JSON null is kept as null here, which makes isGpsEnabled fall back to the
                    // plan name.
                    gpsEnabled = nullableBooleanAdapter.fromJson(reader)
                    gpsEnabledSet = true
                }
                11 -> {
                    isOneWay = nullableBooleanAdapter.fromJson(reader)
                    isOneWaySet = true
                }
                12 -> {
                    planName = nullableStringAdapter.fromJson(reader)
                    planNameSet = true
                }
                13 -> {
                    planTerm = nullableStringAdapter.fromJson(reader)
                    planTermSet = true
                }
                14 -> {
                    planType = nullableStringAdapter.fromJson(reader)
                    planTypeSet = true
                }
                15 -> {
                    purchaseDate = nullableStringAdapter.fromJson(reader)
                    purchaseDateSet = true
                }
                16 -> {
                    remainingActions = nullableStringAdapter.fromJson(reader)
                    remainingActionsSet = true
                }
                17 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    skuSet = true
                }
                18 -> {
                    terminationDate = nullableDateAdapter.fromJson(reader)
                    terminationDateSet = true
                }
                19 -> {
                    totalActions = nullableStringAdapter.fromJson(reader)
                    totalActionsSet = true
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, however deeply nested,
                    // so extra fields in the response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it runs only after hasNext reports no more names.
        reader.endObject()
        // The new item starts with its declared defaults, and each else branch writes that default
        // back, so a reply without isOneWay yields false, one with "isOneWay": null yields null,
        // and one without planName yields an empty string.
        return AirtimeHistoryItem().apply {
            this.acceptedAirtimeTsCsUser = if (acceptedAirtimeTsCsUserSet) {
                acceptedAirtimeTsCsUser
            } else {
                this.acceptedAirtimeTsCsUser
            }
            this.actionsAddedTo = if (actionsAddedToSet) {
                actionsAddedTo
            } else {
                this.actionsAddedTo
            }
            this.activationDate = if (activationDateSet) {
                activationDate
            } else {
                this.activationDate
            }
            this.airtimePlanId = if (airtimePlanIdSet) {
                airtimePlanId
            } else {
                this.airtimePlanId
            }
            this.coltAirtimePlanId = if (coltAirtimePlanIdSet) {
                coltAirtimePlanId
            } else {
                this.coltAirtimePlanId
            }
            this.coltDeviceAirtimeId = if (coltDeviceAirtimeIdSet) {
                coltDeviceAirtimeId
            } else {
                this.coltDeviceAirtimeId
            }
            this.coltDeviceId = if (coltDeviceIdSet) {
                coltDeviceId
            } else {
                this.coltDeviceId
            }
            this.description = if (descriptionSet) {
                description
            } else {
                this.description
            }
            this.deviceAirtimeId = if (deviceAirtimeIdSet) {
                deviceAirtimeId
            } else {
                this.deviceAirtimeId
            }
            this.deviceId = if (deviceIdSet) {
                deviceId
            } else {
                this.deviceId
            }
            // Unlike most fields the default here is null, so for gpsEnabled an absent key and an
            // explicit null end the same way.
            this.gpsEnabled = if (gpsEnabledSet) {
                gpsEnabled
            } else {
                this.gpsEnabled
            }
            this.isOneWay = if (isOneWaySet) {
                isOneWay
            } else {
                this.isOneWay
            }
            this.planName = if (planNameSet) {
                planName
            } else {
                this.planName
            }
            this.planTerm = if (planTermSet) {
                planTerm
            } else {
                this.planTerm
            }
            this.planType = if (planTypeSet) {
                planType
            } else {
                this.planType
            }
            this.purchaseDate = if (purchaseDateSet) {
                purchaseDate
            } else {
                this.purchaseDate
            }
            this.remainingActions = if (remainingActionsSet) {
                remainingActions
            } else {
                this.remainingActions
            }
            this.sku = if (skuSet) {
                sku
            } else {
                this.sku
            }
            // terminationDate and activationDate also default to null, so for them too an absent
            // key and a JSON null give the same result.
            this.terminationDate = if (terminationDateSet) {
                terminationDate
            } else {
                this.terminationDate
            }
            this.totalActions = if (totalActionsSet) {
                totalActions
            } else {
                this.totalActions
            }
        }
    }

    /**
     * Writes all twenty fields under the keys fromJson reads, in alphabetical order; the derived
     * isGpsEnabled result is not written, only the raw gpsEnabled.
     */
    override fun toJson(writer: JsonWriter, value: AirtimeHistoryItem?) {
        // A null item is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case before this method is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptedAirtimeTsCsUser")
        // Null values reach the writer as JSON null, so whether such keys appear in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.acceptedAirtimeTsCsUser)
        writer.name("actionsAddedTo")
        nullableStringAdapter.toJson(writer, value.actionsAddedTo)
        writer.name("activationDate")
        nullableDateAdapter.toJson(writer, value.activationDate)
        writer.name("airtimePlanId")
        nullableStringAdapter.toJson(writer, value.airtimePlanId)
        writer.name("coltAirtimePlanId")
        nullableStringAdapter.toJson(writer, value.coltAirtimePlanId)
        writer.name("coltDeviceAirtimeId")
        nullableStringAdapter.toJson(writer, value.coltDeviceAirtimeId)
        writer.name("coltDeviceId")
        nullableStringAdapter.toJson(writer, value.coltDeviceId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("deviceAirtimeId")
        nullableStringAdapter.toJson(writer, value.deviceAirtimeId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("gpsEnabled")
        nullableBooleanAdapter.toJson(writer, value.gpsEnabled)
        writer.name("isOneWay")
        nullableBooleanAdapter.toJson(writer, value.isOneWay)
        writer.name("planName")
        nullableStringAdapter.toJson(writer, value.planName)
        writer.name("planTerm")
        nullableStringAdapter.toJson(writer, value.planTerm)
        writer.name("planType")
        nullableStringAdapter.toJson(writer, value.planType)
        writer.name("purchaseDate")
        nullableStringAdapter.toJson(writer, value.purchaseDate)
        writer.name("remainingActions")
        nullableStringAdapter.toJson(writer, value.remainingActions)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value.sku)
        writer.name("terminationDate")
        nullableDateAdapter.toJson(writer, value.terminationDate)
        writer.name("totalActions")
        nullableStringAdapter.toJson(writer, value.totalActions)
        // Closes the object opened above; every name written in between must have been followed by
        // exactly one value.
        writer.endObject()
    }

}
