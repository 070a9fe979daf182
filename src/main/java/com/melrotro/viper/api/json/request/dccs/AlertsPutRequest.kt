package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * POJO definition used for serialization/deserialization
 */
@JsonClass(generateAdapter = true)
class AlertsPutRequest(
        @Json(name = "email") val email: String? = "",
        @Json(name = "phoneNumber") val phoneNumber: String? = null,
        @Json(name = "mobileNumber") val mobileNumber: String? = null,
        @Json(name = "carrier") val carrier: String? = null,
        @Json(name = "measurement") val measurement: String? = null,
        @Json(name = "enabled") val enabled: String? = null,
        @Json(name = "assets") val assets: Array<String>,
        @Json(name = "timezone") val timezone: String? = null,
        @Json(name = "language") val language: String? = null
) {

    /**
     * Constructor taking only assets; the other fields get their defaults
     */
    constructor(assets: Array<String>) : this(
            email = "",
            phoneNumber = null,
            mobileNumber = null,
            carrier = null,
            measurement = null,
            enabled = null,
            assets = assets,
            timezone = null,
            language = null
    )

    /**
     * Constructor taking email and assets
     */
    constructor(email: String?,
                assets: Array<String>)
            :
            this(email,
                    null,
                    null,
                    null,
                    null,
                    null,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking email, phoneNumber and assets
     */
    constructor(email: String?,
                phoneNumber: String?,
                assets: Array<String>)
            :
            this(email,
                    phoneNumber,
                    null,
                    null,
                    null,
                    null,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking email, phoneNumber, mobileNumber and assets
     */
    constructor(email: String?,
                phoneNumber: String?,
                mobileNumber: String?,
                assets: Array<String>)
            :
            this(email,
                    phoneNumber,
                    mobileNumber,
                    null,
                    null,
                    null,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking the fields up to carrier, plus assets
     */
    constructor(email: String?,
                phoneNumber: String?,
                mobileNumber: String?,
                carrier: String?,
                assets: Array<String>)
            :
            this(email,
                    phoneNumber,
                    mobileNumber,
                    carrier,
                    null,
                    null,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking the fields up to measurement, plus assets
     */
    constructor(email: String?,
                phoneNumber: String?,
                mobileNumber: String?,
                carrier: String?,
                measurement: String?,
                assets: Array<String>)
            :
            this(email,
                    phoneNumber,
                    mobileNumber,
                    carrier,
                    measurement,
                    null,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking the fields up to enabled, plus assets
     */
    constructor(email: String?,
                phoneNumber: String?,
                mobileNumber: String?,
                carrier: String?,
                measurement: String?,
                enabled: String?,
                assets: Array<String>)
            :
            this(email,
                    phoneNumber,
                    mobileNumber,
                    carrier,
                    measurement,
                    enabled,
                    assets = assets,
                    timezone = null,
                    language = null)

    /**
     * Constructor taking all fields except language
     */
    constructor(email: String?,
                phoneNumber: String?,
                mobileNumber: String?,
                carrier: String?,
                measurement: String?,
                enabled: String?,
                assets: Array<String>,
                timezone: String?)
            :
            this(email,
                    phoneNumber,
                    mobileNumber,
                    carrier,
                    measurement,
                    enabled,
                    assets = assets,
                    timezone = timezone,
                    language = null)
}
