/*
 * Turns a Retrofit HttpException into the API's error model. parse reads the response's error body
 * through the supplied converter, and the two first-error helpers build on it, either returning
 * the first entry or falling back to a caller default.
 */
package com.melrotro.viper.utils.error

import com.melrotro.viper.api.json.response.dccs.ErrorModel
import com.melrotro.viper.api.json.response.dccs.ErrorsModel
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

object ErrorParser {
    @JvmStatic
    fun parse(exception: HttpException, converter: Converter<ResponseBody, ErrorsModel>): ErrorsModel? {
        var errorsModel: ErrorsModel? = null

        val responseBody = exception.response()

        val errorBody = responseBody?.errorBody()
        if (errorBody != null) {
            try {
                errorsModel = converter.convert(errorBody)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        return errorsModel
    }

    @JvmStatic
    fun firstErrorOrNull(exception: HttpException, converter: Converter<ResponseBody, ErrorsModel>): ErrorModel? {
        val apiErrors = parse(exception, converter)?.errors

        // getOrNull(0) returns null for an empty errors list rather than throwing.
        return apiErrors?.getOrNull(0)
    }

    @JvmStatic
    fun firstErrorOrDefault(
            exception: HttpException, converter: Converter<ResponseBody, ErrorsModel>, default: ErrorModel
    ): ErrorModel {
        return firstErrorOrNull(exception, converter) ?: default
    }
}
