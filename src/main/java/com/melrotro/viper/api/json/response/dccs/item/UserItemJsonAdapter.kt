/*
 * Converts between UserItem and a flat JSON object of sixteen keys. fromJson matches each name
 * against an options table by index and decodes its value with one of six type-specific adapters
 * obtained from Moshi. The results wait in nullable locals until the object closes. It then builds
 * a default UserItem and overwrites only the properties whose keys appeared, so missing keys keep
 * their initial values. toJson writes all sixteen keys in the same alphabetical order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserItem>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 15 in fromJson
     * depend on this exact order. Inserting or reordering a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
        "carrier",
        "email",
        "emailEnabled",
        "firstName",
        "id",
        "isInternationalUser",
        "lastName",
        "phone",
        "pushEnabled",
        "roleCode",
        "roles",
        "smsEnabled",
        "statusPushEnabled",
        "timezone",
        "username")

    /**
     * Adapters are per type, not per key: longAdapter serves both accountId and id, and
     * stringAdapter serves the seven required string keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "accountId")

    /**
     * carrier gets a separate nullable adapter so it may be null in JSON, whereas a null from
     * stringAdapter is treated as an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "carrier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "emailEnabled")

    /**
     * The boxed Boolean type yields an adapter that accepts JSON null for isInternationalUser.
     * booleanAdapter uses the primitive type for the four required flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInternationalUser")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "roles")

    override fun fromJson(reader: JsonReader): UserItem {
        // Each local stays null until its key is read, and null here means the key was absent.
        // carrier and isInternationalUser can legitimately decode to null, so they carry separate
        // Set flags to tell an absent key from an explicit null.
        var accountId: Long? = null
        var carrier: String? = null
        var carrierSet = false
        var email: String? = null
        var emailEnabled: Boolean? = null
        var firstName: String? = null
        var id: Long? = null
        var isInternationalUser: Boolean? = null
        var isInternationalUserSet = false
        var lastName: String? = null
        var phone: String? = null
        var pushEnabled: Boolean? = null
        var roleCode: String? = null
        var roles: IntArray? = null
        var smsEnabled: Boolean? = null
        var statusPushEnabled: Boolean? = null
        var timezone: String? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any non-nullable key ends decoding with JsonDataException naming
                // the path. Only a missing key falls back to the UserItem default.
                0 -> accountId = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'accountId' was null at ${reader.path}")
                1 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                    // The flag is set even when the value was null: {"carrier":null} ends with
                    // carrier null, while an object without carrier keeps the empty-string
                    // default.
                    carrierSet = true
                }
                2 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                3 -> emailEnabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'emailEnabled' was null at ${reader.path}")
                4 -> firstName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'firstName' was null at ${reader.path}")
                5 -> id = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                6 -> {
                    isInternationalUser = nullableBooleanAdapter.fromJson(reader)
                    isInternationalUserSet = true
                }
                7 -> lastName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastName' was null at ${reader.path}")
                8 -> phone = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'phone' was null at ${reader.path}")
                9 -> pushEnabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pushEnabled' was null at ${reader.path}")
                10 -> roleCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'roleCode' was null at ${reader.path}")
                // roles must be a JSON array whose elements decode as ints, otherwise
                // intArrayAdapter throws.
                11 -> roles = intArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'roles' was null at ${reader.path}")
                12 -> smsEnabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'smsEnabled' was null at ${reader.path}")
                13 -> statusPushEnabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'statusPushEnabled' was null at ${reader.path}")
                14 -> timezone = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'timezone' was null at ${reader.path}")
                15 -> username = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'username' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the table, including externalId and externalAccountId, are
                    // dropped here together with their whole value, nested structures included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // UserItem has only a no-argument constructor, so values are assigned afterward. Each ?:
        // keeps the initializer's value when the key was absent; for example, no pushEnabled key
        // leaves false and no roles key leaves an empty array.
        return UserItem().apply {
            this.accountId = accountId ?: this.accountId
            // The flag is used instead of ?: so that an explicit null replaces the default, which
            // ?: would have discarded.
            this.carrier = if (carrierSet) carrier else this.carrier
            this.email = email ?: this.email
            this.emailEnabled = emailEnabled ?: this.emailEnabled
            this.firstName = firstName ?: this.firstName
            this.id = id ?: this.id
            this.isInternationalUser = if (isInternationalUserSet) isInternationalUser else this.isInternationalUser
            this.lastName = lastName ?: this.lastName
            this.phone = phone ?: this.phone
            this.pushEnabled = pushEnabled ?: this.pushEnabled
            this.roleCode = roleCode ?: this.roleCode
            this.roles = roles ?: this.roles
            this.smsEnabled = smsEnabled ?: this.smsEnabled
            this.statusPushEnabled = statusPushEnabled ?: this.statusPushEnabled
            this.timezone = timezone ?: this.timezone
            this.username = username ?: this.username
        }
    }

    /**
     * Every key is written, including ones still holding defaults, so decoding a partial object
     * and encoding it again emits the missing non-null keys with their default values.
     */
    override fun toJson(writer: JsonWriter, value: UserItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("emailEnabled")
        booleanAdapter.toJson(writer, value.emailEnabled)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("isInternationalUser")
        nullableBooleanAdapter.toJson(writer, value.isInternationalUser)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value.pushEnabled)
        writer.name("roleCode")
        stringAdapter.toJson(writer, value.roleCode)
        writer.name("roles")
        intArrayAdapter.toJson(writer, value.roles)
        writer.name("smsEnabled")
        booleanAdapter.toJson(writer, value.smsEnabled)
        writer.name("statusPushEnabled")
        booleanAdapter.toJson(writer, value.statusPushEnabled)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.endObject()
    }

    /**
     * The capacity 31 only presizes the builder; the result is GeneratedJsonAdapter(UserItem).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserItem").append(')')
    }
}
