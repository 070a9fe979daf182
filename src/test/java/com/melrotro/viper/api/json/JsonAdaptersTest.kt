/*
 * Tests that the app's JSON request and response classes map to and from the server's JSON with
 * Moshi. One Moshi instance holds an RFC 3339 date adapter and OptionalFactory; each test takes an
 * adapter for a single class, then parses sample bodies or writes an object and reads it back. The
 * cases cover success and error statuses, the difference between a missing key and an explicit
 * null, default error codes, a required field, and how optional request fields are written.
 */
package com.melrotro.viper.api.json

import com.melrotro.viper.api.json.request.dccs.AssetsPatchRequest
import com.melrotro.viper.api.json.request.dccs.GetDeviceAssetHistoryRequest
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.api.json.response.dccs.EmptyResponse
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse
import com.melrotro.viper.api.json.response.dccs.ViperConnectPairingResponse
import com.melrotro.viper.interfaces.AppMessageD2d
import com.melrotro.viper.interfaces.DeviceProtocol
import com.melrotro.viper.model.Optional
import com.melrotro.viper.model.OptionalNullable
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class JsonAdaptersTest {

    // As the app's network module builds it: dates in RFC 3339, and the optional request fields.
    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(OptionalFactory())
        .build()

    @Test
    fun commandResponseReadsResultAppMessageAndErrors() {
        val adapter = moshi.adapter(SendCommandResponse::class.java)
        // appMessage is null while appMessage_D2D is set; the test expects the D2D field to supply
        // the message and fix its protocol.
        val ok = adapter.fromJson("""{"results":{"device":{"commandSequenceNumber":"77",
            "deviceStatus":{"appMessage":null,"appMessage_D2D":"0200CE05"}},
            "commandResponseValue":{"numericalValue":21,"valueUnit":"C"}}}""")!!
        // No errors key, so the status comes out OK.
        assertEquals(ColtStatus.OK, ok.coltStatus)
        assertEquals("77", ok.commandSequenceNumber)
        // numericalValue becomes extraStatusValue, and a present valueUnit makes hasExtraValueUnit
        // true.
        assertEquals(21, ok.extraStatusValue)
        assertTrue(ok.hasExtraValueUnit())
        val message = ok.appMessage as AppMessageD2d
        assertEquals(DeviceProtocol.D2D, message.deviceProtocol)
        assertTrue(message.hasReadableData())
        assertEquals(5, message.data[0].toInt())

        // Error code 12 is expected to map to DEVICE_NOT_REACHABLE, with no app message because
        // results is null.
        val error = adapter.fromJson("""{"results":null,"errors":[{"code":12,"message":"unreachable"}]}""")!!
        assertFalse(error.isSuccessful())
        assertEquals(ColtStatus.DEVICE_NOT_REACHABLE, error.coltStatus)
        assertNull(error.appMessage)

        // A missing "results" keeps the empty default; an explicit null clears it.
        assertTrue(adapter.fromJson("{}")!!.isSuccessful())
        assertFalse(moshi.adapter(EmptyResponse::class.java).fromJson("""{"results":null}""")!!.isSuccessful())
    }

    @Test
    fun addressKeepsDefaultGeocodeOnlyWhenTheKeyIsMissing() {
        val adapter = moshi.adapter(GetAddressResponse::class.java)
        // No geocode key, so results keeps the default geocode object its class creates.
        val missing = adapter.fromJson("""{"results":{"latitude":"45.5"}}""")!!
        assertEquals("", missing.results!!.geocode!!.city)
        // An explicit null replaces that default with null.
        assertNull(adapter.fromJson("""{"results":{"geocode":null}}""")!!.results!!.geocode)
        val full = adapter.fromJson("""{"results":{"geocode":{"city":"Laval","zipCode":null}}}""")!!
        assertEquals("Laval", full.results!!.geocode!!.city)
        // A null zipCode inside a present geocode stays null.
        assertNull(full.results!!.geocode!!.zipCode)
        // With no results at all, success() is false.
        assertFalse(adapter.fromJson("{}")!!.success())
    }

    @Test
    fun pairingResponseTellsErrorCodes() {
        val adapter = moshi.adapter(ViperConnectPairingResponse::class.java)
        // The unknown key other is skipped without error, and errorCode is taken from the code in
        // errors.
        val failed = adapter.fromJson("""{"results":null,"errors":[{"code":26}],"other":1}""")!!
        assertFalse(failed.success())
        assertEquals(26, failed.errorCode)
        // With no errors, errorCode falls back to -1.
        assertEquals(-1, adapter.fromJson("{}")!!.errorCode)
    }

    @Test
    fun requestsWriteWhatTheServerReads() {
        val history = moshi.adapter(GetDeviceAssetHistoryRequest::class.java)
        // Round trip: whatever toJson writes must read back with the same assetIds, limit 20 and
        // three flags.
        val json = history.toJson(GetDeviceAssetHistoryRequest(arrayOf("401"), null, null, 0, 20, true, false, true))
        val back = history.fromJson(json)!!
        assertEquals("401", back.assetIds[0])
        assertEquals(20, back.limit)
        assertTrue(back.actions && back.alerts && !back.events)
        try {
            // A body without assetIds must throw JsonDataException; the AssertionError below is
            // not caught, so reaching it fails the test.
            history.fromJson("""{"limit":1}""")
            throw AssertionError("assetIds is required")
        } catch (expected: JsonDataException) {
        }

        val patch = moshi.adapter(AssetsPatchRequest::class.java)
        // serializeNulls makes every field appear: Optional("Car") writes its value,
        // OptionalNullable(null) writes an explicit null, and fields left unset also come out
        // null; the expected string pins the field order too.
        val written = patch.serializeNulls().toJson(AssetsPatchRequest(name = Optional("Car"), vin = OptionalNullable(null)))
        assertEquals("""{"name":"Car","vehicleMake":null,"vehicleModel":null,"vehicleYear":null,"vin":null,"installType":null}""", written)
    }
}
