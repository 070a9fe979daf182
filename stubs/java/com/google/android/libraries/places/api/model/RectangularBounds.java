// Stand-in for the Places SDK's RectangularBounds: a latitude/longitude rectangle used to bias autocomplete.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        new LatLngBounds(southwest, northeast); // same checks as a LatLngBounds
        return new RectangularBounds(southwest, northeast);
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds.southwest, bounds.northeast);
    }

    public LatLng getSouthwest() { return southwest; }

    public LatLng getNortheast() { return northeast; }

    public boolean contains(double latitude, double longitude) {
        return new LatLngBounds(southwest, northeast).contains(new LatLng(latitude, longitude));
    }
}
