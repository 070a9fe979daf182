/*
 * Carries the asset IDs for an alerts post, with equality and hashing based on the contents of the
 * array.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAssetsAlertsPostModel(

    @Json(name = "assetIds")
    val assetIds: Array<String>
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceAssetsAlertsPostModel

        if (!assetIds.contentEquals(other.assetIds)) return false

        return true
    }

    /**
     * contentHashCode keeps hashing consistent with the content-based equals, so equal ID lists
     * always hash alike.
     */
    override fun hashCode(): Int {
        return assetIds.contentHashCode()
    }
}
