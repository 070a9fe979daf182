package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.api.json.response.dccs.result.CommandResult
import com.melrotro.viper.interfaces.AppMessage
import com.squareup.moshi.JsonClass

/**
 * @property results Gets or sets the results of the request.
 */
@JsonClass(generateAdapter = true)
public class SendCommandResponse : ResponseBase<CommandResult>() {
    /**
     * results starts as an empty CommandResult, so it is null only when the JSON carries an
     * explicit null.
     */
    override var results: CommandResult? = CommandResult()

    /**
     * Gets the COLT status code for the command that was sent.
     */
    public val coltStatus: ColtStatus
        get() {
            return if (isSuccessful()) {
                ColtStatus.OK
            } else {
                // Throws if errors is null or empty when the response is not successful; only the
                // first error's code is used.
                ColtStatus.fromId(errors!![0].code)
            }
        }

    /**
     * Gets the command sequence number of the command that was sent.
     */
    public val commandSequenceNumber: String?
        get() = results?.device?.commandSequenceNumber

    /**
     * Gets the app message decoded from the first app message field present in the device status.
     */
    public val appMessage: AppMessage?
        get() {
            return results?.device?.deviceStatus?.let {
                // Priority order is appMessage, then D2D, then ESP2 active, then ESP2 current;
                // only the first non-null field is decoded.
                val byteString = when {
                    it.appMessage != null -> it.appMessage!!
                    it.appMessage_D2D != null -> it.appMessage_D2D!!
                    it.appMessage_ESP2_Active != null -> it.appMessage_ESP2_Active!!
                    it.appMessage_ESP2_Current != null -> it.appMessage_ESP2_Current!!
                    else -> null
                }

                // With no app message field present, the result is null rather than a decode of an
                // empty value.
                byteString?.let { b -> AppMessage.decode(b) }
            }
        }

    /**
     * Gets the extra status value in the command response.
     */
    public val extraStatusValue: Int?
        get() = results?.response?.numericalValue

    /**
     * Gets a value determining if the command response has an extra status value included in it.
     */
    public fun hasExtraStatusValue(): Boolean = results?.response?.numericalValue != null

    /**
     * Gets the extra value unit that indicates what kind of value the extra value is (e.g. Celsius).
     */
    public val extraValueUnit: String?
        get() = results?.response?.valueUnit

    /**
     * Gets a value determining if the command response has an extra value unit for the extra value.
     */
    public fun hasExtraValueUnit(): Boolean = results?.response?.valueUnit?.isNotBlank() ?: false
}
