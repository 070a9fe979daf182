package com.melrotro.viper.manager

import com.melrotro.viper.api.rest.AwsApi
import com.melrotro.viper.rx.RetryWithDelay
import java.io.File
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Completable

class AwsManager @Inject constructor(val api: AwsApi) {

    /**
     * Upload a [Vehicle] image file to AWS S3 Server
     * @param s3Bucket The URL pointing to the S3 end point
     * @param vehicleImage The vehicle image to be uploaded
     */
    fun uploadVehicleImage(s3Bucket: String, vehicleImage: File): Completable {
        // The file is always sent as image/jpeg, whatever its real format.
        val requestBody = RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), vehicleImage)
        // RetryWithDelay is given 3 attempts, a 1000 ms delay and SocketTimeoutException as the
        // error to retry on.
        return api.upload(s3Bucket, requestBody)
                .retryWhen(RetryWithDelay(3, 1000L, SocketTimeoutException::class.java))
    }
}
