/*
 * Converts between JSON objects and CommandDeviceItem instances for Moshi, reading and writing
 * seventeen named keys. The child adapters for String, Float, CommandDeviceStatusItem and Date are
 * fetched once from the supplied Moshi and shared by both directions. fromJson gathers each known
 * key into a local variable plus a flag. It then copies onto a freshly constructed
 * CommandDeviceItem only the values whose key appeared, so absent keys keep the class's own
 * defaults. toJson writes the same seventeen keys in the order of the options list, handing each
 * value to its child adapter.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * JsonAdapter for [CommandDeviceItem].
 */
class CommandDeviceItemJsonAdapter(moshi: Moshi) : JsonAdapter<CommandDeviceItem>() {
    /**
     * Key names in index order: selectName returns the position in this list, and the when
     * branches in fromJson are numbered by it, so inserting or reordering a name means renumbering
     * those branches. Values such as latitude, speed and satellites are read as strings; only
     * batteryVoltage is a Float.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "address",
            "batteryVoltage", "commandSequenceNumber", "deviceStatus", "displayMessage",
            "fastestSpeed", "heading", "latitude", "longitude", "odometerEstimate", "rssi",
            "satellites", "speed", "timeOfFix", "totalDistanceDriven", "updateTime")

    /**
     * This one String adapter serves all thirteen string keys, not only action. A JSON null yields
     * a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "action")

    /**
     * javaObjectType requests the boxed Float so a JSON null can be read as null; the primitive
     * float adapter would reject it.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "batteryVoltage")

    private val nullableCommandDeviceStatusItemAdapter: JsonAdapter<CommandDeviceStatusItem?> =
            moshi.adapter(CommandDeviceStatusItem::class.java,
                    emptySet(), "deviceStatus")

    /**
     * All adapter lookups run while this object is constructed, so a Moshi with no usable Date
     * adapter fails here rather than on the first parse. timeOfFix and updateTime share this
     * adapter.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "timeOfFix")

    /**
     * Expects the reader to be at a JSON object; a JSON null at this position makes beginObject
     * throw, so nullable use needs nullSafe(). Keys may arrive in any order, and a repeated key
     * overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): CommandDeviceItem {
        var action: String? = null
        var address: String? = null
        var batteryVoltage: Float? = null
        var commandSequenceNumber: String? = null
        var deviceStatus: CommandDeviceStatusItem? = null
        var displayMessage: String? = null
        var fastestSpeed: String? = null
        var heading: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var odometerEstimate: String? = null
        var rssi: String? = null
        var satellites: String? = null
        var speed: String? = null
        var timeOfFix: Date? = null
        var totalDistanceDriven: String? = null
        var updateTime: Date? = null

        reader.beginObject()
        // The Set flags tell "key absent" apart from "key present with null": {"action":null} sets
        // result.action to null, while leaving action out keeps whatever CommandDeviceItem()
        // starts with.
        var actionSet = false
        var addressSet = false
        var batteryVoltageSet = false
        var commandSequenceNumberSet = false
        var deviceStatusSet = false
        var displayMessageSet = false
        var fastestSpeedSet = false
        var headingSet = false
        var latitudeSet = false
        var longitudeSet = false
        var odometerEstimateSet = false
        var rssiSet = false
        var satellitesSet = false
        var speedSet = false
        var timeOfFixSet = false
        var totalDistanceDrivenSet = false
        var updateTimeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key (-1) is consumed name first, then value, which keeps the
                    // reader aligned on the next key and lets extra keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    actionSet = true
                }

                1 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    addressSet = true
                }

                2 -> {
                    batteryVoltage = nullableFloatAdapter.fromJson(reader)
                    batteryVoltageSet = true
                }

                3 -> {
                    commandSequenceNumber = nullableStringAdapter.fromJson(reader)
                    commandSequenceNumberSet = true
                }

                4 -> {
                    deviceStatus = nullableCommandDeviceStatusItemAdapter.fromJson(reader)
                    deviceStatusSet = true
                }

                5 -> {
                    displayMessage = nullableStringAdapter.fromJson(reader)
                    displayMessageSet = true
                }

                6 -> {
                    fastestSpeed = nullableStringAdapter.fromJson(reader)
                    fastestSpeedSet = true
                }

                7 -> {
                    heading = nullableStringAdapter.fromJson(reader)
                    headingSet = true
                }

                8 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    latitudeSet = true
                }

                9 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    longitudeSet = true
                }

                10 -> {
                    odometerEstimate = nullableStringAdapter.fromJson(reader)
                    odometerEstimateSet = true
                }

                11 -> {
                    rssi = nullableStringAdapter.fromJson(reader)
                    rssiSet = true
                }

                12 -> {
                    satellites = nullableStringAdapter.fromJson(reader)
                    satellitesSet = true
                }

                13 -> {
                    speed = nullableStringAdapter.fromJson(reader)
                    speedSet = true
                }

                14 -> {
                    timeOfFix = nullableDateAdapter.fromJson(reader)
                    timeOfFixSet = true
                }

                15 -> {
                    totalDistanceDriven = nullableStringAdapter.fromJson(reader)
                    totalDistanceDrivenSet = true
                }

                16 -> {
                    updateTime = nullableDateAdapter.fromJson(reader)
                    updateTimeSet = true
                }
            }
        }
        reader.endObject()

        // Built with the no-arg constructor so its property values act as the fallback. Each line
        // below keeps result's own value when that key's flag is false.
        val result = CommandDeviceItem()

        result.action = if (actionSet) action else result.action
        result.address = if (addressSet) address else result.address
        result.batteryVoltage = if (batteryVoltageSet) batteryVoltage else result.batteryVoltage
        result.commandSequenceNumber = if (commandSequenceNumberSet)
            commandSequenceNumber else result.commandSequenceNumber
        result.deviceStatus = if (deviceStatusSet) deviceStatus else result.deviceStatus
        result.displayMessage = if (displayMessageSet) displayMessage else result.displayMessage
        result.fastestSpeed = if (fastestSpeedSet) fastestSpeed else result.fastestSpeed
        result.heading = if (headingSet) heading else result.heading
        result.latitude = if (latitudeSet) latitude else result.latitude
        result.longitude = if (longitudeSet) longitude else result.longitude
        result.odometerEstimate = if (odometerEstimateSet)
            odometerEstimate else result.odometerEstimate
        result.rssi = if (rssiSet) rssi else result.rssi
        result.satellites = if (satellitesSet) satellites else result.satellites
        result.speed = if (speedSet) speed else result.speed
        result.timeOfFix = if (timeOfFixSet) timeOfFix else result.timeOfFix
        result.totalDistanceDriven = if (totalDistanceDrivenSet)
            totalDistanceDriven else result.totalDistanceDriven
        result.updateTime = if (updateTimeSet) updateTime else result.updateTime

        return result
    }

    /**
     * A null item is refused outright; callers that may hold null must use nullSafe(). Every key
     * is written even when its property is null. Those nulls go through each child adapter, so
     * whether they appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CommandDeviceItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)

        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)

        writer.name("batteryVoltage")
        nullableFloatAdapter.toJson(writer, value.batteryVoltage)

        writer.name("commandSequenceNumber")
        nullableStringAdapter.toJson(writer, value.commandSequenceNumber)

        writer.name("deviceStatus")
        nullableCommandDeviceStatusItemAdapter.toJson(writer, value.deviceStatus)

        writer.name("displayMessage")
        nullableStringAdapter.toJson(writer, value.displayMessage)

        writer.name("fastestSpeed")
        nullableStringAdapter.toJson(writer, value.fastestSpeed)

        writer.name("heading")
        nullableStringAdapter.toJson(writer, value.heading)

        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value.longitude)

        writer.name("odometerEstimate")
        nullableStringAdapter.toJson(writer, value.odometerEstimate)

        writer.name("rssi")
        nullableStringAdapter.toJson(writer, value.rssi)

        writer.name("satellites")
        nullableStringAdapter.toJson(writer, value.satellites)

        writer.name("speed")
        nullableStringAdapter.toJson(writer, value.speed)

        writer.name("timeOfFix")
        nullableDateAdapter.toJson(writer, value.timeOfFix)

        writer.name("totalDistanceDriven")
        nullableStringAdapter.toJson(writer, value.totalDistanceDriven)

        writer.name("updateTime")
        nullableDateAdapter.toJson(writer, value.updateTime)

        writer.endObject()
    }

    /**
     * Name shown when this adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CommandDeviceItem)"
}
