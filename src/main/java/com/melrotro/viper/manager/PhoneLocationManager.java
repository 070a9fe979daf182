/*
 * Turns the phone's location updates into a readable place name and remembers the latest name.
 * getPhoneLocationProvider asks for high-accuracy updates every 30 seconds, but only when coarse
 * location permission is granted, and drops updates that lie within the distance threshold of the
 * preceding one. observePhoneLocationName reverse-geocodes each surviving location to a single
 * address and builds a "locality, admin area" string. Each emitted name, or null on error, is
 * stored under the instance lock so getLastKnownPhoneLocationName can read it from any thread.
 */
package com.melrotro.viper.manager;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.melrotro.viper.utils.Permissions;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.Duration;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;

import timber.log.Timber;

public class PhoneLocationManager {
    /**
     * 10000 metres, so the default stream only moves on after a change of 10 km or more.
     */
    private static final int DISTANCE_THRESHOLD_IN_METERS = 10000;
    private static final Duration DEFAULT_PHONE_LOCATION_REFRESH_DELAY = Duration.ofSeconds(30L);
    private Context context;
    private ReactiveLocationProvider reactiveLocationProvider;
    private String lastKnownPhoneLocationName = null;

    @Inject
    public PhoneLocationManager(Context context, ReactiveLocationProvider reactiveLocationProvider) {
        this.context = context;
        this.reactiveLocationProvider = reactiveLocationProvider;
    }

    /**
     * Emits nothing and leaves the stored name untouched when permission is missing, because the
     * upstream is then empty. Geocoder results with no address are filtered out, so such a
     * location produces no name rather than an error.
     */
    public Observable<String> observePhoneLocationName(){
        return getPhoneLocationProviderWithDefaultThreshold()
                .flatMap(location -> {
                    Timber.d("Updating location name at phone location.");
                    return getReverseGeocodeProvider(location)
                            .filter(locations -> !(locations == null || locations.isEmpty()))
                            .map(addresses -> {
                                Address firstAddress = addresses.get(0);
                                // Example: locality "Springfield" with admin area "Ohio" gives
                                // "Springfield, Ohio". When the admin area is blank the locality
                                // is returned as it is, even if it is blank too.
                                if (StringUtils.isBlank(firstAddress.getAdminArea())) {
                                    return firstAddress.getLocality();
                                }

                                if (StringUtils.isBlank(firstAddress.getLocality())) {
                                    return firstAddress.getAdminArea();
                                }

                                return firstAddress.getLocality() + ", " + firstAddress.getAdminArea();
                            });
                })
                .doOnNext(this::updateLastKnownPhoneLocationName)
                .doOnError(e->updateLastKnownPhoneLocationName(null));
    }

    public Observable<Location> getPhoneLocationProviderWithDefaultThreshold(){
        return getPhoneLocationProvider(DISTANCE_THRESHOLD_IN_METERS);
    }

    public Observable<Location> getPhoneLocationProvider(int distanceThresholdInMeters){
        if(!Permissions.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)){
            // The empty observable completes at once, so subscribers see no location and no error.
            return Observable.empty();
        }
        // The comparator returns true for "same", so an update closer than the threshold to the
        // previous one is suppressed.
        return reactiveLocationProvider.getUpdatedLocation(createLocationRequest(DEFAULT_PHONE_LOCATION_REFRESH_DELAY))
                .distinctUntilChanged((location, location2) ->
                        isDistanceBetweenLocationsLessThan(location, location2, distanceThresholdInMeters));
    }

    private boolean isDistanceBetweenLocationsLessThan(Location loc1, Location loc2, int distanceThresholdInMeters){
        // A null on either side counts as "different", so the update is let through.
        if(loc1 == null || loc2 == null) return false;
        float distance = loc1.distanceTo(loc2);
        return Math.abs(distance) < distanceThresholdInMeters;
    }

    private Observable<List<Address>> getReverseGeocodeProvider(Location location){
        return reactiveLocationProvider
                .getReverseGeocodeObservable(location.getLatitude(),
                        location.getLongitude(), 1);
    }

    private LocationRequest createLocationRequest(Duration duration) {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(duration.toMillis());
    }

    /**
     * Synchronized with the getter so a name written on the stream's thread is visible to readers
     * on other threads.
     */
    private synchronized void updateLastKnownPhoneLocationName(String location){
        lastKnownPhoneLocationName = location;
    }

    public synchronized String getLastKnownPhoneLocationName(){
        return lastKnownPhoneLocationName;
    }
}
