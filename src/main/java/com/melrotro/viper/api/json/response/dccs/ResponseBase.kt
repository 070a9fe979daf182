package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.ResultBase
import com.squareup.moshi.Json

/**
 * Shared envelope: results plus optional errors, path and requestMethod.
 */
abstract class ResponseBase<T: ResultBase> {
    @Json(name = "results") abstract var results: T?
    @Json(name = "errors") var errors: List<ErrorModel>? = null
    @Json(name = "path") var path: String? = null
    @Json(name = "requestMethod") var requestMethod: String? = null

    /**
     * Returns -1 if the response was successful or has no error, otherwise the code of the first error.
     */
    open val statusCode: Int
        get() {

            return if(isSuccessful()) {
                -1
            } else {
                errors?.firstOrNull()?.code ?: -1
            }
        }

    /**
     * Treats a response as "successful" if no errors are found and results are present.
     * @return boolean indicating if the request was successful or not.
     */
    open fun isSuccessful(): Boolean {
        // A local copy lets the null check smart-cast, since errors is a mutable property.
        val localErrors = errors
        // A null or empty list counts as no errors.
        return if(localErrors != null && localErrors.isNotEmpty()) {
            false
        } else {
            results != null
        }
    }
}
