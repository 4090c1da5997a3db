// Stand-in for the Maps SDK for Android's Marker (see ../GoogleMap.java).
package com.google.android.gms.maps.model;

/**
 * Position and title never change here, unlike the SDK's Marker, whose setPosition and setTitle
 * change them.
 */
public final class Marker {
    private final String id;
    private final LatLng position;
    private final String title;

    public Marker(String id, LatLng position, String title) {
        this.id = id;
        this.position = position;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
