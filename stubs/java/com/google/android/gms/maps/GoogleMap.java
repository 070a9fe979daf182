// Stand-in for Google Maps v2 GoogleMap (no map renderer or tile service here): keeps the camera, map type, controls,
// and the markers and circles added, so code and tests can read them back. Camera changes take effect at once; the
// camera listeners are then told on the main thread, as the real map does (move started, move, idle).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private final int[] padding = new int[4];
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;

    /** Made by SupportMapFragment for its map view. */
    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        this.uiSettings = new UiSettings(options);
        this.camera = options.getCamera() != null
                ? options.getCamera()
                : new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The camera jumps at once, as with moveCamera. The library animates over time, so there
     * getCameraPosition reaches the target only when the animation ends.
     */
    public final void animateCamera(CameraUpdate update) {
        // This reports REASON_API_ANIMATION. The library reports REASON_DEVELOPER_ANIMATION for
        // animations the app starts and keeps REASON_API_ANIMATION for ones from user actions,
        // such as the zoom buttons.
        changeCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    private void changeCamera(CameraUpdate update, int reason) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        float density = view.getResources().getDisplayMetrics().density;
        int width = view.getWidth() - padding[0] - padding[2];
        int height = view.getHeight() - padding[1] - padding[3];
        // A newLatLngBounds update made before the map view has a size goes through here. The
        // library throws IllegalStateException in that case.
        CameraPosition next = update.applyTo(camera, width, height, density);
        camera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
        mainHandler.post(() -> {
            if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(reason);
            if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        if (maxZoom < minZoom) maxZoom = minZoom;
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
        if (minZoom > maxZoom) minZoom = maxZoom;
    }

    public final float getMinZoomLevel() { return minZoom; }

    public final float getMaxZoomLevel() { return maxZoom; }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle. */
    public final void clear() {
        markers.clear();
        circles.clear();
    }

    /** The markers now on the map, oldest first. */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The circles now on the map, oldest first. */
    public final List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(circles));
    }

    public final void setMapType(int type) { mapType = type; }

    public final int getMapType() { return mapType; }

    /**
     * There is no permission check here. The library throws SecurityException when the app holds
     * neither location permission, and it also draws the location dot and button.
     */
    public final void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public final boolean isMyLocationEnabled() { return myLocationEnabled; }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * For tests, in place of a finger on the map: a drag that leaves the camera on {@code target} (when scroll
     * gestures are on), reported to the camera listeners with REASON_GESTURE.
     */
    public final void dragTo(LatLng target) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return;
        }
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /** For tests, in place of a finger on the map: a tap on {@code point}. */
    public final void click(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }
}
