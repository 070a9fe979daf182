package com.melrotro.viper.manager

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import rx.Single
import java.io.IOException
import java.util.Locale

/**
 * Component to convert address string to latitude and longitude coordinates and the inverse.
 *
 * Wraps the android Geocoder results in RxJava singles.
 */
object GeocoderManager {
    private const val EXCEPTION_MSG_TEMPLATE_COORDINATES = "No address found for the location[ lat: [ %f ] long: [ %f ] ]"
    private const val EXCEPTION_MSG_TEMPLATE_ADDRESS = "No address found for the location[ address: [ %s ] ]"

    /**
     * Provides the Android implementation of the Geocoder, or an error if it is not available.
     *
     * @param  context the application context
     * @return an instance of the android {@link Geocoder}.
     */
    private fun getGeocoder(context: Context): Single<Geocoder> {
        // Devices without a geocoding backend get an error emission instead of a Geocoder.
        return if (Geocoder.isPresent()) {
            // The application context keeps the Geocoder from holding a shorter-lived context.
            // Locale.US fixes the language of the returned addresses.
            Single.just(Geocoder(context.applicationContext, Locale.US))
        } else {
            Single.error(IOException("Android Geocoder is not available"))
        }
    }

    @JvmStatic
    fun getFirstAddress(context: Context, position: LatLng): Single<Address> {
        // getAddresses never emits an empty list, so index 0 always exists.
        return getAddresses(context, position.latitude, position.longitude, 1)
            .flatMap { addresses ->
                Single.just(addresses[0])
            }
    }

    /**
     * Get the first {@link Address} in the list from the query.
     *
     * @param context the android context
     * @param query the address query
     * @return an emission of the first address result
     */
    @JvmStatic
    fun getFirstAddress(context: Context, query: String): Single<Address> {
        return getAddresses(context, query, 1)
            .flatMap { addresses ->
                Single.just(addresses[0])
            }
    }

    /**
     * Get the list of {@link Address instances} that match the given address query.
     *
     * @param context the android context
     * @param query the query to use
     * @param maxResults max number of addresses to return.
     * @return an emission of the address query
     */
    @JvmStatic
    fun getAddresses(context: Context, query: String, maxResults: Int): Single<List<Address>> {
        return getGeocoder(context)
            .flatMap {
                // A blocking call that runs on whichever thread subscribes, since no scheduler is
                // set here. An IOException it throws becomes an error emission.
                val addresses = it.getFromLocationName(query, maxResults)
                // Null and empty results both become the same IOException, so subscribers handle a
                // single failure path.
                if (addresses != null && addresses.isNotEmpty()) {
                    Single.just(addresses)
                } else {
                    Single.error(
                        IOException(String.format(Locale.US, EXCEPTION_MSG_TEMPLATE_ADDRESS, query)))
                }
            }
    }

    /**
     * Gets a list of address instances for the latitude and longitude.
     *
     * @param context the android context
     * @param latitude the latitude coordinates
     * @param longitude the longitude coordinates
     * @param maxResults the max number of results to return
     * @return an emission of the address query
     */
    @JvmStatic
    fun getAddresses(
        context: Context,
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): Single<List<Address>> {
        return getGeocoder(context)
            .flatMap {
                val addresses = it.getFromLocation(latitude, longitude, maxResults)
                if (addresses != null && addresses.isNotEmpty()) {
                    Single.just(addresses)
                } else {
                    Single.error(
                        IOException(String.format(Locale.US, EXCEPTION_MSG_TEMPLATE_COORDINATES,
                            latitude, longitude)))
                }
            }
    }
}
