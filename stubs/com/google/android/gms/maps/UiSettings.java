// Stand-in for the Maps SDK for Android's UiSettings (see GoogleMap.java).
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    /** The stand-in map draws no my-location button. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
