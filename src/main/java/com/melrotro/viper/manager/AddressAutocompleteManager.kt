/*
 * Runs a Google Places address autocomplete query and exposes it as an RxJava 1 Observable that
 * emits one prediction list then completes, or fails with the Places task's exception.
 */
package com.melrotro.viper.manager

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlin.jvm.JvmStatic
import rx.Emitter
import rx.Observable

object AddressAutocompleteManager {


    @JvmStatic
    fun getAutocompleteForAddress(
        context: Context,
        address: String,
        currentLat: Double,
        currentLong: Double
    ): Observable<List<AutocompletePrediction>> {
        // The body runs anew on each subscription; BUFFER keeps the single list until the
        // subscriber requests it.
        return Observable.create({ emitter: Emitter<List<AutocompletePrediction>> ->
            if (!Places.isInitialized()) {
                Places.initialize(context, "YOUR_PLACES_API_KEY")
            }
            val placesClient = Places.createClient(context)
            // Biases results toward a box 0.5 degrees each side of the current position: lat 40.0,
            // long -3.0 gives corners (39.5, -3.5) and (40.5, -2.5); results outside it are still
            // allowed.
            val bounds = RectangularBounds.newInstance(
                LatLng(currentLat - 0.5, currentLong - 0.5),
                LatLng(currentLat + 0.5, currentLong + 0.5)
            )
            // A new session token per call means every query is its own session.
            val request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .setQuery(address)
                .build()
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    emitter.onNext(
                        response.autocompletePredictions
                    )
                    // Completion follows the one emission, so subscribers see exactly one list.
                    emitter.onCompleted()
                }
                .addOnFailureListener { error: Exception ->
                    emitter.onError(
                        error
                    )
                }
        }, Emitter.BackpressureMode.BUFFER)
    }
}
