/*
 * Checks the model layer's decoders and URL builders. AppMessage.decode turns a hex message into a
 * typed message with a protocol, a response code and, when there is any, readable data. The status
 * and runtime decoders take either such a message or the bare data hex and read it into flags or a
 * number, and serialize writes the flags back to hex. The URL provider builds links by region and
 * action.
 */
package com.melrotro.viper.model

import com.melrotro.viper.interfaces.AppMessage
import com.melrotro.viper.interfaces.AppMessageD2d
import com.melrotro.viper.interfaces.AppMessageEsp
import com.melrotro.viper.interfaces.DeviceProtocol
import com.melrotro.viper.interfaces.ResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StatusDecodersTest {

    @Test
    fun appMessageSplitsProtocolResponseCodeAndPayload() {
        // Whether a message decodes to an ESP type or a D2d type depends on the message; the casts
        // here and below expect the type matching each one's protocol.
        val esp = AppMessage.decode("0100CE15") as AppMessageEsp
        assertEquals(DeviceProtocol.ESP, esp.deviceProtocol)
        assertEquals(ResponseCode.SUCCESS_WITH_DATA, esp.responseCode)
        assertTrue(esp.hasReadableData())
        val noResponse = AppMessage.decode("0200C8")!!
        assertEquals(ResponseCode.NO_RESPONSE, noResponse.responseCode)
        assertFalse(noResponse.hasReadableData())
        assertEquals(DeviceProtocol.UNKNOWN, AppMessage.decode("0700D0")!!.deviceProtocol)
        // These malformed inputs give null rather than an exception.
        assertNull(AppMessage.decode(""))
        assertNull(AppMessage.decode("02C"))
    }

    @Test
    fun espStatusBitsDecodeAndSerializeBack() {
        // 0x15: bits 0, 2 and 4
        val active = VehicleActiveStatus.decode(AppMessage.decode("0100CE15") as AppMessageEsp)!!
        assertTrue(active.isTrunkTriggerOpen && active.isDoorTriggerOpen && active.isIgnitionOn)
        assertFalse(active.isSensor1Active || active.isHoodTriggerOpen || active.isZone8Set)
        // Serializing writes back the same hex that was read, so no bit is lost or added.
        assertEquals("15", active.serialize())

        val current = VehicleCurrentStatus.decode("19")!!
        assertTrue(current.isArmed && current.isPanicOn && current.isRemoteStarterActive)
        assertFalse(current.isValetModeActive)
        assertEquals("19", current.serialize())
        // Data longer than the status expects is rejected rather than truncated.
        assertNull(VehicleCurrentStatus.decode("1900"))
        // A message with no readable data gives no active status, unlike engine runtime below,
        // which then returns a marker.
        assertNull(VehicleActiveStatus.decode(AppMessage.decode("0100D2") as AppMessageEsp))
    }

    @Test
    fun engineRuntimeReadsOneUnsignedByte() {
        assertEquals(15, VehicleEngineRuntime.decode(AppMessage.decode("0200CE0F") as AppMessageD2d)!!.limitInMinutes)
        // C8 gives 200 rather than -56, which shows the byte is read as unsigned.
        assertEquals(200, VehicleEngineRuntime.decode("C8")!!.limitInMinutes)
        // No feedback from the module: the unsupported marker, not null.
        assertEquals(255, VehicleEngineRuntime.decode(AppMessage.decode("0200D2") as AppMessageD2d)!!.limitInMinutes)
        // One byte more than the value needs makes the whole decode null.
        assertNull(VehicleEngineRuntime.decode(AppMessage.decode("0200CE0F01") as AppMessageD2d))
        assertNull(VehicleEngineRuntime.decode(AppMessage.decode("0200D0") as AppMessageD2d))
    }

    @Test
    fun urlsFollowRegionAndAction() {
        // The CA region uses its own host, and without an action argument the react action is
        // used.
        assertEquals("https://www.remote-start-ca.example/account/plan?deviceID=42&action=react",
            SmartStartUrlProvider.vehicleUrl(Region.CA, "42"))
        assertEquals("https://www.remote-start.example/account/plan?deviceID=7&action=ren",
            SmartStartUrlProvider.vehicleUrl(Region.US, "7", SmartStartUrlProvider.PURCHASE_ACTION_RENEW))
        assertEquals("https://www.remote-start-ca.example/account/login", SmartStartUrlProvider.accountUrl("CA"))
        assertEquals("https://www.remote-start.example/account/login", SmartStartUrlProvider.accountUrl(""))
        // The product page is asked for with CA, yet it uses the US host.
        assertEquals("https://www.remote-start.example/products/", SmartStartUrlProvider.productUrl(Region.CA))
        assertEquals("https://www.vehicle-cloud.example/api/", SmartStartUrlProvider.DCS_API)
    }
}
