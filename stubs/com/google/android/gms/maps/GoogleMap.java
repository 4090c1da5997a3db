// Stand-in for the Maps SDK for Android's GoogleMap. The registry serves the SDK's client library only; its
// map is drawn by the maps module of Google Play services, which no registry serves. This map draws no base
// map: it shows each marker's icon where its position falls (Web Mercator, 256dp tiles) around the
// camera, reports taps on markers, and with the my-location layer on follows the device's location
// providers.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final ViewGroup view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationListener;
    private final LocationListener locationListener = location -> {
        if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
    };

    GoogleMap(ViewGroup view) {
        this.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeMarkers());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Draws no base map, so the type changes nothing shown. */
    public final void setMapType(int type) {
    }

    /** Draws no buildings. */
    public final void setBuildingsEnabled(boolean enabled) {
    }

    /** Draws no indoor maps. */
    public final boolean setIndoorEnabled(boolean enabled) {
        return false;
    }

    /** Moves the camera at once. */
    public final void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        placeMarkers();
    }

    /** Listens to every enabled location provider while on; the caller holds the location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        LocationManager locations = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!enabled) {
            locations.removeUpdates(locationListener);
            return;
        }
        for (String provider : locations.getProviders(true))
            locations.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker("m" + markers.size(), options.getPosition(), options.getTitle());
        ImageView icon = new ImageView(view.getContext());
        icon.setImageResource(options.getIcon().resourceId);
        icon.setContentDescription(marker.getTitle());
        // Unless the listener consumes the tap, the camera centres on the marker, as the SDK's default.
        icon.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
                animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
        });
        view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.add(marker);
        placeMarkers();
        return marker;
    }

    /** Puts each icon's bottom centre on its marker's position, the camera target at the view's centre. */
    private void placeMarkers() {
        double[] centre = pixels(target);
        for (int i = 0; i < markers.size(); ++i) {
            double[] at = pixels(markers.get(i).getPosition());
            ImageView icon = (ImageView) view.getChildAt(i);
            icon.setTranslationX((float) (view.getWidth() / 2.0 + at[0] - centre[0] - icon.getWidth() / 2.0));
            icon.setTranslationY((float) (view.getHeight() / 2.0 + at[1] - centre[1] - icon.getHeight()));
        }
    }

    private double[] pixels(LatLng position) {
        double world = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(position.latitude));
        return new double[] {(position.longitude + 180) / 360 * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }
}
