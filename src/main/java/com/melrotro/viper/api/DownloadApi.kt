/*
 * Retrofit endpoint fetching a file from any full URL, streamed, as one Single response.
 */
package com.melrotro.viper.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Single

interface DownloadApi {
    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}
