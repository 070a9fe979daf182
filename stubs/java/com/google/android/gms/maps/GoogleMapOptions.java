// Stand-in for Google Maps v2 GoogleMapOptions: the initial camera and controls a SupportMapFragment stand-in makes
// its map with; carried in the fragment's arguments.
package com.google.android.gms.maps;

import android.os.Bundle;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * This stub holds only a camera and four switches; the real class also sets map type, lite mode,
 * tilt and rotate gestures and more.
 */
public final class GoogleMapOptions {
    private CameraPosition camera;
    private Boolean scrollGesturesEnabled;
    private Boolean compassEnabled;
    private Boolean zoomControlsEnabled;
    private Boolean zoomGesturesEnabled;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() { return camera; }
    public Boolean getScrollGesturesEnabled() { return scrollGesturesEnabled; }
    public Boolean getCompassEnabled() { return compassEnabled; }
    public Boolean getZoomControlsEnabled() { return zoomControlsEnabled; }
    public Boolean getZoomGesturesEnabled() { return zoomGesturesEnabled; }

    /**
     * Writes this stub's own Bundle keys and skips an unset camera or switch; the real class is
     * Parcelable and is passed whole.
     */
    Bundle toBundle() {
        Bundle b = new Bundle();
        if (camera != null) {
            b.putDouble("camera.lat", camera.target.latitude);
            b.putDouble("camera.lng", camera.target.longitude);
            b.putFloat("camera.zoom", camera.zoom);
            b.putFloat("camera.tilt", camera.tilt);
            b.putFloat("camera.bearing", camera.bearing);
        }
        putFlag(b, "scroll", scrollGesturesEnabled);
        putFlag(b, "compass", compassEnabled);
        putFlag(b, "zoomControls", zoomControlsEnabled);
        putFlag(b, "zoomGestures", zoomGesturesEnabled);
        return b;
    }

    static GoogleMapOptions fromBundle(Bundle b) {
        GoogleMapOptions o = new GoogleMapOptions();
        if (b == null) {
            return o;
        }
        if (b.containsKey("camera.lat")) {
            o.camera = new CameraPosition(new LatLng(b.getDouble("camera.lat"), b.getDouble("camera.lng")),
                    b.getFloat("camera.zoom"), b.getFloat("camera.tilt"), b.getFloat("camera.bearing"));
        }
        o.scrollGesturesEnabled = getFlag(b, "scroll");
        o.compassEnabled = getFlag(b, "compass");
        o.zoomControlsEnabled = getFlag(b, "zoomControls");
        o.zoomGesturesEnabled = getFlag(b, "zoomGestures");
        return o;
    }

    private static void putFlag(Bundle b, String key, Boolean value) {
        if (value != null) b.putBoolean(key, value);
    }

    private static Boolean getFlag(Bundle b, String key) {
        return b.containsKey(key) ? Boolean.valueOf(b.getBoolean(key)) : null;
    }
}
