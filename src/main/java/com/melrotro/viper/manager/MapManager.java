package com.melrotro.viper.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.melrotro.viper.utils.AppUtils;

import rx.Observable;

/**
 * The phone location on the app's maps: whether the permission is still needed, asking for it,
 * and showing the user's position once it is granted.
 */
public class MapManager {
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 7301;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public boolean needsLocationPermission(Context context) {
        return !AppUtils.hasLocationPermissions(context);
    }

    /**
     * Asks for the location permission when it is not held yet, and emits whether it is held
     * (the user's answer reaches the activity's onRequestPermissionsResult).
     */
    public Observable<Boolean> requestLocationPermission(Activity activity) {
        return Observable.fromCallable(() -> {
            if (needsLocationPermission(activity)) {
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION_PERMISSION);
            }
            return !needsLocationPermission(activity);
        });
    }

    /** Shows the user's position on the map, when the app may read it. */
    @SuppressLint("MissingPermission")
    public void enableLocationIfPermission(GoogleMap map, Context context) {
        if (map != null && !needsLocationPermission(context)) {
            map.setMyLocationEnabled(true);
        }
    }
}
