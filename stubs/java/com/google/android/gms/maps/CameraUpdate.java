// Stand-in for Google Maps v2 CameraUpdate: a camera move (a new target, a target and zoom, or a rectangle to fit)
// that a GoogleMap stand-in applies to its camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** Map tile size in density-independent pixels: the world is 256 dp wide at zoom 0. */
    private static final double TILE_DP = 256.0;

    private final CameraPosition position;   // a whole new position, or null
    private final LatLng target;             // a new target (keeping zoom unless zoom is set), or null
    private final Float zoom;
    private final LatLngBounds bounds;       // a rectangle to fit, or null
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    public LatLng getTarget() {
        if (position != null) return position.target;
        if (bounds != null) return bounds.getCenter();
        return target;
    }

    /** The zoom this update sets, or null when it keeps the current zoom or fits bounds. */
    public Float getZoom() {
        return position != null ? Float.valueOf(position.zoom) : zoom;
    }

    public LatLngBounds getBounds() { return bounds; }

    public int getPadding() { return padding; }

    /**
     * The camera after this update, from the current camera and the map view's size in pixels. Fitting bounds
     * into a map that has no size yet keeps the zoom and only centres the rectangle.
     */
    CameraPosition applyTo(CameraPosition current, int widthPx, int heightPx, float density) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            float newZoom = current.zoom;
            double width = widthPx - 2.0 * padding;
            double height = heightPx - 2.0 * padding;
            if (width > 0 && height > 0) {
                double lngFraction = boundsLongitudeFraction();
                double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude))
                        / (2 * Math.PI);
                double worldPx = TILE_DP * (density > 0 ? density : 1f);
                double zoomLng = lngFraction > 0 ? log2(width / (worldPx * lngFraction)) : Double.MAX_VALUE;
                double zoomLat = latFraction > 0 ? log2(height / (worldPx * latFraction)) : Double.MAX_VALUE;
                double fit = Math.min(zoomLng, zoomLat);
                newZoom = fit == Double.MAX_VALUE ? GoogleMap.MAX_ZOOM : (float) fit;
            }
            return new CameraPosition(bounds.getCenter(), newZoom, current.tilt, current.bearing);
        }
        return new CameraPosition(target, zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }

    private double boundsLongitudeFraction() {
        double span = bounds.northeast.longitude - bounds.southwest.longitude;
        if (span < 0) span += 360.0;
        return span / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    @Override
    public String toString() {
        return "CameraUpdate{target=" + getTarget() + ", zoom=" + getZoom() + ", bounds=" + bounds + ", padding="
                + padding + "}";
    }
}
