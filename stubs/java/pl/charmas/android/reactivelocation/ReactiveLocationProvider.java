// Stand-in for ReactiveLocation (not served): last known and updated locations, reverse geocoding and the location settings check as RxJava 1 Observables over Android's LocationManager and Geocoder.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Answers come from Android's LocationManager, not from the fused provider of Google Play services
 * that the library uses, so fixes, their accuracy and their timing can differ.
 */
public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers, then completion; empty when there is none. */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            LocationManager manager = locationManager();
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }

    /**
     * Fixes from the enabled providers (the passive one only for PRIORITY_NO_POWER) at the request's
     * interval and smallest displacement, until unsubscribed or the request's number of updates is reached.
     */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(subscriber -> {
            LocationManager manager = locationManager();
            List<String> providers = new ArrayList<>();
            for (String provider : manager.getProviders(true)) {
                // Priority only picks providers here: PRIORITY_NO_POWER takes the passive provider
                // alone, and any other priority takes every enabled provider but the passive one;
                // the fastest interval of the request is not used.
                if (LocationManager.PASSIVE_PROVIDER.equals(provider) == (request.getPriority() == LocationRequest.PRIORITY_NO_POWER)) {
                    providers.add(provider);
                }
            }
            AtomicInteger remaining = new AtomicInteger(request.getNumUpdates());
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (remaining.getAndDecrement() <= 0 || subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onNext(location);
                    if (remaining.get() <= 0) {
                        manager.removeUpdates(this);
                        subscriber.onCompleted();
                    }
                }
            };
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener, looper);
            }
            subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
        });
    }

    /** Up to maxResults addresses for the coordinates, from Android's Geocoder. */
    @SuppressWarnings("deprecation")
    public Observable<List<Address>> getReverseGeocodeObservable(double latitude, double longitude, int maxResults) {
        return Observable.fromCallable(() ->
                new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, maxResults));
    }

    /** Whether GPS and network location are present and on; BLE is not checked. */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            LocationManager manager = locationManager();
            List<String> all = manager.getAllProviders();
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false,
                    all.contains(LocationManager.GPS_PROVIDER), all.contains(LocationManager.NETWORK_PROVIDER), false);
            // The result is never RESOLUTION_REQUIRED with a resolution, as the library's Play
            // services check can be, so the user cannot be offered a dialog to turn location on.
            Status status = new Status(gps || network
                    ? CommonStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
            return new LocationSettingsResult(status, states);
        });
    }
}
