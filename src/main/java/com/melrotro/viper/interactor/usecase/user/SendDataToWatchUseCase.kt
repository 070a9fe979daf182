package com.melrotro.viper.interactor.usecase.user

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import rx.Single

object SendDataToWatchUseCase {

    /**
     * Emits false without sending anything when the Wearable API is unavailable.
     */
    fun sendDataItem(context: Context, request: PutDataRequest) : Single<Boolean> {
        return isApiAvailable(context)
            .flatMap { if(it) sendDataItem(Wearable.getDataClient(context), request) else Single.just(false) }
    }

    /**
     * Checks that Google Play Services is available on the device and that the
     * Wearable data API can be used with it.
     */
    private fun isApiAvailable(context: Context) : Single<Boolean> {

        val api = GoogleApiAvailability.getInstance()

        // Skips the asynchronous Wearable check when Play Services itself is not usable.
        return if (api.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            Single.just(false)
        } else {
            Single.create { subscriber ->
                api.checkApiAvailability(Wearable.getDataClient(context))
                    .addOnCompleteListener {
                        // Emits nothing to a cancelled subscriber. A failed task emits false
                        // rather than an error.
                        if (!subscriber.isUnsubscribed) subscriber.onSuccess(it.isSuccessful)
                    }
            }
        }
    }

    /**
     * Sends the putDataItemRequest to the Google DataClient and emits whether
     * it succeeded.
     */
    private fun sendDataItem(dataClient: DataClient, request: PutDataRequest) : Single<Boolean> {
        return Single.create { subscriber ->
            dataClient.putDataItem(request)
                .addOnCompleteListener {
                    // A failed put emits false instead of an error, so callers only ever see a
                    // Boolean.
                    if (!subscriber.isUnsubscribed) subscriber.onSuccess(it.isSuccessful)
                }
        }
    }
}
