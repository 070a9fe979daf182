/*
 * Mutable user model decoded by UserItemJsonAdapter. Every property starts at a default (0, false,
 * empty string or empty array), and the adapter keeps that default for any key the JSON omits.
 * carrier and isInternationalUser are the only nullable properties.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserItem{
    @Json(name = "accountId")
    var accountId: Long = 0

    @Json(name = "emailEnabled")
    var emailEnabled: Boolean = false

    /**
     * This val has no key in the adapter's options table, so it always stays 0, and externalId
     * below is the same.
     */
    @Json(name = "externalAccountId")
    val externalAccountId: Long = 0

    @Json(name = "externalId")
    val externalId: Long = 0

    @Json(name = "id")
    var id: Long = 0

    @Json(name = "pushEnabled")
    var pushEnabled: Boolean = false

    @Json(name = "smsEnabled")
    var smsEnabled: Boolean = false

    @Json(name = "statusPushEnabled")
    var statusPushEnabled: Boolean = false

    @Json(name = "firstName")
    var firstName: String = ""

    @Json(name = "lastName")
    var lastName: String = ""

    @Json(name = "username")
    var username: String = ""

    @Json(name = "email")
    var email: String = ""

    @Json(name = "phone")
    var phone: String = ""

    @Json(name = "carrier")
    var carrier: String? = ""  // Carrier can be Null

    @Json(name = "timezone")
    var timezone: String = ""

    @Json(name = "roles")
    var roles: IntArray = intArrayOf()

    @Json(name = "roleCode")
    var roleCode: String = ""

    @Json(name = "isInternationalUser")
    var isInternationalUser: Boolean? = false // could be null
}
