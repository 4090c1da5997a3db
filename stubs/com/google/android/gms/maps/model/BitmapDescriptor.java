// Stand-in for the Maps SDK for Android's BitmapDescriptor (see ../GoogleMap.java): a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
