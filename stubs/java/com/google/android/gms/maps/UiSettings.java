// Stand-in for Google Maps v2 UiSettings: the map's controls and gestures switches, kept so code can read them back.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    /**
     * Copies only four options, and a null one keeps the default of true; the real map also takes
     * tilt and rotate gestures from GoogleMapOptions.
     */
    UiSettings(GoogleMapOptions options) {
        if (options.getZoomControlsEnabled() != null) zoomControlsEnabled = options.getZoomControlsEnabled();
        if (options.getCompassEnabled() != null) compassEnabled = options.getCompassEnabled();
        if (options.getScrollGesturesEnabled() != null) scrollGesturesEnabled = options.getScrollGesturesEnabled();
        if (options.getZoomGesturesEnabled() != null) zoomGesturesEnabled = options.getZoomGesturesEnabled();
    }

    /**
     * These setters only store flags for the getters, whereas the real ones change the controls of
     * the drawn map.
     */
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    /** Switches scroll, zoom, tilt and rotate gestures together. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }

    /** True when every gesture is on. */
    public boolean isAllGesturesEnabled() {
        return scrollGesturesEnabled && zoomGesturesEnabled && tiltGesturesEnabled && rotateGesturesEnabled;
    }
}
