/*
 * Generic holder of results and an error list: error gives the first error or null, and isSuccess
 * needs non-null results with no errors.
 */
package com.melrotro.viper.api.json.response.dccs

open class DccsResponseBase<T>(
        val results: T?,
        val errors: List<ErrorModel>?
) {
    val result: T?
        get() = results

    val error: ErrorModel?
        get() {
            var errors = this.errors
            return if (errors != null && errors.isNotEmpty()) errors[0] else null
        }

    val isSuccess: Boolean
        get() = if (results != null && (errors == null || errors.isEmpty())) {
            true
        } else false

}
