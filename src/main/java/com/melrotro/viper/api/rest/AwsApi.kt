/*
 * Retrofit interface that sends a request body to a given URL via PUT.
 */
package com.melrotro.viper.api.rest

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url
import rx.Completable

interface AwsApi {
    @PUT
    fun upload(@Url url: String, @Body file: RequestBody): Completable
}
