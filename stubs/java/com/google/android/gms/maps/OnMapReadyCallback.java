// Stand-in for Google Maps v2 OnMapReadyCallback: told when a SupportMapFragment stand-in's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
