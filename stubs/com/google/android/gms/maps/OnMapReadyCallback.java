// Stand-in for the Maps SDK for Android's OnMapReadyCallback (see GoogleMap.java).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
